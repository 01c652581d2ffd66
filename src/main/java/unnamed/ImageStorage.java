package unnamed;

import com.tencent.wework.common.utils.FileUtil;

/** Keeps pictures in the app's picture folder. */
public class ImageStorage {
    /** The path of the picture src kept in dir under name: copied there when not there yet ("" when it cannot be). */
    public static String resolveLocalPath(String dir, String name, String src) {
        String path = dir + name;
        return FileUtil.isFileExist(path) || FileUtil.copyFile(src, path) ? path : "";
    }
}
