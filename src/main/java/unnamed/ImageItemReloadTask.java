package unnamed;

import com.tencent.wework.msg.views.MessageListImageBaseItemView;

/**
 * Runnable that runs the image item's revoke action when executed.
 */
public class ImageItemReloadTask implements Runnable {

    public ImageItemReloadTask(MessageListImageBaseItemView itemView) {
        this.imageItemView = itemView;
    }

    final MessageListImageBaseItemView imageItemView;

    @Override
    public void run() {
        imageItemView.doRevoke();
    }
}
