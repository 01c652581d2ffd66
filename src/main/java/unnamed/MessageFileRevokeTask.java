package unnamed;

import com.tencent.wework.msg.views.MessageListFileBaseItemView;

/**
 * Runnable that runs the item view's revoke action when executed.
 */
public class MessageFileRevokeTask implements Runnable {

    public MessageFileRevokeTask(MessageListFileBaseItemView itemView) {
        this.itemView = itemView;
    }

    final MessageListFileBaseItemView itemView;

    @Override
    public void run() {
        itemView.doRevoke();
    }
}
