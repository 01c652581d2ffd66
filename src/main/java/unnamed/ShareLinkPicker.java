package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

/**
 * Shares a link in the app: the forward picker opens with the link's title, and each picked
 * conversation gets the link message (a picked user: the single chat with them, made when there
 * is none). Closing the picker cancels the share; a pick of no conversation or user fails it.
 */
public class ShareLinkPicker implements ShareMessageProvider {
    private static final String TAG = "ShareLinkPicker";

    private final Activity mActivity;

    public ShareLinkPicker(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void shareLink(String title, final ShareLinkCallback callback) {
        Intent intent = ContactPickerResult.createForwardIntent(mActivity, 0, 0, 0, "", "", title, null, 0, 0);
        intent.putExtra(ContactPickerResult.EXTRA_ON_SELECT_RESULT, CallbackWrapper.wrap(new ContactPickerResult.PickerListener() {
            @Override
            public void onContactsSelected(boolean cancelled, ContactItem[] contactItems) {
                if (cancelled) {
                    callback.onCancel();
                    return;
                }
                WwRichmessage.LinkMessage link = callback.createLinkMessage();
                int targets = MessageManager.sendToPicked(contactItems,
                        id -> MessageManager.getInstance().sendLinkMessage(id, link));
                Logger2.i(TAG, "shareLink", targets);
                if (targets == 0) {
                    callback.onFail();
                } else {
                    callback.onSuccess();
                }
            }
        }));
        mActivity.startActivity(intent);
    }
}
