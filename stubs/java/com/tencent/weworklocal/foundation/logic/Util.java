// Stand-in for the native core's Util (outside code): the switch for the core's logging to the
// Android log.
package com.tencent.weworklocal.foundation.logic;

import android.util.Log;

public final class Util {

    private static volatile boolean sAndroidLogOn = true;

    private Util() {
    }

    /** Turns the core's Android log on or off. */
    public static void SetAndroidLogIsOn(boolean on) {
        if (sAndroidLogOn != on) {
            Log.i("wwcore", "core android log " + (on ? "on" : "off"));
        }
        sAndroidLogOn = on;
    }
}
