/*
 * Runnable that, when run, adds the emergency item view it was given to favorites by calling that
 * view's addToFavorites.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListEmergencyBaseItemView;

/**
 * 收藏: adds the emergency card to favorites.
 */
public class FavoriteClickListener implements Runnable {

    final MessageListEmergencyBaseItemView view;

    public FavoriteClickListener(MessageListEmergencyBaseItemView messageListEmergencyBaseItemView) {
        this.view = messageListEmergencyBaseItemView;
    }

    @Override
    public void run() {
        view.addToFavorites();
    }
}
