// Stand-in for the embedded security SDK's activity life manager (outside code,
// com.garsadex.sdk.lifecyclemonitor; its obfuscated members keep their names): logs the app going
// to the foreground and background, told by the app's ForegroundTracker.
package com.garsadex.sdk.lifecyclemonitor;

import com.garsadex.sdk.sso.ui.ForegroundTracker;
import com.garsadex.sdk.utils.SFLogN;

public final class ActivityLifeManager implements ForegroundTracker.Listener {
    private static volatile ActivityLifeManager sInstance;

    private ActivityLifeManager() {
    }

    /** Creates the manager (once). */
    public static synchronized void Garsadex_Ⅳ() {
        if (sInstance == null) {
            sInstance = new ActivityLifeManager();
        }
    }

    /** The manager, as the foreground listener. */
    public static ActivityLifeManager Garsadex_Ⅱ() {
        Garsadex_Ⅳ();
        return sInstance;
    }

    @Override
    public void onBecameForeground() {
        SFLogN.info("ActivityLifeManager", "foreground");
    }

    @Override
    public void onBecameBackground() {
        SFLogN.info("ActivityLifeManager", "background");
    }
}
