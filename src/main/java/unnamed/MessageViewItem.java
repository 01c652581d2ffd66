/*
 * List item wrapping a message, with its view type chosen from the message kind: 12 for images, 13
 * for dynamic expressions, 11 for null or anything else.
 */
package unnamed;

import com.tencent.wework.msg.model.MessageItem;

public class MessageViewItem extends ViewTypeItem {

    private MessageItem mMessageItem;

    public MessageViewItem(MessageItem item) {
        super(getViewType(item));

        mMessageItem = item;
    }

    public static int getViewType(MessageItem item) {
        if (item == null) {
            return 11;
        }
        // Images are tested first, so a message that is both an image and a dynamic expression
        // gets 12.
        if (item.isImageMessage()) {
            return 12;
        }
        if (item.isDynamicExpression()) {
            return 13;
        }
        return 11;
    }

    public MessageItem getMessageItem() {
        return mMessageItem;
    }
}
