package unnamed;

import com.tencent.wework.msg.model.MessageItem;

/**
 * What can be done with a message of a content type.
 */
public class ContentTypeUtil {

    private ContentTypeUtil() {
    }

    /**
     * Content types the sender may revoke once sent, besides text, links and mini programs (which
     * the chat checks itself): images, files, videos, voice, locations, stickers and chat records.
     */
    public static boolean isRevokableContentType(int contentType) {
        return MessageItem.isImageMessage(contentType)
                || MessageItem.isFileMessage(contentType)
                || MessageItem.isVideoMessage(contentType)
                || MessageItem.isVoiceMessage(contentType)
                || MessageItem.isLocation(contentType)
                || MessageItem.isDynamicExpression(contentType)
                || MessageItem.isForwardMessage(contentType);
    }
}
