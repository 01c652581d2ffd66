package unnamed;

import com.tencent.wework.msg.views.MessageListFileBaseItemView;

/**
 * Runnable that revokes the item view's message when run: the SaaS menu's revoke entry.
 */
public class SaasRevokeTask implements Runnable {

    public SaasRevokeTask(MessageListFileBaseItemView itemView) {
        this.itemView = itemView;
    }

    final MessageListFileBaseItemView itemView;

    @Override
    public void run() {
        itemView.doRevoke();
    }
}
