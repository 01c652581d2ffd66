/*
 * Runnable that, when run, calls deleteMessage on the held merged single item view; nothing
 * happens until something runs it.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListPVMergeSingleBaseItemView;

public class PVMergeSingleResetTask implements Runnable {

    final MessageListPVMergeSingleBaseItemView itemView;

    public PVMergeSingleResetTask(MessageListPVMergeSingleBaseItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void run() {
        itemView.deleteMessage();
    }
}
