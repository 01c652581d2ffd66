package unnamed;

import com.tencent.weworklocal.foundation.model.Conversation;

/**
 * The app's view of one conversation of the core: the core's conversation and what the chat
 * screens read from it.
 */
public class Conversation2 {

    private final Conversation mConversation;

    public Conversation2(Conversation conversation) {
        mConversation = conversation;
    }

    public Conversation getConversation() {
        return mConversation;
    }

    /** The session the conversation's messages are encrypted under; null when it has none. */
    public byte[] getSessionId() {
        if (mConversation == null || mConversation.getInfo() == null || mConversation.getInfo().extras == null) {
            return null;
        }
        return mConversation.getInfo().extras.sessionId;
    }
}
