package unnamed;

import android.net.Uri;

/**
 * The local files a web page names by local id: a file URI ("file:///sdcard/a.mp4") or the path
 * itself.
 */
public class LocalFileUtil {

    private LocalFileUtil() {
    }

    /** The path of the file the local id names. */
    public static String toPath(String localId) {
        Uri uri = Uri.parse(localId);
        return "file".equals(uri.getScheme()) && uri.getPath() != null ? uri.getPath() : localId;
    }
}
