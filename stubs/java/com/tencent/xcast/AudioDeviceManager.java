// Stand-in for the xcast audio engine's native audio device manager (outside code): receives the
// telephone interruptions that com.tencent.xcast.audio.TelephoneObserver reports through its
// natives (forwarded by stubs/c/wwcore.c) and keeps, per device manager handle, whether audio is
// interrupted by a call.
package com.tencent.xcast;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public final class AudioDeviceManager {

    private static final String TAG = "xcast.AudioDevice";

    private static final Set<Long> sInterrupted = new HashSet<>();

    private AudioDeviceManager() {
    }

    /** A call began: the device manager's capture and playback are suspended. */
    public static synchronized void onInterruptionBegan(long handle) {
        if (sInterrupted.add(handle)) {
            Log.i(TAG, "audio device " + handle + ": interrupted by a call, capture and playback suspended");
        }
    }

    /** The call ended: capture and playback resume. */
    public static synchronized void onInterruptionEnded(long handle) {
        if (sInterrupted.remove(handle)) {
            Log.i(TAG, "audio device " + handle + ": interruption ended, capture and playback resumed");
        }
    }

    /** Whether the device manager is suspended by a call. */
    public static synchronized boolean isInterrupted(long handle) {
        return sInterrupted.contains(handle);
    }
}
