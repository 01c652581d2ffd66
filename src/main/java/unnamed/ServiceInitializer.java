package unnamed;

import androidx.lifecycle.Observer;

import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.logic.Profile;

/**
 * Main-process services that follow the app state. init() runs on the main thread in
 * WwApplication.initMainProcess, after the account has been set up.
 */
public class ServiceInitializer {
    private static final String TAG = "ServiceInitializer";

    private static boolean sInitialized;

    private ServiceInitializer() {
    }

    /**
     * Each return to the foreground (after the app was in the background) asks SyncManager to
     * catch up on conversations missed meanwhile. The first start is synced by a start-up task.
     */
    public static synchronized void init() {
        if (sInitialized) {
            return;
        }
        sInitialized = true;
        LiveDataHub.getAppForegroundData().observeForever(new Observer<Object>() {
            private boolean mWasBackground;

            @Override
            public void onChanged(Object value) {
                boolean foreground = Boolean.TRUE.equals(value);
                if (foreground && mWasBackground) {
                    SyncManager.getInstance().sync("foreground");
                }
                mWasBackground = !foreground;
            }
        });
    }

    /**
     * Creates the signed-in profile's conversation service ahead of the first page that needs
     * it. Without a signed-in account there is nothing to prepare.
     */
    public static void prepareProfileServices() {
        Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
        if (profile == null || !profile.isLogined()) {
            return;
        }
        int state = profile.getServiceManager().GetConversationService().GetSyncState();
        Logger2.i(TAG, "profile services ready, conversation sync state: " + state);
    }
}
