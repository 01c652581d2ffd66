/*
 * Relays the outcome of a single-user call to the page. Result code 12 counts as success and is
 * reported with 0. Every other code fails with the code as its text, such as "3", and is reported
 * with 1.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.common.utils.OpenUserVoipCallback;

class SingleUserVoipCallback extends OpenUserVoipCallback {

    final String callbackId;

    final long startTime;

    final JsApiOpenUserVoip owner;

    SingleUserVoipCallback(JsApiOpenUserVoip owner, Context context, boolean isVideo, int userType, String callbackId, long startTime) {
        super(context, isVideo, userType);
        this.owner = owner;
        this.callbackId = callbackId;
        this.startTime = startTime;
    }

    @Override
    public void onResult(int code) {
        super.onResult(code);
        if (code == 12) {
            this.owner.notifySuccess(this.callbackId, null);
            owner.report(owner.reportKey, startTime, 0);
            return;
        }

        this.owner.notifyFail(this.callbackId, String.valueOf(code));
        owner.report(owner.reportKey, startTime, 1);
    }
}
