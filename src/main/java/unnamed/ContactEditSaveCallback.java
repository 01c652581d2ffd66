/*
 * Completion callback for saving a contact from ContactEditActivity. It holds the edited user
 * message so that its remote id can be recorded on success. The loading dialog is closed first,
 * then the screen either finishes or the code and message go to showSaveError.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.contact.controller.ContactEditActivity;
import com.tencent.weworklocal.foundation.callback.ICommonResultWithMessageCallback;
import com.tencent.weworklocal.foundation.model.pb.WwUser;
import com.zwfw.YueZhengYi.R;

public class ContactEditSaveCallback implements ICommonResultWithMessageCallback {
    final ContactEditActivity activity;
    final WwUser.User user;

    public ContactEditSaveCallback(ContactEditActivity activity, WwUser.User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onResult(int resultId, String resultMessage) {
        Logger2.d("ContactEditActivity", "doSaveContact() --> onResut():", resultId);
        DialogUtil2.dismissLoading(this.activity);
        // On result 0 the save is reported and the remote id recorded. The screen then returns
        // RESULT_OK, shows a toast and finishes.
        if (resultId == 0) {
            StatisticsUtil.report(78502577, "contact_editProfile_save", 1);
            // The id comes from the user captured at construction, not from the result.
            ContactEditActivity.setRemoteId(this.activity, this.user.remoteId);
            this.activity.setResult(Activity.RESULT_OK);
            ToastUtil.showToast(R.string.toast_save_succ, 0);
            this.activity.finish();
        } else {
            // A non-zero code leaves the activity open, and showSaveError receives both the code
            // and the message text.
            ContactEditActivity.showSaveError(this.activity, resultId, resultMessage);
        }
    }
}
