package unnamed;

import com.tencent.wework.msg.views.MessageListJoinNotifyBaseItemView;

/**
 * Runnable that runs the join-notify item's revoke action when executed.
 */
public class JoinNotifyReloadTask implements Runnable {

    public JoinNotifyReloadTask(MessageListJoinNotifyBaseItemView joinNotifyItemView) {
        this.joinNotifyItemView = joinNotifyItemView;
    }

    final MessageListJoinNotifyBaseItemView joinNotifyItemView;

    @Override
    public void run() {
        this.joinNotifyItemView.doRevoke();
    }
}
