package unnamed;

import com.tencent.wework.msg.views.MessageListImageBaseItemView;

/**
 * Runnable that shows the image item's debug info when run.
 */
public class ImageDebugInfoTask implements Runnable {

    public ImageDebugInfoTask(MessageListImageBaseItemView itemView) {
        this.imageItemView = itemView;
    }

    final MessageListImageBaseItemView imageItemView;

    @Override
    public void run() {
        imageItemView.showDebugInfo();
    }
}
