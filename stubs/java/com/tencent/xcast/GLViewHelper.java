// Stand-in for the xcast video library's GLViewHelper (outside code, a Kotlin companion object): the process-wide debug flags its GL video views start with.
package com.tencent.xcast;

public final class GLViewHelper {
    /** Kotlin's companion instance, as Java callers see it. */
    public static final Companion Companion = new Companion();

    private static volatile int sDebugFlags;

    private GLViewHelper() {
    }

    public static final class Companion {
        private Companion() {
        }

        /** Flags (as for GLSurfaceView.setDebugFlags, plus the library's own bits) for views created after this. */
        public void setDebugFlags(int flags) {
            sDebugFlags = flags;
        }
    }
}
