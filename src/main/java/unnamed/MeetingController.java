package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.tencent.wework.common.views.floatwindow.FloatWindowUtils;
import com.tencent.wework.multitalk.controller.VoipCallActivity;
import com.tencent.wework.multitalk.data.IOnVoipEventLisnter;
import com.tencent.wework.multitalk.data.VoipEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import wwdevice.AudioDevice;
import wwdevice.VoipEngine;

/**
 * The call on, as the call engine reports it: calling, talking, ended. Tells the call page's
 * listeners each change as a VoipEvent. A call with one other member is a call; with more it is a
 * room (a meeting) once connected.
 */
public class MeetingController implements VoipEngine.Listener {
    private static final String TAG = "MeetingController";

    public static final int STATE_IDLE = 0;
    public static final int STATE_CALLING = 1;
    public static final int STATE_TALKING = 2;
    public static final int STATE_ENDED = 3;

    /** Status flag: the call is over (a page opened now closes at once). */
    public static final int FLAG_ENDED = 1 << 4;
    /** Status flag: the call was answered. */
    public static final int FLAG_TALKED = 1 << 24;
    /** Secondary flag: a video call. */
    public static final int FLAG2_VIDEO = 2;

    /** Exit codes: this side hung up, the other side did, nobody answered, the host ended the meeting. */
    public static final int EXIT_LOCAL = 0;
    public static final int EXIT_REMOTE = 1;
    public static final int EXIT_NO_ANSWER = -408;
    public static final int EXIT_HOST_ENDED = -401;

    /** The conversation (remote id) of the call; 0 when none or once its page left after the end. */
    public long roomId;

    private final List<IOnVoipEventLisnter> listeners = new ArrayList<>();
    private final Set<String> pendingEvents = new HashSet<>();
    private final Set<Long> mutedUsers = new HashSet<>();
    private final TalkingVolumeMonitor volumeMonitor = new TalkingVolumeMonitor();
    private final DeviceChecker deviceChecker = new DeviceChecker();
    private int state = STATE_IDLE;
    private boolean video;
    private boolean talked;
    private boolean paused;
    private boolean localLocked;
    private List<Long> userIds = new ArrayList<>();
    private long[] remoteUserIds = new long[0];
    private String title = "";
    private long talkStart;
    private long talkEnd;
    private int exitCode;
    private boolean deviceErrorShown;
    private boolean deviceCheckPending;
    private String shareDocError;

    /** Checks the call's devices (the microphone). */
    public static class DeviceChecker {
        public void check(Activity activity, boolean silent, DeviceCheckCallback callback) {
            Logger2.i(TAG, "device check", activity, silent);
            callback.onResult(AudioDevice.isPresent());
        }
    }

    /** The engine placed the call: from now on it is calling them. */
    public void start(long chatId, boolean video, List<Long> userIds) {
        roomId = chatId;
        this.video = video;
        this.userIds = new ArrayList<>(userIds);
        List<Long> remote = new ArrayList<>(userIds);
        remote.remove(Long.valueOf(AccountUtil.getCurrentVid()));
        remoteUserIds = new long[remote.size()];
        for (int i = 0; i < remote.size(); i++) {
            remoteUserIds[i] = remote.get(i);
        }
        title = ConversationManager.getInstance().getConversationNameByRemoteId(chatId);
        if (StringUtil.isEmpty(title) && remoteUserIds.length == 1) {
            // A call opened for a user (not from a chat): the user's name.
            ContactCache.ContactInfo contact = ConversationManager.getInstance().getContactById(remoteUserIds[0]);
            title = contact == null ? "" : contact.getDisplayName(false);
        }
        talked = false;
        exitCode = EXIT_LOCAL;
        mutedUsers.clear();
        state = STATE_CALLING;
        VoipEngine.setListener(this);
        dispatch(VoipEvent.STATE_MEMBER_CHANGE);
    }

    /** Places the last call again; false when the engine refuses it. */
    public boolean recall() {
        if (!VoipEngine.placeCall(roomId, video, userIds)) {
            return false;
        }
        start(roomId, video, userIds);
        return true;
    }

    /** This side ends the call. */
    public void hangUp() {
        VoipEngine.hangUp();
    }

    @Override
    public void onCallState(int engineState, int reason) {
        Logger2.i(TAG, "onCallState", engineState, reason);
        if (engineState == VoipEngine.STATE_CONNECTED) {
            state = STATE_TALKING;
            talked = true;
            talkStart = SystemClock.elapsedRealtime();
            dispatch(VoipEvent.STATE_ANSWER_CALL_CONNECTINT);
            dispatch(VoipEvent.STATE_ENTER_ROOM);
            dispatch(VoipEvent.STATE_MEMBER_CHANGE);
            dispatch(VoipEvent.STATE_TALK_READY);
        } else if (engineState == VoipEngine.STATE_ENDED) {
            state = STATE_ENDED;
            talkEnd = SystemClock.elapsedRealtime();
            exitCode = reason == VoipEngine.END_REMOTE ? EXIT_REMOTE
                    : reason == VoipEngine.END_NO_ANSWER ? EXIT_NO_ANSWER : EXIT_LOCAL;
            if (paused) {
                // No page shows the end: the floating icon of the call goes.
                FloatWindowUtils.getInstance().dismiss();
                roomId = 0;
            }
            dispatch(VoipEvent.STATE_EXIT_ROOM);
        }
    }

