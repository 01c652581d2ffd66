package unnamed;

import com.tencent.wework.msg.views.MessageListJoinNotifyBaseItemView;

/**
 * Runnable that deletes the join-notify item's message when it runs.
 */
public class JoinNotifyRedrawTask implements Runnable {

    public JoinNotifyRedrawTask(MessageListJoinNotifyBaseItemView joinNotifyItemView) {
        this.joinNotifyItemView = joinNotifyItemView;
    }

    final MessageListJoinNotifyBaseItemView joinNotifyItemView;

    @Override
    public void run() {
        this.joinNotifyItemView.deleteMessage();
    }
}
