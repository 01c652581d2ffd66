// Stand-in for the voice/video call engine (the native VoIP media and signalling library of the product, with the audio and camera devices it drives) and its call server: phone calls to a number included; one call at a time. The called side answers after answerMillis (or, with answers off, the server gives up after NO_ANSWER_MILLIS); either side ends it with hangUp()/remoteHangUp().
package wwdevice;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The engine holds the call it placed: the conversation's remote id, voice or video, and the
 * members called. A second call is refused while one is on.
 */
public final class VoipEngine {

    /** A placed call. */
    public static final class Call {
        public final long chatId;
        public final boolean video;
        public final List<Long> userIds;
        public final long startTime;
        /** The number called on the phone network (a phone call); null for a voice or video call. */
        public String phoneNumber;
        /** The called side answered. */
        public boolean connected;

        Call(long chatId, boolean video, List<Long> userIds) {
            this.chatId = chatId;
            this.video = video;
            this.userIds = Collections.unmodifiableList(new ArrayList<>(userIds));
            this.startTime = System.currentTimeMillis();
        }
    }

    /** Hears the call's states on the main thread. */
    public interface Listener {
        /** state: STATE_CONNECTED or STATE_ENDED; reason: for an end, who ended it (END_*). */
        void onCallState(int state, int reason);
    }

    public static final int STATE_CONNECTED = 2;
    public static final int STATE_ENDED = 3;
    /** This device hung up. */
    public static final int END_LOCAL = 0;
    /** The called side hung up. */
    public static final int END_REMOTE = 1;
    /** Nobody answered in time. */
    public static final int END_NO_ANSWER = 2;
    /** How long the server rings the called side before it gives up. */
    public static final long NO_ANSWER_MILLIS = 30000L;

    /** The called side's behaviour: whether it answers, and after how long. */
    public static boolean answers = true;
    public static long answerMillis = 3000L;

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static Listener sListener;
    private static boolean sOpen;
    private static Call sCall;

    /** The server's answer (or give-up) for the call placed last. */
    private static final Runnable sServerTask = () -> {
        synchronized (VoipEngine.class) {
            if (sCall == null || sCall.connected) {
                return;
            }
            if (answers) {
                sCall.connected = true;
                Log.i("wwdevice.VoipEngine", "call connected chatId=" + sCall.chatId);
                notifyState(STATE_CONNECTED, 0);
            } else {
                end(END_NO_ANSWER);
            }
        }
    };

    private VoipEngine() {
    }

    /** Places the call; false when another call is on. */
    public static synchronized boolean placeCall(long chatId, boolean video, List<Long> userIds) {
        if (sCall != null) {
            Log.w("wwdevice.VoipEngine", "placeCall refused, a call is on: " + sCall.chatId);
            return false;
        }
        sCall = new Call(chatId, video, userIds);
        Log.i("wwdevice.VoipEngine", "call placed chatId=" + chatId + " video=" + video + " users=" + userIds);
        sHandler.removeCallbacks(sServerTask);
        sHandler.postDelayed(sServerTask, answers ? answerMillis : NO_ANSWER_MILLIS);
        return true;
    }

    /** Calls the number on the phone network (userIds: the users it belongs to); false when another call is on. */
    public static synchronized boolean placePhoneCall(String number, List<Long> userIds) {
        if (!placeCall(0L, false, userIds)) {
            return false;
        }
        sCall.phoneNumber = number;
        Log.i("wwdevice.VoipEngine", "phone call to " + number);
        return true;
    }

    /** The call on now, or null. */
    public static synchronized Call getCall() {
        return sCall;
    }

    // The device's side: what the people on the call do.

    /** The call ends (either side hangs up); returns whether one was on. */
    public static synchronized boolean hangUp() {
        return end(END_LOCAL);
    }

    /** The called side hangs up. */
    public static synchronized boolean remoteHangUp() {
        return end(END_REMOTE);
    }

    /** Who hears the call's states (one listener; null: none). */
    public static synchronized void setListener(Listener listener) {
        sListener = listener;
    }

    /** Opens the media devices for calls. */
    public static synchronized void open() {
        sOpen = true;
    }

    public static synchronized boolean isOpen() {
        return sOpen;
    }

    /** Closes the media devices; a call still on ends. */
    public static synchronized void close() {
        sOpen = false;
        end(END_LOCAL);
    }

    private static boolean end(int reason) {
        boolean wasOn = sCall != null;
        sCall = null;
        sHandler.removeCallbacks(sServerTask);
        if (wasOn) {
            Log.i("wwdevice.VoipEngine", "call ended reason=" + reason);
            notifyState(STATE_ENDED, reason);
        }
        return wasOn;
    }

    private static void notifyState(int state, int reason) {
        if (sListener != null) {
            sListener.onCallState(state, reason);
        }
    }
}