    private void dispatch(VoipEvent event) {
        for (IOnVoipEventLisnter listener : new ArrayList<>(listeners)) {
            listener.onVoipEvent(event);
        }
    }

    public void addListener(IOnVoipEventLisnter listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        paused = false;
    }

    public void removeListener(IOnVoipEventLisnter listener) {
        listeners.remove(listener);
    }

    /** The call page is away (floating icon, home, closed); after an end the room is gone. */
    public void pause() {
        paused = true;
        if (state == STATE_ENDED) {
            roomId = 0;
        }
    }

    public int getState() {
        return state;
    }

    public boolean isVideo() {
        return video;
    }

    public boolean hasTalked() {
        return talked;
    }

    /** The name of the conversation the call is in (or of the one user called). */
    public String getTitle() {
        return title;
    }

    /** Milliseconds talked: up to now while talking, up to the end after it. */
    public long getTalkMillis() {
        if (!talked) {
            return 0;
        }
        return (state == STATE_TALKING ? SystemClock.elapsedRealtime() : talkEnd) - talkStart;
    }

    public int getStatusFlags() {
        return (state == STATE_ENDED ? FLAG_ENDED : 0) | (talked ? FLAG_TALKED : 0);
    }

    public int getSecondaryFlags() {
        return video ? FLAG2_VIDEO : 0;
    }

    /** A meeting of more than two is on. */
    public boolean isInRoom() {
        return state == STATE_TALKING && remoteUserIds.length > 1;
    }

    /** A room was entered by this call and its page has not left yet. */
    public boolean isRoomActive() {
        return roomId != 0 && talked;
    }

    /** A two-person call is on (calling or talking). */
    public boolean isInCall() {
        return (state == STATE_CALLING || state == STATE_TALKING) && remoteUserIds.length == 1;
    }

    public boolean isCallWaiting() {
        return state == STATE_CALLING;
    }

    public Class<VoipCallActivity> getCallActivityClass() {
        return VoipCallActivity.class;
    }

    /** The volume keys set the call's volume. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            return false;
        }
        AudioManager audio = (AudioManager) AppContext.context.getSystemService(Context.AUDIO_SERVICE);
        audio.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, keyCode == KeyEvent.KEYCODE_VOLUME_UP
                ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        return true;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN;
    }

    /** The people on a call that is on, this side included; 0 when none is. */
    public int getMemberCount() {
        return state == STATE_CALLING || state == STATE_TALKING ? remoteUserIds.length + 1 : 0;
    }

    public boolean isDeviceErrorShown() {
        return deviceErrorShown;
    }

    public void setDeviceErrorShown(boolean shown) {
        deviceErrorShown = shown;
    }

    public void startDeviceCheck() {
        Logger2.i(TAG, "startDeviceCheck", deviceCheckPending);
    }

    public void setDeviceCheckPending(boolean pending) {
        deviceCheckPending = pending;
    }

    public DeviceChecker getDeviceChecker() {
        return deviceChecker;
    }

    public boolean hasPendingEvent(int event, boolean global) {
        return pendingEvents.contains(event + ":" + global);
    }

    public void clearPendingEvent(int event, boolean global) {
        pendingEvents.remove(event + ":" + global);
    }

    public boolean isShareDocFailed() {
        return shareDocError != null;
    }

    public String getShareDocErrorName() {
        return shareDocError;
    }

    /** The host locked this side's microphone. */
    public boolean isLocalLocked() {
        return localLocked;
    }

    public boolean isAllMuted() {
        for (long id : remoteUserIds) {
            if (!mutedUsers.contains(id)) {
                return false;
            }
        }
        return true;
    }

    public long[] getRemoteUserIds() {
        return remoteUserIds;
    }

    public boolean isRemoteUserMuted(long vid) {
        return mutedUsers.contains(vid);
    }

    public TalkingVolumeMonitor getVolumeMonitor() {
        return volumeMonitor;
    }

    /** The host ended the meeting: this side is told before the page goes. */
    public boolean needsExitConfirm() {
        return exitCode == EXIT_HOST_ENDED;
    }

    /** Nobody answered the call: the page offers to call again. */
    public boolean isTimeoutRecall() {
        return exitCode == EXIT_NO_ANSWER;
    }

    public int getExitCode() {
        return exitCode;
    }
}
