// Stand-in for the chromium base PathUtils of the embedded local web core (outside code): the core's private data directory, named by a suffix.
package org.wwchromium.base.local;

import android.content.Context;

import org.wwchromium.base.ContextUtils;

public final class PathUtils {
    private static volatile String sDataDirectorySuffix;

    private PathUtils() {
    }

    /** Names the directory under the app's data dir; call before {@link #getDataDirectory()}. */
    public static void setDataDirectorySuffix(String suffix) {
        if (suffix == null || suffix.isEmpty()) {
            throw new IllegalArgumentException("data directory suffix must not be empty");
        }
        sDataDirectorySuffix = suffix;
    }

    /** The app's "app_<suffix>" directory, created if missing. Needs ContextUtils initialized. */
    public static String getDataDirectory() {
        String suffix = sDataDirectorySuffix;
        if (suffix == null) {
            throw new IllegalStateException("setDataDirectorySuffix has not been called");
        }
        return ContextUtils.getApplicationContext().getDir(suffix, Context.MODE_PRIVATE).getPath();
    }
}
