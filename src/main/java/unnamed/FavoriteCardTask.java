package unnamed;

import com.tencent.wework.msg.views.MessageListTextCardBaseItemView;

/**
 * 收藏: adds the card to favorites as a link.
 */
public class FavoriteCardTask implements Runnable {

    final MessageListTextCardBaseItemView view;

    public FavoriteCardTask(MessageListTextCardBaseItemView messageListTextCardBaseItemView) {
        this.view = messageListTextCardBaseItemView;
    }

    @Override
    public void run() {
        view.addToFavorites();
    }
}
