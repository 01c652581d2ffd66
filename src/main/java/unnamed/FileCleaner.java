package unnamed;

import com.tencent.wework.msg.model.MessageItem;

/**
 * The file transfer's kinds of downloaded files, by the content type of the message that carries
 * them: each kind is kept and cleaned up on its own.
 */
public class FileCleaner {
    /** A file (documents and any other file). */
    public static final int TYPE_FILE = 1;
    /** A picture. */
    public static final int TYPE_IMAGE = 2;
    /** A video. */
    public static final int TYPE_VIDEO = 3;

    private FileCleaner() {
    }

    /** The kind of the file a message of this content type carries. */
    public static int getFileType(int contentType) {
        if (MessageItem.isImageMessage(contentType)) {
            return TYPE_IMAGE;
        }
        if (MessageItem.isVideoMessage(contentType)) {
            return TYPE_VIDEO;
        }
        return TYPE_FILE;
    }
}
