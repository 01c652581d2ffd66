package unnamed;

import com.tencent.weworklocal.foundation.logic.ConversationService;

/**
 * Fetches the signed-in user's messages from the core again (with message encryption on, the
 * main screen does it once its loading is over, so the list shows the decrypted messages).
 */
public class MessageSyncer {
    private static final String TAG = "MessageSyncer";

    private MessageSyncer() {
    }

    public static void syncMessage() {
        Logger2.i(TAG, "syncMessage");
        ConversationService.getService().Sync();
    }
}
