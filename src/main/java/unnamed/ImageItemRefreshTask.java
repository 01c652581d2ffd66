package unnamed;

import com.tencent.wework.msg.views.MessageListImageBaseItemView;

/**
 * Runnable that forwards the image item's message when run.
 */
public class ImageItemRefreshTask implements Runnable {

    public ImageItemRefreshTask(MessageListImageBaseItemView itemView) {
        this.imageItemView = itemView;
    }

    final MessageListImageBaseItemView imageItemView;

    @Override
    public void run() {
        imageItemView.forwardMessage();
    }
}
