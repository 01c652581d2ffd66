/*
 * Runnable that shows the index captured at construction on the held picture-text card view, so a
 * later run still uses that index.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListPicTxtCardBaseItemView;

public class PicTxtCardShowIndexRunnable implements Runnable {

    final MessageListPicTxtCardBaseItemView itemView;
    final int index;

    public PicTxtCardShowIndexRunnable(MessageListPicTxtCardBaseItemView itemView, int index) {
        this.itemView = itemView;
        this.index = index;
    }

    @Override
    public void run() {
        itemView.showIndex(index);
    }
}
