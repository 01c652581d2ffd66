package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Links that are not web pages (market://, geo:, another app's own scheme...): they go to the app
 * on the device that opens them instead of the web screen.
 */
public class SpecialUrlHandler {
    private static final String TAG = "SpecialUrlHandler";

    private SpecialUrlHandler() {
    }

    /**
     * True for a link with a scheme other than http, https and the zip app one, which some app
     * on the device can open.
     */
    public static boolean canHandle(String url) {
        if (TextUtils.isEmpty(url) || AppContext.context == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null) {
            return false;
        }
        scheme = scheme.toLowerCase();
        if ("http".equals(scheme) || "https".equals(scheme) || "zipapp".equals(scheme)) {
            return false;
        }
        return viewIntent(url).resolveActivity(AppContext.context.getPackageManager()) != null;
    }

    /** Opens the link in the app that takes it. */
    public static void handle(Context context, String url) {
        try {
            context.startActivity(viewIntent(url));
        } catch (ActivityNotFoundException e) {
            Logger2.w(TAG, "handle", url, e.getMessage());
        }
    }

    private static Intent viewIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
