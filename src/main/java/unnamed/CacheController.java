package unnamed;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;

/**
 * The app's cache: the system cache folder and the cache folder under the app's root. Knows its
 * size (kept until release or a clear) and clears it.
 */
public class CacheController {
    private static CacheController sInstance;

    private long mCacheSize = -1;

    private CacheController() {
    }

    public static synchronized CacheController getInstance() {
        if (sInstance == null) {
            sInstance = new CacheController();
        }
        return sInstance;
    }

    private static File[] cacheDirs() {
        return new File[]{AppContext.context.getCacheDir(), new File(FileUtil.getCacheDir())};
    }

    /** The bytes in the cache folders. */
    public synchronized long getCacheSize() {
        if (mCacheSize < 0) {
            long size = 0;
            for (File dir : cacheDirs()) {
                size += com.tencent.wework.setting.controller.SettingStorageHelper2.folderSize(dir);
            }
            mCacheSize = size;
        }
        return mCacheSize;
    }

    /** Deletes what the cache folders hold; the folders stay. */
    public synchronized void clear() {
        for (File dir : cacheDirs()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    FileUtil.delete(child.getPath());
                }
            }
        }
        mCacheSize = -1;
    }

    /** Forgets the counted size; the next getCacheSize counts again. */
    public synchronized void release() {
        mCacheSize = -1;
    }
}
