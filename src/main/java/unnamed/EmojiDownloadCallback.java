package unnamed;

/**
 * Hears a cached file's fetch (FileCacheBase): its key and the kept file's path, null or "" when
 * the fetch failed.
 */
public interface EmojiDownloadCallback {
    void onCallBack(String key, String localFile);
}
