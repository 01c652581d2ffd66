package unnamed;

import android.content.Context;

import wwdevice.VoipEngine;

/**
 * Whether a call is on now.
 */
public class CallStateHelper {
    private CallStateHelper() {
    }

    /** True while the call engine holds a call (voice, video or phone). */
    public static boolean isInCall(Context context) {
        return VoipEngine.getCall() != null;
    }
}
