/*
 * Completes a colleague-remark save. On result 0 it writes the new remark onto the activity's user
 * through ListStateHelper.setRemark and reports 0 to the optional success callback. On any other
 * result it passes that code through unchanged.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactRemarkColleagueEditActivity;
import com.tencent.weworklocal.foundation.callback.ICommonStringCallback;
import com.tencent.weworklocal.foundation.callback.ISuccessCallback;

public class RemarkColleagueCallback implements ICommonStringCallback {
    final ContactRemarkColleagueEditActivity activity;
    final String remark;
    final ISuccessCallback callback;

    public RemarkColleagueCallback(ContactRemarkColleagueEditActivity activity, String remark, ISuccessCallback callback) {
        this.activity = activity;
        this.remark = remark;
        this.callback = callback;
    }

    @Override
    public void onResult(int result, String name) {
        // setRemark runs only on success, so a failed save never writes the remark to
        // activity.mUser.
        if (result == 0) {
            ListStateHelper.setRemark(remark, activity.mUser);
            ISuccessCallback iSuccessCallback = callback;
            // A null callback is allowed, and on success the remark is still stored.
            if (iSuccessCallback != null) {
                iSuccessCallback.onResult(0);
                return;
            }
            return;
        }
        ISuccessCallback iSuccessCallback2 = callback;
        if (iSuccessCallback2 != null) {
            iSuccessCallback2.onResult(result);
        }
    }
}
