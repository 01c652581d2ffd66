package unnamed;

import com.tencent.wework.common.utils.FileUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The files queued to go into a conversation (the forward confirm dialog's files): each is sent as
 * a file message, or a picture as an image message, when the queue is forwarded.
 */
public class MessageCache {
    private static final String TAG = "MessageCache";
    private static final MessageCache sInstance = new MessageCache();

    /** The queued paths by conversation local id. */
    private final Map<Long, List<ForwardItem>> mForwardItems = new HashMap<>();

    /** How a queue goes out: with the option flag, the dialog's text follows the files as a message. */
    public static class ForwardOptions {
        private boolean mOptionFlag;

        public void setOptionFlag(boolean optionFlag) {
            mOptionFlag = optionFlag;
        }
    }

    private static class ForwardItem {
        final String path;
        final boolean asImage;
        final ForwardOptions options;

        ForwardItem(String path, boolean asImage, ForwardOptions options) {
            this.path = path;
            this.asImage = asImage;
            this.options = options;
        }
    }

    private MessageCache() {
    }

    public static MessageCache getInstance() {
        return sInstance;
    }

    /** Queues the file for the conversation (asImage: a picture sent as an image message). */
    public synchronized void addForwardItem(long conversationId, String path, boolean asImage, ForwardOptions options) {
        List<ForwardItem> items = mForwardItems.get(conversationId);
        if (items == null) {
            items = new ArrayList<>();
            mForwardItems.put(conversationId, items);
        }
        items.add(new ForwardItem(path, asImage, options));
    }

    /**
     * Sends the conversation's queued files of these options, in the order queued, then the text
     * when the options ask for it and it is not empty; the callback (may be null) hears 0, or -1
     * when a file could not be sent.
     */
    public static void forwardItems(long conversationId, CharSequence text, ForwardOptions options,
            com.tencent.weworklocal.foundation.callback.ICommonResultCallback callback) {
        List<ForwardItem> sent = new ArrayList<>();
        synchronized (sInstance) {
            List<ForwardItem> items = sInstance.mForwardItems.get(conversationId);
            for (int i = 0; items != null && i < items.size(); i++) {
                if (items.get(i).options == options) {
                    sent.add(items.remove(i--));
                }
            }
        }
        int errorCode = 0;
        MessageManager manager = MessageManager.getInstance();
        for (ForwardItem item : sent) {
            boolean ok = item.asImage ? manager.sendImage(conversationId, item.path)
                    : manager.sendFileMessage(conversationId, item.path, false);
            if (!ok) {
                errorCode = -1;
            }
        }
        Logger2.i(TAG, "forwardItems", conversationId, sent.size(), errorCode);
        if (options.mOptionFlag && !FileUtil.isNullOrNil(text == null ? null : text.toString().trim())) {
            manager.sendTextMessage(conversationId, text, null);
        }
        if (callback != null) {
            callback.onResult(errorCode);
        }
    }
}
