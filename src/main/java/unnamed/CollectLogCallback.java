/*
 * Receives the two log paths from a log collection and sends each non-empty one as a file message
 * into the fragment's conversation. The C log is sent at once. The Java log is sent by a
 * DelayedSendFileTask posted to the main thread 2000 ms later.
 */
package unnamed;

import com.tencent.wework.msg.controller.MessageListFragment;

public class CollectLogCallback implements LogCollector.Listener {
    final MessageListFragment fragment;

    public CollectLogCallback(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLogResult(final String javaLogPath, final String cLogPath) {
        if (cLogPath != null && cLogPath.length() > 0) {
            MessageManager.getInstance().sendFileMessage(MessageListFragment.getConversationId(fragment), cLogPath, true);
        }
        if (null != javaLogPath && javaLogPath.length() > 0) {
            ThreadUtil2.runOnMainThread(new DelayedSendFileTask(this, javaLogPath), 2000L);
        }
        Logger2.d("MessageListFragment", "collectLog onResult javaLogPath: ", javaLogPath, " cLogPath: ", cLogPath);
    }
}
