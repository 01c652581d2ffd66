package unnamed;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;

/**
 * Maps a downloaded file to the copy the app opens: files kept encrypted on the device are
 * larger than their size (AES pads them to whole 16-byte blocks) and are opened from their
 * plain copy.
 */
public class FilePathHelper {
    private static final int AES_BLOCK = 16;

    private FilePathHelper() {
    }

    /** The size of a file as kept on the device: padded to whole AES blocks when encrypted. */
    public static long adjustSize(long size, boolean encrypted) {
        if (!encrypted || size < 0) {
            return size;
        }
        return (size / AES_BLOCK + 1) * AES_BLOCK;
    }

    /** The copy of the file in the cache folder when the cache holds one, else the path itself. */
    public static String resolveCachePath(String path, String cacheDir) {
        if (path == null || cacheDir == null) {
            return path;
        }
        File cached = new File(cacheDir, new File(path).getName());
        return cached.isFile() ? cached.getPath() : path;
    }

    /**
     * The plain copy kept for the file of that key (in the temp folder, under the key), when
     * there is one; else the path itself.
     */
    public static String buildLocalPath(String fileKey, String path, boolean plain) {
        if (!plain || path == null) {
            return path;
        }
        String folder = FileUtil.getDir(FileUtil.getTempDir());
        File copy = new File(folder + Integer.toHexString(String.valueOf(fileKey).hashCode()), new File(path).getName());
        return copy.isFile() ? copy.getPath() : path;
    }
}
