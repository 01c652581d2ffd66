package unnamed;

import com.tencent.wework.msg.views.MessageListImageBaseItemView;

/**
 * Runnable that sets the image item's selection state to true when run.
 */
public class ImageTipTask implements Runnable {

    public ImageTipTask(MessageListImageBaseItemView itemView) {
        this.imageItemView = itemView;
    }

    final MessageListImageBaseItemView imageItemView;

    @Override
    public void run() {
        imageItemView.updateSelectionState(true);
    }
}
