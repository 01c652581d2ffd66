package unnamed;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.weworklocal.common.controller.FileDownloadEngine;

import java.io.File;

/**
 * Finds the local copy of a cloud disk file when its plain path holds another file of the same
 * name: the copy saved under the name with its size (FileDownloadEngine.getSizedFileName).
 */
public class CloudFilePathHelper {

    private CloudFilePathHelper() {
    }

    /**
     * The path of the file's other copy in the folder of defaultPath, when that copy is there;
     * defaultPath otherwise. sized: the other copy's name carries the file's size.
     */
    public static String resolvePath(String fileId, String defaultPath, boolean sized) {
        if (defaultPath == null) {
            return null;
        }
        File file = new File(defaultPath);
        if (!sized || !file.isFile()) {
            return defaultPath;
        }
        String other = new File(file.getParentFile(),
                FileDownloadEngine.getSizedFileName(file.getName(), file.length())).getPath();
        return FileUtil.isFileExist(other) ? other : defaultPath;
    }
}
