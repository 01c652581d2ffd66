/*
 * Maps the native VoIP rule reply to the shared result code: voipApply gives 1 and takes
 * precedence over voipDeny, which gives 2, and neither flag gives 0. The error code is never read,
 * so a failed check with both flags false reports 0.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.IVoipRuleResultCallback;

final class VoipRuleCallbackAdapter implements IVoipRuleResultCallback {

    final PermissionResultListener responseCallback;

    VoipRuleCallbackAdapter(PermissionResultListener responseCallback) {
        this.responseCallback = responseCallback;
    }

    @Override
    public void onResult(int errorCode, boolean voipApply, boolean voipDeny) {
        if (voipApply) {
            responseCallback.onResult(1);
            Logger2.w("MessageRuleHelper", "doCheckUserChatApplyForVoip onResult apply");
        } else if (voipDeny) {
            responseCallback.onResult(2);
            Logger2.w("MessageRuleHelper", "doCheckUserChatApplyForVoip onResult deny");
        } else {
            Logger2.w("MessageRuleHelper", "doCheckUserChatApplyForVoip onResult ok");
            responseCallback.onResult(0);
        }
    }
}
