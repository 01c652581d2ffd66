package unnamed;

import com.tencent.wework.msg.views.MessageListJoinNotifyBaseItemView;

/**
 * Runnable that sets the join-notify item's selection state to true.
 */
public class JoinNotifyTipTask implements Runnable {

    public JoinNotifyTipTask(MessageListJoinNotifyBaseItemView joinNotifyItemView) {
        this.joinNotifyItemView = joinNotifyItemView;
    }

    final MessageListJoinNotifyBaseItemView joinNotifyItemView;

    @Override
    public void run() {
        this.joinNotifyItemView.updateSelectionState(true);
    }
}
