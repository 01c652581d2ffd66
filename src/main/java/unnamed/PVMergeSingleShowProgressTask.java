/*
 * Runnable that, when run, calls updateSelectionState(true) on the held merged single item view;
 * that call is its only effect.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListPVMergeSingleBaseItemView;

public class PVMergeSingleShowProgressTask implements Runnable {

    final MessageListPVMergeSingleBaseItemView itemView;

    public PVMergeSingleShowProgressTask(MessageListPVMergeSingleBaseItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void run() {
        itemView.updateSelectionState(true);
    }
}
