package unnamed;

import android.app.Activity;

import com.tencent.wework.voip.api.VoipUtil_EmRemoteCtrl;

import wwdevice.VoipEngine;

/**
 * Builds the parameters of a call and tells whether a call is on.
 */
public class VoipCallParamUtil {

    /** What a call is started with. */
    public static class CallParam {
        /** Only the members picked for the call are called. */
        public final boolean designate;
        public final boolean video;
        public final VoipUtil_EmRemoteCtrl remoteCtrl;

        CallParam(boolean designate, boolean video, VoipUtil_EmRemoteCtrl remoteCtrl) {
            this.designate = designate;
            this.video = video;
            this.remoteCtrl = remoteCtrl;
        }

        @Override
        public String toString() {
            return "CallParam{designate=" + designate + ", video=" + video + ", remoteCtrl=" + remoteCtrl + "}";
        }
    }

    private VoipCallParamUtil() {
    }

    public static CallParam buildCallParam(boolean designate, boolean video, VoipUtil_EmRemoteCtrl remoteCtrl) {
        return new CallParam(designate, video, remoteCtrl);
    }

    /** True while the engine has a call on; a new call must not start then. */
    public static boolean isCalling(Activity activity) {
        VoipEngine.Call call = VoipEngine.getCall();
        if (call != null) {
            Logger2.w("VoipCallParamUtil", "isCalling", activity, call.chatId);
            return true;
        }
        return false;
    }
}
