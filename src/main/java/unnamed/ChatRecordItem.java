package unnamed;

import com.tencent.wework.msg.model.MessageItem;

/** One collected (favorite) message: the message and the favorite's own id. */
public class ChatRecordItem {
    public final MessageItem messageItem;
    /** The favorite's id in the user's favorites. */
    public final long localId;

    public ChatRecordItem(MessageItem messageItem, long localId) {
        this.messageItem = messageItem;
        this.localId = localId;
    }

    public int getContentType() {
        return messageItem == null ? 0 : messageItem.getContentType();
    }
}
