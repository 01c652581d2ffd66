/*
 * Completion listener for an EmojiDownloadTask: onFinished counts down the task's latch, which
 * releases the thread waiting in downloadToTempFile; progress reports are ignored.
 */
package unnamed;

class EmojiDownloadListener implements FileCleaner.DownloadProgressListener {
    final EmojiDownloadTask task;

    EmojiDownloadListener(EmojiDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onProgressChanged(String path, int tmp, int total) {

    }

    @Override
    public void onFinished(String path, int total) {
        task.latch.countDown();
    }
}
