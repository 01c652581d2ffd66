// Stand-in for the chromium base ContextUtils of the embedded web core (outside code): holds the application context for the core's Java side.
package org.wwchromium.base;

import android.content.Context;

public final class ContextUtils {
    private static volatile Context sApplicationContext;

    private ContextUtils() {
    }

    /** Keeps the application context of the given one; a later call replaces it. */
    public static void initApplicationContext(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        Context app = context.getApplicationContext();
        sApplicationContext = app != null ? app : context;
    }

    public static Context getApplicationContext() {
        return sApplicationContext;
    }
}
