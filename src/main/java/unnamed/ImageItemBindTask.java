package unnamed;

import com.tencent.wework.msg.views.MessageListImageBaseItemView;

/**
 * Runnable that adds the image item's message to favorites when run.
 */
public class ImageItemBindTask implements Runnable {

    public ImageItemBindTask(MessageListImageBaseItemView itemView) {
        this.imageItemView = itemView;
    }

    final MessageListImageBaseItemView imageItemView;

    @Override
    public void run() {
        imageItemView.addToFavorites();
    }
}
