package unnamed;

import com.tencent.wework.msg.views.MessageListImageBaseItemView;

/**
 * Runnable that calls updateImageState with true for its item view.
 */
public class ImageSelectTask implements Runnable {

    public ImageSelectTask(MessageListImageBaseItemView itemView) {
        this.imageItemView = itemView;
    }

    final MessageListImageBaseItemView imageItemView;

    @Override
    public void run() {
        MessageListImageBaseItemView.updateImageState(imageItemView, true);
    }
}
