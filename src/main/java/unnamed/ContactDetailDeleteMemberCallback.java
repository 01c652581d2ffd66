/*
 * Completion callback for a member deletion started from ContactDetailSettingActivity. It
 * dismisses the loading dialog, then finishes the activity with result code 1 on result 0. Any
 * other code shows a failure toast and leaves the screen open.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactDetailSettingActivity;
import com.tencent.weworklocal.foundation.callback.ICommonResultWithMessageCallback;
import com.zwfw.YueZhengYi.R;

public class ContactDetailDeleteMemberCallback implements ICommonResultWithMessageCallback {
    final ContactDetailSettingActivity activity;

    public ContactDetailDeleteMemberCallback(ContactDetailSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultId, String resultMessage) {
        boolean deleteSucc;

        Logger2.d("ContactDetailSettingActivity", "doDeleteMember() --> onResut():", resultId);
        // This runs before the branch, so the loading dialog closes on both success and failure.
        DialogUtil2.dismissLoading(this.activity);
        deleteSucc = resultId == 0;
        if (!deleteSucc) {
            ToastUtil.showToast(R.string.delete_member_failed);
        } else {
            // The result is set before finish so the caller sees code 1.
            this.activity.setResult(1);
            this.activity.finish();
        }
    }
}
