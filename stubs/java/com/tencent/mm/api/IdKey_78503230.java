// Stand-in for the WeChat mini-program SDK's report key IdKey_78503230 (outside code): the scenes a
// mini program is opened from, as the host reports them when it opens one.
package com.tencent.mm.api;

public class IdKey_78503230 {

    /** Where the user opened the mini program from. */
    public static class FromScene {
        /** From the app's profile (its detail page). */
        public static final int PROFILE = 2;
        /** From the app's debug menu. */
        public static final int DEBUG = 1000;
    }
}
