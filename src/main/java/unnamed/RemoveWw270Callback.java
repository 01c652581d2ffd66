/*
 * Completes doRemoveWw270Items: the native reply lists deny and apply remote ids, and each
 * selected contact whose id appears is added to the matching list. These are the same list objects
 * the caller created, and every onResult call hands them to the callback exactly once.
 */
package unnamed;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.callback.ICharRuleResultCallback;

import java.util.ArrayList;
import java.util.Iterator;

final class RemoveWw270Callback implements ICharRuleResultCallback {
    final ContactSelectCallback callback;
    final ArrayList applyItems;
    final ArrayList denyItems;
    final ArrayList selectedItems;

    RemoveWw270Callback(ContactSelectCallback callback, ArrayList applyItems, ArrayList denyItems, ArrayList selected) {
        this.callback = callback;
        this.applyItems = applyItems;
        this.denyItems = denyItems;
        this.selectedItems = selected;
    }

    @Override
    public void onResult(int errorCode, long[] denyList, long[] applyList) {
        // With neither list set, the lists are reported as passed in, which from
        // doRemoveWw270Items means empty; the error code is only logged.
        if (MessageRuleHelper.isEmptyIdArray(applyList) && MessageRuleHelper.isEmptyIdArray(denyList)) {
            Logger2.w("MessageRuleHelper", "doRemoveWw270Items onResult apply and deny is null, errorCode:" + errorCode);
            this.callback.onCheckResult(this.applyItems, this.denyItems);
            return;
        }
        Logger2.w("MessageRuleHelper", "doRemoveWw270Items onResult errorCode:" + errorCode);
        Iterator iterator = this.selectedItems.iterator();
        while (true) {
            if (iterator.hasNext()) {
                ContactItem item = (ContactItem) iterator.next();
                // Only contacts of item type 1 are matched; other entries stay out of both lists.
                if (item.mType != 1) {
                    continue;
                }
                if (!MessageRuleHelper.isEmptyIdArray(applyList)) {
                    for (int i = 0; i < applyList.length; i++) {
                        // A contact listed in both replies lands in both lists, and an id repeated
                        // within one reply adds the same contact again.
                        if (item.getUser().getRemoteId() == applyList[i]) {
                            this.applyItems.add(item);
                        }
                    }
                }
                if (!MessageRuleHelper.isEmptyIdArray(denyList)) {
                    for (int i = 0; i < denyList.length; i++) {
                        if (item.getUser().getRemoteId() == denyList[i]) {
                            this.denyItems.add(item);
                        }
                    }
                }
            } else {
                break;
            }
        }
        Logger2.w("MessageRuleHelper", "doRemoveWw270Items onResult applyItems.size:" + this.applyItems.size() + "denyItems.size" + this.denyItems.size());
        this.callback.onCheckResult(this.applyItems, this.denyItems);
    }
}
