/*
 * Loads sticker files for EmojiInfo records and hands them to EmojiManager for decoding, with a
 * byte LRU cache beside it. load and preload use the file at the info's formatted path when it
 * exists. Otherwise they pick a URL or file id as the key and start a download through the base
 * class's loadFile. fetchBytes, an override of the base class, gets the bytes either through a
 * FileCleaner transfer or over HTTP. Calls for one key share state: infoMap gathers the EmojiInfo
 * objects and callbackMap the callbacks waiting on that key, and completion handlers notify those
 * callbacks and drop the lists.
 */
package unnamed;

import android.text.TextUtils;
import android.util.LruCache;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.common.cache.FileCache;
import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public class EmojiCacheManager extends FileCacheBase {
    /**
     * Volatile so that a thread seeing a non-null value outside the lock also sees a fully built
     * instance.
     */
    private static volatile EmojiCacheManager instance;
    /**
     * URLs whose HTTP fetch is running, each mapped to the task that owns it; it is read and
     * written only while holding the map's own lock.
     */
    private final HashMap<String, AtomicReference<HttpTask>> downloadingRequests = new HashMap<>();

    /**
     * Callbacks waiting on each download key, held weakly; any that have been collected are
     * skipped when results go out.
     */
    HashMap<String, ArrayList<WeakReference<EmojiResultCallback>>> callbackMap = new HashMap<>();
    /**
     * Every EmojiInfo requested under a key; decodeDownloaded decodes with the first one, and
     * EmojiLoadForwarder copies the frames to all of them.
     */
    HashMap<String, ArrayList<EmojiInfo>> infoMap = new HashMap<>();
    private LruCache<String, byte[]> lruCache;

    protected EmojiCacheManager(FileCache.Options options) {

        super(options);
    }


    /** The url a sticker (by its md5) is kept under on the other side (a forward's converted sticker). */
    private final HashMap<String, String> urlByMd5 = new HashMap<>();

    public synchronized void putUrl(String md5, String url) {
        urlByMd5.put(md5, url);
    }

    /**
     * The second null test inside the lock stops two threads that both saw null from building two
     * instances; the instance gets null options.
     */
    public static EmojiCacheManager getInstance() {
        if (instance == null) {
            synchronized (EmojiCacheManager.class) {
                if (instance == null) {
                    instance = new EmojiCacheManager(null);
                }
            }
        }


        return instance;
    }


    public boolean hasFile(String key) {

        return super.isFileCached(key);

    }

    /**
     * Warms the caches without a callback. Null or already decoded info is ignored, static
     * pictures go to ImageLoader, and an existing file at the formatted path is decoded at once.
     * Otherwise the sticker is downloaded and then handled by onPreloadDownloaded.
     */
    public void preload(final EmojiInfo info) {
        if (info == null) {

            return;
        }

        if (info.isDecoded()) {

            return;
        }

        if (!info.isGif()) {
            Logger2.d("EmojiFile", "preloadEmojiFile loading static pic", info.getEmoUrl());
            ImageLoader.getInstance().load(AppContext.context, info.getEmoUrl(), null);
            return;
        }

        EmojiDownloadCallback preloadEmojiFile;
        final String localPath = info.getFullFormatedPath();
        File f = new File(localPath);
        if (f.exists()) {
            Logger2.d("EmojiFile", "preloadEmojiFile loading task file local to decode direct", localPath);
            EmojiManager.getInstance().decodeFile(info, AppContext.context, localPath, null);
            return;
        }
        // emoUrl is the key only when it parses as a URL; otherwise the file id is. For example, a
        // non-URL emoUrl with file id f1 downloads by f1 together with the aes key.
        boolean isEmoUrl = StringUtil.isUrl(info.getEmoUrl());

        String url = "";
        if (isEmoUrl) {
            url = info.getEmoUrl();
        }

        if (TextUtils.isEmpty(url)) {
            url = info.getFileId();

        }

        if (StringUtil.isEmpty(url)) {

            return;
        }
        preloadEmojiFile = (key, path) -> onPreloadDownloaded(info, key, path);

        // A URL goes in loadFile's first argument; a file id goes in the second, with the aes key.
        if (isEmoUrl) {
            super.loadFile(url, null, null, preloadEmojiFile);

        } else {
            super.loadFile(null, url, info.getAeskey(), preloadEmojiFile);


        }
    }

    /**
     * Keeps a copy at the formatted path if none is there, records md5 against emoUrl, and decodes
     * GIFs with no callback. The md5 of the info and of the downloaded file are logged side by
     * side.
     */
    private void onPreloadDownloaded(EmojiInfo info, String key, String preloadLocalPath) {


        Logger2.d("EmojiFile", "preloadEmojiFile loading task", key, preloadLocalPath);
        if (preloadLocalPath != null) {
            Logger2.d("EmojiFile", "preloadEmojiFile loading task", info.getMd5(), key, Md5Util.getMD5(new File(preloadLocalPath)));
        }

        copyFileIfMissing(preloadLocalPath,info.getFullFormatedPath());
        EmojiUrlRecorder.record(info.getMd5(), info.getEmoUrl());
        if (info.isGif()) {

            EmojiManager.getInstance().decodeFile(info, AppContext.context, preloadLocalPath, null);

        }

    }


    /**
     * Reports through callback. If the sticker is already decoded and its file exists, it reports
     * true at once. If only the file exists, it reports after a direct decode. Otherwise it
     * reports after a download for the key is decoded. Calls that pass a callback share one
     * download per key: the first call creates the waiter list and starts loadFile, and later
     * calls join the list and return.
     */
    public void load(EmojiInfo info, EmojiResultCallback callback) {

        if (info == null) {
            return;
        }
        Logger2.d("EmojiFile", "loadEmojiFile info.getMd5()", info.getMd5(), "info.isDecoded()", info.isDecoded());


        // The decoded flag alone is not enough; if the file is gone, the call goes on to decode or
        // download it again.
        if (info.isDecoded() && FileUtil.isFileExist(info.getFullFormatedPath())) {
            if (callback != null) {
                callback.onResult(info, true);
            }
            return;
        }


        final String localPath = info.getFullFormatedPath();
        File f = new File(localPath);
        if (f.exists()) {
            Logger2.d("EmojiFile", "loadEmojiFile loading task file local to decode direct", localPath);
            EmojiManager.getInstance().decodeFile(info, AppContext.context,localPath, callback);
            return;
        }

        boolean isEmoUrl = StringUtil.isUrl(info.getEmoUrl());
        String url = "";
        if (isEmoUrl) {
            url = info.getEmoUrl();


        }

        // Unlike preload, an empty file id falls back to emoUrl even when it is not a URL. It is
        // then sent as a file id because isEmoUrl is false. For example, emoUrl "abc" with no file
        // id loads "abc" through loadFile's second argument.
        if (TextUtils.isEmpty(url)) {

            if (TextUtils.isEmpty(info.getFileId())) {
                url = info.getEmoUrl();
            } else {
                url = info.getFileId();
            }

        }

        if (StringUtil.isEmpty(url)) {

            Logger2.w("EmojiFile", "loadEmojiFile loading task null fileId");


            return;
        }


        // Each request is queued under its key whether or not it has a callback, so that
        // decodeDownloaded can find an info for the bytes.
        ArrayList<EmojiInfo> infoList = infoMap.get(url);


        Logger2.d("EmojiFile", "loadEmojiFile key", url, isEmoUrl, infoList);
        if (infoList == null) {
            infoList = new ArrayList<>();
            infoMap.put(url, infoList);
        }


        infoList.add(info);

        final EmojiResultCallback resultCallback = callback;

        // Without a callback no waiter list is checked, so such a call always goes on to loadFile.
        if (callback != null) {
            // A download for this key is already pending; just wait for its result
            ArrayList<WeakReference<EmojiResultCallback>> callbackList = callbackMap.get(url);
            if (callbackList != null) {
                callbackList.add(new WeakReference<>(resultCallback));
                Logger2.d("EmojiFile", "loadEmojiFile callbackList.add return");
                return;
            } else {
                callbackList = new ArrayList<>();
                callbackMap.put(url, callbackList);
                callbackList.add(new WeakReference<>(resultCallback));
                Logger2.d("EmojiFile", "loadEmojiFile callbackList real add");
            }
        }


        // Only this call's callback is passed on; the waiters in callbackMap hear the decode with it
        // (onLoadDownloaded), or from EmojiLoadForwarder after a GIF decode.
        EmojiDownloadCallback loadEmojiFile = (key, path) -> onLoadDownloaded(info, callback, key, path);

        if (isEmoUrl) {
            super.loadFile(url, null, null, loadEmojiFile);

        } else {

            super.loadFile(null, url, info.getAeskey(), loadEmojiFile);


        }
    }

    /**
     * Download completion for load: copy, record md5 to URL, decode for the key's waiters (the
     * original callback is the first of them), then drop the key's waiter list.
     */
    private void onLoadDownloaded(EmojiInfo info, EmojiResultCallback resultCallback, String key, String loadLocalPath) {

        Logger2.d("EmojiFile", "preloadEmojiFile loading task", key, loadLocalPath);
        if (loadLocalPath != null) {
            Logger2.d("EmojiFile", "preloadEmojiFile loading task", info.getMd5(), key, Md5Util.getMD5(new File(loadLocalPath)));
        }

        copyFileIfMissing(loadLocalPath,info.getFullFormatedPath());
        EmojiUrlRecorder.record(info.getMd5(), info.getEmoUrl());
        // The list is read before decodeFile and removed right after it. A decode that ends later
        // still notifies the list it captured, while a new load for the key starts a fresh list.
        final ArrayList<WeakReference<EmojiResultCallback>> waiters = callbackMap.get(key);
        EmojiManager.getInstance().decodeFile(info, AppContext.context,loadLocalPath,
                resultCallback == null || waiters == null ? resultCallback : (decoded, success) -> {
                    for (WeakReference<EmojiResultCallback> waiter : waiters) {
                        if (waiter.get() != null) {
                            waiter.get().onResult(decoded, success);
                        }
                    }
                });


        callbackMap.remove(key);

    }

    /**
     * Does nothing when the source path is empty or the target already exists, so a file already
     * at the formatted path is never overwritten.
     */
    private void copyFileIfMissing(String loadLocalPath, String fullFormatedPath) {
        if (!StringUtil.isEmpty(loadLocalPath) && !FileUtil.isFileExist(fullFormatedPath)) {

            FileUtil.copyFile(loadLocalPath, fullFormatedPath);

            Logger2.d("EmojiFile", "copy emoji file src : " + loadLocalPath + "\n target : " + fullFormatedPath);
        }
    }

    /**
     * useFileService, from the base class, chooses between a FileCleaner transfer into a temp file
     * and a direct HTTP fetch; both paths return null on failure.
     */
    @Override
    protected byte[] fetchBytes(String url, byte[] data) {

        if (useFileService) {
            return downloadToTempFile(url, data);
        } else {
            return downloadBytes(url);
        }
    }

    /**
     * Targets the cache path for url plus ".temp". It posts an EmojiDownloadTask to the main
     * thread and waits until EmojiDownloadListener.onFinished counts the latch down. It then reads
     * the file, starts the GIF decode for the key, and returns the bytes. Any exception, including
     * an interrupt while waiting, gives null.
     */
    private byte[] downloadToTempFile(String url, byte[] key) {
        final String realPath = getCachePath(String.valueOf(url)) + ".temp";
        int fileType = FileCleaner.TYPE_IMAGE;
        final CountDownLatch latch = new CountDownLatch(1);
        // The transfer is started on the main thread; block until it reports completion
        ThreadUtil2.runOnMainThread(new EmojiDownloadTask(this, url, fileType, realPath, key, latch));

        InputStream is = null;
        try {
            latch.await();
            is = new FileInputStream(realPath);
            byte[] decryptedBytes = new byte[is.available()];

            is.read(decryptedBytes);

            decodeDownloaded(decryptedBytes, url);

            return decryptedBytes;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (is != null) {
                    is.close();
                    is = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches url over HTTP. A caller whose URL is already in downloadingRequests gets null
     * instead of waiting, and so does a non-200 status or any Throwable. On success the body is
     * decoded for GIF waiters and returned.
     */
    private byte[] downloadBytes(String url) {
        AtomicReference<HttpTask> ownTask = null;

        HttpTask httpUril = null;
        try {


            AtomicReference<HttpTask> existTask;
            synchronized (downloadingRequests) {
                existTask = downloadingRequests.get(url);
            }
            // This cheap check runs before a pooled request is taken, so a duplicate caller does
            // not hold one.
            if (existTask != null) {
                return null;
            }


            httpUril = HttpRequestPool.getInstance().acquire(url);
            if (httpUril == null) {
                Logger2.w("EmojiFile", "loadEmojiFile processDownload no httpUril", url);
                return null;
            }

            // The check is repeated under the lock because another thread may have registered the
            // URL since the first check; testing and putting in one block lets only one caller
            // win.
            synchronized (downloadingRequests) {
                if (downloadingRequests.get(url) != null) {
                    return null;
                }
                // ownTask marks this call as the owner, so the finally block removes only the
                // entry this call put in.
                ownTask = new AtomicReference<>(httpUril);
                downloadingRequests.put(url, ownTask);
            }
            httpUril.execute();
            int queryKey = httpUril.getResponseCode();
            if (HttpURLConnection.HTTP_OK != queryKey) {


                Logger2.w("EmojiFile", "loadEmojiFile loading task processDownload err", url, queryKey);


                return null;

            }
            byte[] key = httpUril.readBytes();
            if (key != null && key.length > 0) {
                Logger2.d("NETFLOW", "NETFLOW emoji download length :", key.length);
            }


            decodeDownloaded(key, url);

            return key;

        } catch (Throwable e) {
            Logger2.w("EmojiFile", "processDownload", e);
        } finally {
            HttpRequestPool.getInstance().release(httpUril);
            if (ownTask != null) {
                synchronized (downloadingRequests) {
                    downloadingRequests.remove(url);
                }
            }
        }
        return null;
    }

    /**
     * Only the first info queued under url decides. If it is a GIF, the bytes are decoded once,
     * and EmojiLoadForwarder spreads the result to the rest. Static stickers and keys with nothing
     * queued are left alone.
     */
    private void decodeDownloaded(byte[] key, String url) {
        ArrayList<EmojiInfo> infoList = infoMap.get(url);

        EmojiInfo info = null;
        if (infoList != null) {
            info = infoList.get(0);


        }

        if (info != null && info.isGif()) {
            Logger2.w("EmojiFile", "loadEmojiFile after download to decode direct", url);
            EmojiManager.getInstance().decodeBytes(info, AppContext.context, key, new EmojiLoadForwarder(this, infoList, url));


        }
    }

    /**
     * Empty keys and null bytes are ignored. A new value replaces an older one for the same key,
     * and least recently used entries are evicted once the total byte length passes the limit.
     */
    public void putCache(String key, byte[] bytes) {
        if (StringUtil.isEmpty(key)) {
            return;
        }
        if (bytes == null) {
            return;
        }

        LruCache<String, byte[]> cache = getLruCache();
        if (cache != null) {

            cache.put(key, bytes);
        }
    }

    /**
     * Built on first use with a budget of 30 * 1024 * 1024 = 31,457,280, which EmojiLruCache
     * counts in bytes. If construction throws, null comes back and callers skip the cache.
     */
    private LruCache<String, byte[]> getLruCache() {

        try {
            if (lruCache == null) {
                lruCache = new EmojiLruCache(this, 30 * 1024 * 1024);
            }
            return lruCache;
        } catch (Throwable ignored) {

        }
        return null;
    }

    /**
     * Returns null for an empty key, when no cache could be built, or on a miss.
     */
    public byte[] getCachedBytes(String key) {

        if (StringUtil.isEmpty(key)) {
            return null;
        }

        LruCache<String, byte[]> lruCache = this.getLruCache();
        if (lruCache == null) {
            return null;

        }

        byte[] caches = lruCache.get(key);
        if (caches == null) {
            Logger.d("EmojiFile", "getExpressionSearchGifDrawable not hit");
        } else {
            Logger.d("EmojiFile", "getExpressionSearchGifDrawable hit cache");
        }
        return caches;
    }

    /**
     * Makes sure the sticker file sits at the formatted path, without decoding it. It returns
     * false only for null info, a missing local source file, or an empty emoUrl; true means
     * handled or started, not downloaded.
     */
    public boolean loadOnlyDownload(EmojiInfo info, EmojiResultCallback callback) {

        if (info == null)
            return false;
        final String localPath = info.getFullFormatedPath();
        File f = new File(localPath);
        if (f.isFile() && f.exists()) {
            Logger.d("EmojiFile", "loadEmojiFileOnlyDownload loading task file local to decode direct", localPath);

            if (callback != null) {
                callback.onResult(info, true);
            }
            return true;
        }

        // An emoUrl that names a local file is copied instead of downloaded; if that file is
        // missing, the callback hears false at once.
        if (info.isEmoUrlLocalFile()) {
            if (info.isEmoUrlLocalFileExist()) {

                FileUtil.copyFile(info.getEmoUrl(), info.getFullFormatedPath());
                if (callback != null) {
                    callback.onResult(info, true);
                }
                return true;

            } else {

                Logger.d("EmojiFile", "loadEmojiFileOnlyDownload loading task localfile not exit", info.getEmoUrl());
                if (callback != null) {
                    callback.onResult(info, false);
                }
                return false;
            }

        }

        Logger.d("EmojiFile", "loadEmojiFileOnlyDownload loading task get file");

        // Only emoUrl is the key here; the file id is not used.
        final String url = info.getEmoUrl();
        if (StringUtil.isEmpty(url)) {

            Logger.w("EmojiFile", "loadEmojiFileOnlyDownload loading task null url");


            return false;
        }


        ArrayList<EmojiInfo> infoList = infoMap.get(url);


        if (infoList == null) {
            infoList = new ArrayList<>();
            infoMap.put(url, infoList);
        }


        infoList.add(info);
        final EmojiResultCallback resultCallback = callback;

        if (callback != null) {
            ArrayList<WeakReference<EmojiResultCallback>> callbackList = callbackMap.get(url);
            // A callback that joins an existing list returns without starting another download.
            if (callbackList != null) {
                callbackList.add(new WeakReference<EmojiResultCallback>(resultCallback));
                return true;
            } else {
                callbackList = new ArrayList<>();
                callbackMap.put(url, callbackList);
                callbackList.add(new WeakReference<EmojiResultCallback>(resultCallback));
            }


        }


        // loadFileOnly may return a path right away. When that file exists, it is copied into
        // place if needed, this call's callback hears true directly, and the waiter list for url
        // is dropped.
        String localFile = super.loadFileOnly(url, new EmojiOnlyDownloadCallback(this, info, url, localPath));

        if (!StringUtil.isEmpty(localFile) && FileUtil.isFileExist(localFile)) {
            Logger.d("EmojiFile", "loadEmojiFileOnlyDownload loading task", url, localFile);
            String path = info.getFullFormatedPath();
            if (!FileUtil.isFileExist(path)) {
                FileUtil.copyFile(localFile, path);
            }
            if (callback != null) {
                callback.onResult(info, true);
            }
            callbackMap.remove(url);
        }


        return true;
    }


    /**
     * Uses the same one-fetch-per-URL guard, status check and cleanup as downloadBytes. It reads
     * the body through readBytesWithProgress with the empty onProgress and does no GIF decode.
     */
    @Override
    protected byte[] fetchBytesOnlyDownload(String url) {
        AtomicReference<HttpTask> ownTask = null;
        HttpTask httpUril = null;
        try {


            AtomicReference<HttpTask> existTask;
            synchronized (downloadingRequests) {
                existTask = downloadingRequests.get(url);
            }
            if (existTask != null) {
                return null;
            }


            httpUril = HttpRequestPool.getInstance().acquire(url);
            if (httpUril == null) {
                Logger.w("EmojiFile", "loadEmojiFile processDownloadOnlyDownload no httpUril", url);
                return null;
            }

            synchronized (downloadingRequests) {
                if (downloadingRequests.get(url) != null) {
                    return null;
                }
                ownTask = new AtomicReference<>(httpUril);
                downloadingRequests.put(url, ownTask);
            }
            httpUril.execute();
            int query = httpUril.getResponseCode();
            if (HttpURLConnection.HTTP_OK != query) {


                Logger.w("EmojiFile", "loadEmojiFile loading task processDownloadOnlyDownload err", url, query);


                return null;

            }
            byte[] key = httpUril.readBytesWithProgress(EmojiCacheManager::onProgress);

            return key;

        } catch (Throwable e) {
            Logger.w("EmojiFile", "processDownload", e);
        } finally {
            HttpRequestPool.getInstance().release(httpUril);
            if (ownTask != null) {
                synchronized (downloadingRequests) {
                    downloadingRequests.remove(url);
                }
            }
        }
        return null;
    }

    private static void onProgress(int cutLen, int totalLen) {

    }


}
