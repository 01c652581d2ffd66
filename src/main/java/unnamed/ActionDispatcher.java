package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.msg.model.MessageItem;
import com.zwfw.YueZhengYi.R;

import java.util.Collections;
import java.util.List;

import wwcore.Favorites;

/**
 * Carries out the actions on messages chosen from the chat's menus; here, collecting them into
 * the signed-in user's favorites.
 */
public class ActionDispatcher {
    private static final String TAG = "ActionDispatcher";

    private static final ActionDispatcher sInstance = new ActionDispatcher();

    /** The favorite the user has open (its file previewed from the favorites); null when none. */
    private ChatRecordItem mSelectedFavorite;
    /** The message the user has open outside its chat (a file of a record); null when none. */
    private MessageItem mSelectedMessage;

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

    /** Collects messages of the conversation (the chat's multi-select) one by one, and tells the user once. */
    public void addFavoriteItems(long conversationId, List<MessageItem> items, Activity activity) {
        for (MessageItem item : items) {
            Logger2.d(TAG, "addFavoriteItems", conversationId, item.getLocalId(), item.getSubId());
            Favorites.get().addMessage(AccountUtil.getVid(), conversationId, item.getLocalId(), item.getSubId());
        }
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

    public ChatRecordItem getSelectedFavoriteItem() {
        return mSelectedFavorite;
    }

    public MessageItem getSelectedMessageItem() {
        return mSelectedMessage;
    }

    /** Whether the message of that local id is among the user's favorites. */
    public boolean checkSelectMessageFavoriteState(long messageId) {
        for (Favorites.Item item : Favorites.get().list(AccountUtil.getVid())) {
            if (item.text == null && item.messageId == messageId) {
                return true;
            }
        }
        return false;
    }

    /** Collects the favorite's message again (type: how it is collected, 1 a single message). */
    public void addFavorite(ChatRecordItem entity, int type, Activity activity) {
        Logger2.d(TAG, "addFavorite", entity.localId, type);
        MessageItem item = entity.messageItem;
        Favorites.get().addMessage(AccountUtil.getVid(), item.getConversationId(), item.getLocalId(), item.getSubId());
        ToastUtil.show(R.string.favorite_add_success);
    }

    /** Removes the favorite of that id from the user's favorites and tells the user. */
    public void cancelFavoriteByLocalId(long localId) {
        Logger2.d(TAG, "cancelFavoriteByLocalId", localId);
        if (Favorites.get().remove(AccountUtil.getVid(), localId)) {
            ToastUtil.show(R.string.favorite_cancel_success);
        }
    }

    /**
     * Sends the message held for forwarding to the contacts the picker returned in data; tells the
     * user it is sent when showToast.
     */
    public void handleForwardResult(Intent data, boolean showToast) {
        MessageManager.handleForwardResult(null, data, null, false, ContactPickerResult.getForwardMode(data));
        if (showToast) {
            ToastUtil.showToast(R.string.has_sent);
        }
    }

    /** Sends the favorite the user has open to the contacts the picker returned in data. */
    public void handleFavoriteForwardResult(Intent data) {
        if (mSelectedFavorite == null || mSelectedFavorite.messageItem == null) {
            Logger2.w(TAG, "handleFavoriteForwardResult", "no favorite");
            return;
        }
        MessageManager.handleForwardResult(null, data, Collections.singletonList(mSelectedFavorite.messageItem), false,
                ContactPickerResult.getForwardMode(data));
        ToastUtil.showToast(R.string.has_sent);
    }
}
