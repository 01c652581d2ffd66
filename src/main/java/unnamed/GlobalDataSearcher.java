package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.tencent.wework.msg.model.MessageItem;
import com.tencent.wework.msg.model.RichTextMessageItem;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;

import java.util.ArrayList;
import java.util.List;

import wwcore.ChatModels;
import wwcore.Chats;
import wwcore.Favorites;

/**
 * The global search's search of the signed-in user's favorites: the collected messages (and texts
 * saved as messages) whose text holds the key, newest first, answered on the main looper.
 */
public class GlobalDataSearcher {
    private static final String TAG = "GlobalDataSearcher";

    /** The favorites found for the key. */
    public interface Callback {
        void onFileSearchResultCallback(List<ChatRecordItem> searchItems);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Callback mCallback;
    private String mSearchKey = "";

    public GlobalDataSearcher(Callback callback) {
        mCallback = callback;
    }

    /**
     * Searches the favorites of one conversation (0 for all) for the key; scene is the search's
     * scene, logged. isFirst drops an answer still waiting for an older key.
     */
    public void search(long conversationId, String key, int scene, boolean isFirst) {
        final String searchKey = key == null ? "" : key.trim();
        if (isFirst) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mSearchKey = searchKey;
        Logger2.d(TAG, "search", conversationId, searchKey, "scene", scene);
        if (StringUtil.isEmpty(searchKey)) {
            return;
        }
        final List<ChatRecordItem> found = new ArrayList<>();
        for (Favorites.Item item : Favorites.get().list(AccountUtil.getVid())) {
            if (conversationId != 0 && item.conversationId != conversationId) {
                continue;
            }
            WwMessage.Message info;
            if (item.text != null) {
                if (!Chats.matches(item.text, searchKey)) {
                    continue;
                }
                info = new WwMessage.Message();
                info.conversationId = item.conversationId;
                info.contentType = Chats.CONTENT_TEXT;
                info.content = RichTextMessageItem.toContent(item.text);
                info.sendTime = (int) (item.time / 1000);
            } else {
                Chats.Msg msg = Chats.get().msg(item.messageId);
                if (msg == null || !Chats.matches(msg.text(), searchKey)) {
                    continue;
                }
                info = ChatModels.messageInfo(msg);
            }
            found.add(new ChatRecordItem(MessageItem.buildTemp(item.conversationId, info), item.id));
        }
        mHandler.post(() -> {
            if (searchKey.equals(mSearchKey) && mCallback != null) {
                mCallback.onFileSearchResultCallback(found);
            }
        });
    }
}
