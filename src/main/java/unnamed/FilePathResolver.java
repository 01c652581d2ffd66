package unnamed;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;

/**
 * Where the app keeps files of a kind.
 */
public class FilePathResolver {
    private static final FilePathResolver sInstance = new FilePathResolver();

    private FilePathResolver() {
    }

    public static FilePathResolver getInstance() {
        return sInstance;
    }

    /** The folder of files shared out of the app, or null when it holds nothing. */
    public File getShareDir() {
        File dir = new File(FileUtil.getRootDir(), "share");
        String[] names = dir.list();
        return names != null && names.length > 0 ? dir : null;
    }
}
