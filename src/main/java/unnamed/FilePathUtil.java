package unnamed;

import com.tencent.weworklocal.common.controller.FileDownloadEngine;

import java.io.File;

/**
 * Paths of the files of messages on the device.
 */
public class FilePathUtil {

    private FilePathUtil() {
    }

    /**
     * Where the file with that id is kept under its local name. A forwarded file is kept with the
     * original, so isForward does not move it.
     */
    public static String getLocalFilePath(String fileId, String localFileName, boolean isForward) {
        return FileDownloadEngine.getDownloadPath(fileId, localFileName);
    }

    /** dir + sub + name; with createDir the folder is made when missing. */
    public static String buildFilePath(String dir, String sub, String name, boolean createDir) {
        StringBuilder sb = new StringBuilder(dir == null ? "" : dir);
        if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '/') {
            sb.append('/');
        }
        if (sub != null && !sub.isEmpty()) {
            sb.append(sub);
            if (!sub.endsWith("/")) {
                sb.append('/');
            }
        }
        if (createDir) {
            File folder = new File(sb.toString());
            if (!folder.isDirectory() && !folder.mkdirs()) {
                Logger2.w("FilePathUtil", "buildFilePath: cannot create", folder);
            }
        }
        return sb.append(name == null ? "" : name).toString();
    }
}
