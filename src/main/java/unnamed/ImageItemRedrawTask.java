package unnamed;

import com.tencent.wework.msg.views.MessageListImageBaseItemView;

/**
 * Runnable that deletes the image item's message when run.
 */
public class ImageItemRedrawTask implements Runnable {

    public ImageItemRedrawTask(MessageListImageBaseItemView itemView) {
        this.imageItemView = itemView;
    }

    final MessageListImageBaseItemView imageItemView;

    @Override
    public void run() {
        imageItemView.deleteMessage();
    }
}
