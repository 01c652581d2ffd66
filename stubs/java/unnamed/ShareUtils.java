// Stand-in for the app's sharing through the outside messenger's SDK (not here): a web page
// handed to it is taken as shared once it is a web link, and the messenger's answer comes back
// on the main looper as it would through WXEntryActivity.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.zwfw.YueZhengYi.wxapi.WXEntryActivity;

/**
 * Shares to the outside messenger.
 */
public class ShareUtils {
    private static final String TAG = "ShareUtils";
    /** The messenger's result codes: sent, and refused (what it answers for a bad request). */
    private static final int RESULT_OK = 0;
    private static final int RESULT_REFUSED = -4;

    private ShareUtils() {
    }

    /**
     * Shares the web page at link (title, description, picture url, thumbnail) to a chat, or to
     * the timeline when toTimeline; callback hears the messenger's answer. A link that is no
     * http(s) link is refused.
     */
    public static void shareWebPage(Context context, String link, String title, String description, String picUrl,
            Bitmap thumb, boolean toTimeline, final ShareCallback callback) {
        final boolean webLink = link != null && (link.startsWith("http://") || link.startsWith("https://"));
        Logger2.i(TAG, "shareWebPage", link, title, description, picUrl, toTimeline, webLink);
        new Handler(Looper.getMainLooper()).post(() -> {
            WXEntryActivity.shareResultCode = webLink ? RESULT_OK : RESULT_REFUSED;
            if (webLink) {
                callback.onSuccess();
            } else {
                callback.onFail("invalid link");
            }
        });
    }

    /** Hears how a share ended. */
    public abstract static class ShareCallback {
        protected abstract void onSuccess();

        protected abstract void onFail(String msg);
    }
}
