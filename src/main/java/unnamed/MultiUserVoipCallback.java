/*
 * Relays the outcome of a multi-user call started by JsApiOpenUserVoip to the page's callback id,
 * after the base callback has done its own handling.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.common.utils.OpenMultiUserVoipCallback;

import java.util.HashMap;

class MultiUserVoipCallback extends OpenMultiUserVoipCallback {
    final String callbackId;

    final long startTime;

    final JsApiOpenUserVoip owner;

    MultiUserVoipCallback(JsApiOpenUserVoip owner, Context context, boolean isVideo, String callbackId, long startTime) {
        super(context, isVideo);
        this.owner = owner;
        this.callbackId = callbackId;
        this.startTime = startTime;
    }

    @Override
    public void handleError(int errCode, String[] arg) {
        super.handleError(errCode, arg);
        // The failure payload carries the numeric code, its text from getErrorInfo and the array
        // received with the error, and is reported with 1; a started call is reported with 0.
        HashMap<String, Object> map = new HashMap<>();
        map.put("err_code", Integer.valueOf(errCode));
        map.put("err_info", OpenMultiUserVoipCallback.getErrorInfo(errCode));
        map.put("data", arg);
        owner.notifyFailWithData(callbackId, map);
        owner.report(owner.reportKey, startTime, 1);
    }

    @Override
    public void startMultiUserVoip(long[] arg) {
        super.startMultiUserVoip(arg);
        this.owner.notifySuccess(this.callbackId, null);
        owner.report(owner.reportKey, startTime, 0);
    }
}
