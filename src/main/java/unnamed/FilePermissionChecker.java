package unnamed;

import java.io.File;
import java.util.List;

/**
 * Whether the app may read the files picked to send.
 */
public class FilePermissionChecker {

    private FilePermissionChecker() {
    }

    /** True when every file can be read; the first that cannot is logged. */
    public static boolean checkPermissions(List<String> paths) {
        for (String path : paths) {
            if (!new File(path).canRead()) {
                Logger2.w("FilePermissionChecker", "checkPermissions: not readable", path);
                return false;
            }
        }
        return true;
    }
}
