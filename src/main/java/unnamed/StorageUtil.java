package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The device's shared storage folders.
 */
public class StorageUtil {

    private StorageUtil() {
    }

    /**
     * The shared folder of that type (Environment.DIRECTORY_PICTURES, ...), made if missing; the
     * app's own folder of that type when the shared storage is not mounted. Null when neither is
     * there.
     */
    public static File getExternalDir(Context context, String type) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File dir = Environment.getExternalStoragePublicDirectory(type);
            if (dir != null && (dir.isDirectory() || dir.mkdirs())) {
                return dir;
            }
        }
        return context == null ? null : context.getExternalFilesDir(type);
    }
}
