/*
 * A finish listener for checkFileThenRun. It unregisters from TaskStateDispatcher, records the
 * validity flag against the message's local file path through setSkipped, and then runs the
 * waiting action.
 */
package unnamed;

import com.tencent.wework.msg.model.MessageItem;

final class FileDownloadCallback2 extends FileCheckTask {
    final MessageItem messageItem;
    final Runnable runnable;

    FileDownloadCallback2(MessageItem messageItem, Runnable runnable) {
        this.messageItem = messageItem;
        this.runnable = runnable;
    }

    @Override
    public void onFinished(boolean isValid) {
        TaskStateDispatcher.getInstance().removeListener(this);

        String localFilePath = FileCheckUtil.getLocalFilePath(messageItem);
        FileCheckManager.getInstance().setSkipped(localFilePath, isValid);

        runnable.run();
    }
}
