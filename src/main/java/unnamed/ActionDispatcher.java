package unnamed;

import android.app.Activity;

import com.zwfw.YueZhengYi.R;

import wwcore.Favorites;

/**
 * Carries out the actions on messages chosen from the chat's menus; here, collecting them into
 * the signed-in user's favorites.
 */
public class ActionDispatcher {
    private static final String TAG = "ActionDispatcher";

    private static final ActionDispatcher sInstance = new ActionDispatcher();

    private ActionDispatcher() {
    }

    public static ActionDispatcher getInstance() {
        return sInstance;
    }

    /** Collects one message (its sub message when subId is set) and tells the user. */
    public void addSingleFavoriteItem(long conversationId, long localMessageId, int subId, Activity activity) {
        Logger2.d(TAG, "addSingleFavoriteItem", conversationId, localMessageId, subId);
        Favorites.get().addMessage(AccountUtil.getVid(), conversationId, localMessageId, subId);
        ToastUtil.show(R.string.favorite_add_success);
    }

    /** Collects a text of the conversation as a text message and tells the user. */
    public void addSingleFavoriteItemAsTextMessage(Activity activity, long conversationId, String text) {
        Logger2.d(TAG, "addSingleFavoriteItemAsTextMessage", conversationId);
        Favorites.get().addText(AccountUtil.getVid(), conversationId, text);
        ToastUtil.show(R.string.favorite_add_success);
    }

    /**
     * Collects a link card (the message of that local id, which holds the link's title,
     * description, url and picture) as one favorite and tells the user.
     */
    public void addFavoriteLink(Activity activity, long conversationId, long localMessageId, String title,
            String desc, String url, String imageUrl) {
        Logger2.d(TAG, "addFavoriteLink", conversationId, localMessageId, title, url, imageUrl);
        Favorites.get().addMessage(AccountUtil.getVid(), conversationId, localMessageId, 0);
        ToastUtil.show(R.string.favorite_add_success);
    }

    /** Collects a card as a favorite link (the same as addFavoriteLink). */
    public void share(Activity activity, long conversationId, long localMessageId, String title, String desc,
            String url, String imageUrl) {
        addFavoriteLink(activity, conversationId, localMessageId, title, desc, url, imageUrl);
    }
}
