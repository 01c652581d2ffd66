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

    /** True while the chat is starting a call (set around VoipManager.startCall). */
    public static boolean startingCall;

    /** The most people a multi-person call holds, the caller included. */
    private static final int MAX_MEMBER_COUNT = 9;

    private VoipCallParamUtil() {
    }

    /** The most people a multi-person call may hold: the picker's limit when choosing them (scenes 110-112). */
    public static int getMaxMemberCount() {
        return MAX_MEMBER_COUNT;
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

    /** Hears that the user chose a free (network) call to a member whose mobile is hidden. */
    public interface MobileHiddenTipsListener {
        void onNetworkCallChosen(long userId);
    }

    /**
     * Tells that the member's mobile is hidden, so a phone call cannot reach it, and offers a free
     * network call instead; choosing it reports the member's id to the listener.
     */
    public static void showMobileHiddenTips(Activity activity, final long userId, final MobileHiddenTipsListener listener) {
        DialogUtil2.showDialog(activity, null, AppContext.getString(com.zwfw.YueZhengYi.R.string.pstn_mobile_hidden_tips),
                AppContext.getString(com.zwfw.YueZhengYi.R.string.pstn_mobile_hidden_network_call),
                AppContext.getString(com.zwfw.YueZhengYi.R.string.common_cancel), (dialog, which) -> {
                    if (which == android.content.DialogInterface.BUTTON_POSITIVE && listener != null) {
                        listener.onNetworkCallChosen(userId);
                    }
                });
    }
}
