package unnamed;

import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's chats whose records the storage screen can clean: load fetches them from the core,
 * getItemList gives the last fetched list.
 */
public class ChatManager {
    public static final ChatManager instance = new ChatManager();

    private final List<Conversation2> mItems = new ArrayList<>();

    private ChatManager() {
    }

    public void load() {
        ConversationService.getService().GetConversationList((errorCode, conversations) -> {
            if (errorCode != 0 || conversations == null) {
                Logger2.w("ChatManager", "load", errorCode);
                return;
            }
            mItems.clear();
            for (Conversation conversation : conversations) {
                mItems.add(new Conversation2(conversation));
            }
        });
    }

    public List<Conversation2> getItemList() {
        return new ArrayList<>(mItems);
    }
}
