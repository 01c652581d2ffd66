package unnamed;

import com.tencent.wework.msg.model.MessageItem;

/**
 * Holds the message being forwarded while the user picks where to send it.
 */
public class ForwardHelper {
    private static final ForwardHelper sInstance = new ForwardHelper();

    private MessageItem forwardItem;

    private ForwardHelper() {
    }

    public static ForwardHelper getInstance() {
        return sInstance;
    }

    /** The message a forward starts with; null clears it. */
    public void setForwardItem(MessageItem item) {
        this.forwardItem = item;
    }

    /** The message being forwarded, for the picker's result; null when none. */
    public MessageItem getForwardItem() {
        return forwardItem;
    }
}
