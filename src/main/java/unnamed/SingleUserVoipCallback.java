package unnamed;

import android.content.Context;

import com.tencent.wework.common.utils.OpenUserVoipCallback;

class SingleUserVoipCallback extends OpenUserVoipCallback {

    final String callbackId;

    final long startTime;

    final JsApiOpenUserVoip owner;

    SingleUserVoipCallback(JsApiOpenUserVoip paramJsApiOpenUserVoip, Context paramContext, boolean paramBoolean, int paramInt, String callbackId, long startTime) {
        super(paramContext, paramBoolean, paramInt);
        this.owner = paramJsApiOpenUserVoip;
        this.callbackId = callbackId;
        this.startTime = startTime;
    }

    @Override
    public void onResult(int paramInt) {
        super.onResult(paramInt);
        if (paramInt == 12) {
            this.owner.notifySuccess(this.callbackId, null);
            owner.report(owner.reportKey, startTime, 0);
            return;
        }

        this.owner.notifyFail(this.callbackId, String.valueOf(paramInt));
        owner.report(owner.reportKey, startTime, 1);
    }
}
