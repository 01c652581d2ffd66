package unnamed;

import com.tencent.wework.common.cache.FileCache;
import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * A cache of downloaded files on disk, one file a key (named by the key's md5) in a folder under
 * the app's files root. A file not kept yet is fetched on the background worker by the subclass
 * (fetchBytes: a web address directly, or a file id through the file service with its key); the
 * callback hears the key and the kept file's path, null or "" when the fetch failed.
 */
public abstract class FileCacheBase {
    private static final String TAG = "FileCacheBase";
    private static final String DEFAULT_DIR = "filecache";

    /** Whether the fetch running now goes through the file service (a file id) or to a web address. */
    protected volatile boolean useFileService;

    private final String dir;

    protected FileCacheBase(FileCache.Options options) {
        dir = FileUtil.getDir(options == null || StringUtil.isEmpty(options.dirName) ? DEFAULT_DIR : options.dirName);
    }

    /** Where the file of the key is kept. */
    protected String getCachePath(String key) {
        return dir + Md5Util.getMD5(key.getBytes(StandardCharsets.UTF_8));
    }

    public boolean isFileCached(String key) {
        return !StringUtil.isEmpty(key) && FileUtil.isFileExist(getCachePath(key));
    }

    /**
     * The file of url, or without one of fileId through the file service with aesKey; the
     * callback hears at once when it is kept already, else on the main thread after the fetch.
     * (MessageConvertUtil, out of the build, calls it download.)
     */
    public void loadFile(String url, String fileId, final byte[] aesKey, final EmojiDownloadCallback callback) {
        final String key = StringUtil.isEmpty(url) ? fileId : url;
        if (isFileCached(key)) {
            callback.onCallBack(key, getCachePath(key));
            return;
        }
        final boolean fileService = StringUtil.isEmpty(url);
        ThreadUtil2.post(() -> {
            useFileService = fileService;
            final String path = save(key, fetchBytes(key, aesKey));
            ThreadUtil2.runOnMainThread(() -> callback.onCallBack(key, path));
        });
    }

    /**
     * The kept file of url without decoding it: its path when kept already (the callback is not
     * called then), else null, and the callback hears the path after the fetch ("" when it failed).
     */
    protected String loadFileOnly(final String url, final EmojiDownloadCallback callback) {
        if (isFileCached(url)) {
            return getCachePath(url);
        }
        ThreadUtil2.post(() -> {
            String path = save(url, fetchBytesOnlyDownload(url));
            final String result = path == null ? "" : path;
            ThreadUtil2.runOnMainThread(() -> callback.onCallBack(url, result));
        });
        return null;
    }

    /** The bytes of the key; data is the file service's key for a file id. Null when the fetch fails. */
    protected abstract byte[] fetchBytes(String key, byte[] data);

    /** The bytes of url, fetched without decoding; null when the fetch fails. */
    protected byte[] fetchBytesOnlyDownload(String url) {
        return fetchBytes(url, null);
    }

    /** Keeps the bytes as the key's file; its path, or null for no bytes or a failed write. */
    private String save(String key, byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        String path = getCachePath(key);
        File part = new File(path + ".part");
        try (FileOutputStream out = new FileOutputStream(part)) {
            out.write(bytes);
        } catch (IOException e) {
            Logger2.w(TAG, "save", key, e.getMessage());
            return null;
        }
        return part.renameTo(new File(path)) ? path : null;
    }
}
