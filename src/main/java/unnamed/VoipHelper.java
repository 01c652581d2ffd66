package unnamed;

import com.tencent.weworklocal.foundation.logic.ConversationService;

/**
 * What a call from a conversation needs to know of it.
 */
public class VoipHelper {

    private VoipHelper() {
    }

    /** A secret (encrypted) conversation, whose calls are secret too; false for an unknown one. */
    public static boolean isSecretConversation(long conversationId) {
        Conversation2 conversation = ConversationManager.getInstance().getConversation(conversationId);
        return conversation != null && ConversationService.getService().conversationNeedEncrypt(conversation.getConversation());
    }
}
