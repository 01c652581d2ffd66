/*
 * Holds one FileCleaner transfer request built by downloadToTempFile so that it can be posted to
 * the main thread. run hands the file id (String.valueOf turns null into "null"), type, target
 * path and data to FileCleaner.download, with a listener that opens the latch.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

class EmojiDownloadTask implements Runnable {
    final EmojiCacheManager cacheManager;
    final String fileId;
    final int fileType;
    final String path;
    final byte[] bytes;
    final CountDownLatch latch;




    EmojiDownloadTask(EmojiCacheManager cacheManager, String fileId, int fileType, String path, byte[] data, CountDownLatch countDownLatch) {
        this.cacheManager = cacheManager;
        this.fileId = fileId;

        this.fileType = fileType;

        this.path = path;
        bytes = data;
        this.latch = countDownLatch;

    }

    @Override


    public void run() {
        FileCleaner.getInstance().download(String.valueOf(fileId), fileType, 0L, path, bytes, null, null, null, new EmojiDownloadListener(this));

    }
}
