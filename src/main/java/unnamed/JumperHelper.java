package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.weworklocal.dlna.core.JumperParam;

/**
 * Hands casting to the device: a video to the app that casts it, or the cast settings.
 */
public class JumperHelper {
    public static final JumperHelper INSTANCE = new JumperHelper();

    private JumperHelper() {
    }

    public void jump(Context context, JumperParam param) {
        Intent intent = param.action == 1 && param.playVideo != null
                ? new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(param.playVideo), "video/*")
                : new Intent("android.settings.CAST_SETTINGS");
        Logger2.i("JumperHelper", "jump", param.action, param.playVideo);
        AppUtil.startActivitySafely(context, intent);
    }
}
