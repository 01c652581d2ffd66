/*
 * Delayed step of CollectLogCallback that sends one log file as a file message. The conversation
 * id is read from the owner's fragment when the task runs.
 */
package unnamed;

import com.tencent.wework.msg.controller.MessageListFragment;

class DelayedSendFileTask implements Runnable {
    final CollectLogCallback owner;
    final String filePath;

    DelayedSendFileTask(CollectLogCallback owner, String filePath) {
        this.owner = owner;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        MessageManager.getInstance().sendFileMessage(MessageListFragment.getConversationId(owner.fragment), filePath, true);
    }
}
