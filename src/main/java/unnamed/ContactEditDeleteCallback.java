/*
 * Completion callback for a member deletion from ContactEditActivity. It closes the loading dialog
 * first, then on result 0 hands off to finishAfterDelete.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactEditActivity;
import com.tencent.weworklocal.foundation.callback.ICommonResultWithMessageCallback;
import com.zwfw.YueZhengYi.R;

public class ContactEditDeleteCallback implements ICommonResultWithMessageCallback {
    final ContactEditActivity activity;

    public ContactEditDeleteCallback(ContactEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultId, String resultMessage) {
        boolean deleteSucc;

        Logger2.d("ContactEditActivity", "doDeleteMember() --> onResut():", resultId);
        DialogUtil2.dismissLoading(this.activity);
        deleteSucc = resultId == 0;
        if (!deleteSucc) {
            // Failures return early with the screen left open. Code 10005 shows the delete-creator
            // message, and any other non-zero code shows the generic message.
            switch (resultId) {
                case 10005:
                    ToastUtil.showToast(R.string.delete_creator_failed);
                    return;
                default:
                    ToastUtil.showToast(R.string.delete_member_failed);
                    return;
            }
        }
        // Only reached on success, so deleteSucc is always true here.
        ContactEditActivity.finishAfterDelete(this.activity, deleteSucc);
    }
}
