package unnamed;

import com.tencent.wework.msg.views.MessageListTextBaseItemView;

/**
 * 收藏: the text is kept as a favorite text message.
 */
public class FavoriteTask implements Runnable {

    final MessageListTextBaseItemView view;

    public FavoriteTask(MessageListTextBaseItemView messageListTextBaseItemView) {
        this.view = messageListTextBaseItemView;
    }

    @Override
    public void run() {
        view.postReply();
    }
}
