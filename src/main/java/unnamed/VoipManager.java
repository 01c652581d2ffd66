package unnamed;

import android.app.Activity;

import java.util.List;

import com.tencent.wework.multitalk.controller.VoipCallActivity;

import wwdevice.VoipEngine;

/**
 * Starts voice and video calls through the call engine and opens the call page over them.
 */
public class VoipManager {

    private static final VoipManager sInstance = new VoipManager();

    private VoipManager() {
    }

    public static VoipManager getInstance() {
        return sInstance;
    }

    /** The controller of the call on (or the last one). */
    public static MeetingController getController() {
        return FloatingMeetingController.getInstance();
    }

    /** Whether this is the public (other) build of the client rather than this internal one. */
    public static boolean isWeWorkVersion() {
        return false;
    }

    /**
     * Whether a call of that kind can start now (1: members of the corp, 2: with a WeChat user):
     * the engine takes one call at a time.
     */
    public static boolean canStartCall(int accountType) {
        boolean free = VoipEngine.getCall() == null;
        Logger2.d("VoipManager", "canStartCall", accountType, free);
        return free;
    }

    /**
     * Calls the members of the conversation with that remote id. designated: the members were
     * picked for this call.
     */
    public void startCall(Activity activity, long chatId, VoipCallParamUtil.CallParam param, boolean designated, List<Long> userIds) {
        Logger2.i("VoipManager", "startCall", activity, chatId, param, designated, userIds);
        if (!VoipEngine.placeCall(chatId, param.video, userIds)) {
            Logger2.w("VoipManager", "startCall refused by the engine", chatId);
            return;
        }
        getController().start(chatId, param.video, userIds);
        activity.startActivity(VoipCallActivity.obtainIntent(activity));
    }
}
