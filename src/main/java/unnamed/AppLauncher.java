package unnamed;

import android.content.Context;

import com.tencent.weworklocal.foundation.model.pb.WwOpenapi;

/**
 * Opens a corp app from its detail.
 */
public class AppLauncher {

    private AppLauncher() {
    }

    /** Opens the app's home page from the activity in front (the application when there is none). */
    public static void launch(WwOpenapi.WSNewCorpAppDetail detail) {
        Context context = AppContext.getTopActivity();
        FeatureSwitch.openApp(context != null ? context : AppContext.context, FeatureSwitch.toAppItemData(detail));
    }
}
