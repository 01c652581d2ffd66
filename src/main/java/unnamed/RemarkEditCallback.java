/*
 * Ends a remark edit. The progress indicator is dismissed first in every case. A failure then
 * shows a text toast; a success sends message what 100 to the activity's handler after a delay and
 * shows a success icon toast.
 */
package unnamed;

import android.os.Message;

import com.tencent.wework.contact.controller.ContactRemarkEditActivity;
import com.tencent.weworklocal.foundation.callback.ISuccessCallback;
import com.zwfw.YueZhengYi.R;

public class RemarkEditCallback implements ISuccessCallback {
    final ContactRemarkEditActivity activity;

    public RemarkEditCallback(ContactRemarkEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result) {
        activity.dismissProgress();
        if (result != 0) {
            ToastUtil.showTextToast(AppContext.getString(R.string.common_modify_failed), 3);
            return;
        }
        // The message is obtained from and sent to the same handler with a 300L millisecond delay.
        // The toast below is shown before that message is delivered.
        Message msg = ContactRemarkEditActivity.getHandler(activity).obtainMessage();
        msg.what = 100;
        ContactRemarkEditActivity.getHandler(activity).sendMessageDelayed(msg, 300L);
        ToastUtil.showIconToast(AppContext.getString(R.string.common_modify_success), com.tencent.R.drawable.icon_success);
    }
}
