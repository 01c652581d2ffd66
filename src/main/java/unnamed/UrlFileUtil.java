package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Names of files downloaded from a URL.
 */
public class UrlFileUtil {

    private UrlFileUtil() {
    }

    /** The file's own name when it has one, else the last part of the URL's path. */
    public static String getFileNameFromUrl(String url, String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            return fileName;
        }
        String last = url == null ? null : Uri.parse(url).getLastPathSegment();
        return last == null ? "" : last;
    }
}
