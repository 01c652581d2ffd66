// Stand-in for the voice/video call engine (the native VoIP media and signalling library of the product, with the audio and camera devices it drives): phone calls to a number included; one call at a time, which rings until a test or the run harness ends it with hangUp().
package wwdevice;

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

        Call(long chatId, boolean video, List<Long> userIds) {
            this.chatId = chatId;
            this.video = video;
            this.userIds = Collections.unmodifiableList(new ArrayList<>(userIds));
            this.startTime = System.currentTimeMillis();
        }
    }

    private static Call sCall;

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
        boolean wasOn = sCall != null;
        sCall = null;
        return wasOn;
    }
}
