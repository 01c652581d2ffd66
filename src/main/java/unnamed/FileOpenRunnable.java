/*
 * Deferred open that FileCheckUtil.checkFileThenRun runs once the check allows it; it passes the
 * forward message's time and uin to the holder's openFile.
 */
package unnamed;

import com.tencent.wework.msg.model.MessageItem;

class FileOpenRunnable implements Runnable {
    final FileClickListener parentListener;
    final MessageItem messageItem;

    FileOpenRunnable(FileClickListener parentListener, MessageItem messageItem) {
        this.parentListener = parentListener;
        this.messageItem = messageItem;
    }

    @Override
    public void run() {
        parentListener.holder.openFile(messageItem, parentListener.holder.forwardMessage.time, parentListener.holder.forwardMessage.uin);
    }
}
