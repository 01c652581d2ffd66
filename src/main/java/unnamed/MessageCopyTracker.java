package unnamed;

import com.tencent.wework.msg.model.MessageItem;

/**
 * Remembers the message last copied from a chat: which message, and whether only part of its
 * text was copied.
 */
public class MessageCopyTracker {
    private static final String TAG = "MessageCopyTracker";
    private static final MessageCopyTracker sInstance = new MessageCopyTracker();

    private long conversationId = 0;
    private long localId = 0;
    private boolean partial = false;

    private MessageCopyTracker() {
    }

    public static MessageCopyTracker getInstance() {
        return sInstance;
    }

    /** A null item (the row lost its message) leaves the last record in place. */
    public void onCopy(boolean partial, MessageItem item) {
        if (item == null) {
            return;
        }
        this.conversationId = item.getConversationId();
        this.localId = item.getLocalId();
        this.partial = partial;
        Logger2.d(TAG, "onCopy", conversationId, localId, "partial:", partial);
    }
}
