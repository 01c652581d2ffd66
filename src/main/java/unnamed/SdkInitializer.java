package unnamed;

import android.app.Application;
import android.content.Context;

import com.garsadex.sdk.sso.ui.ForegroundTracker;

/**
 * Starts the in-app SDKs that need the Application early, in every process, right after
 * WwApplication has filled AppContext.
 */
public class SdkInitializer {
    private static final String TAG = "SdkInitializer";

    private SdkInitializer() {
    }

    /**
     * The security SDK's login pages need to know whether the app is in the foreground; its
     * tracker must be created from the main thread with the Application before first use.
     */
    public static void initSdk(Context context) {
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (appContext instanceof Application) {
            ForegroundTracker.init((Application) appContext);
        } else {
            Logger2.w(TAG, "initSdk: no Application, foreground tracker not started");
        }
    }
}
