package unnamed;

import com.tencent.weworklocal.foundation.model.Conversation;
import com.zwfw.YueZhengYi.R;

/**
 * Group chats that take outside users (of the chat app the corp's outside contacts use).
 */
public class WxGroupUtil {

    private WxGroupUtil() {
    }

    /** Whether a group may take outside users: the corp allows outside contacts. */
    public static boolean isWxGroupSupported() {
        return CorpAccountHelper.isCorpAllowOutFriend();
    }

    /** As isWxGroupSupported, for a group started from a shared link. */
    public static boolean isWxGroupSupportedForLink() {
        return isWxGroupSupported();
    }

    /**
     * The text telling that count members are more than a group takes (conversation: the group
     * they go to, null for a new one; every group takes as many); null when they fit.
     */
    public static String getWxGroupOverrunMessage(Conversation conversation, int count) {
        int limit = ConversationManager.getMemberLimit();
        return count > limit ? AppContext.getString(R.string.js_chat_wxgroup_overrun, limit) : null;
    }
}
