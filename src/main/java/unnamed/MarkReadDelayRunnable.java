/*
 * Deferred task that, when run, logs and then asks the host MessageManager to mark the captured
 * message id as read.
 */
package unnamed;

class MarkReadDelayRunnable implements Runnable {
    final MessageManager host;
    final long messageId;

    MarkReadDelayRunnable(MessageManager host, long messageId) {
        this.host = host;
        this.messageId = messageId;
    }

    @Override // java.lang.Runnable
    public void run() {
        Logger2.i(MessageManager.TAG, "markReadDelay");
        this.host.markRead(this.messageId);
    }
}
