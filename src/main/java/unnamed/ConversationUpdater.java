package unnamed;

import com.tencent.wework.common.utils.StatisticsUtil;

/**
 * Reports what happened to a conversation's files (downloaded, shared on) to the statistics.
 */
public class ConversationUpdater {
    private static final String TAG = "ConversationUpdater";

    private ConversationUpdater() {
    }

    /** A file of a message was downloaded (in a conversation of that type). */
    public static void reportDownloadFinished(String fileName, long senderId, long remoteId, int conversationType) {
        Logger2.i(TAG, "reportDownloadFinished", fileName, senderId, remoteId, conversationType);
        StatisticsUtil.report(78502565, "file_download_done", conversationType);
    }

    /** A file of a message was shared to WeChat. */
    public static void reportShareToWx(String fileName, long remoteId) {
        Logger2.i(TAG, "reportShareToWx", fileName, remoteId);
        StatisticsUtil.report(78502566, "file_share_wx_done");
    }

    /** The conversation's last message is now m: the conversation is kept and announced as changed. */
    public static void updateLastMessage(com.tencent.weworklocal.foundation.model.Conversation c,
            com.tencent.weworklocal.foundation.model.Message m) {
        c.getInfo().lastMessage = m.getInfo();
        ConversationManager.getInstance().updateConversations(new com.tencent.weworklocal.foundation.model.Conversation[] {c});
    }
}
