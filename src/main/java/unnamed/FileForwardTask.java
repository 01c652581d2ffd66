package unnamed;

import android.content.Intent;

import com.tencent.wework.msg.views.MessageListFileBaseItemView;

public class FileForwardTask implements Runnable {

    public FileForwardTask(MessageListFileBaseItemView itemView) {
        this.itemView = itemView;
    }

    final MessageListFileBaseItemView itemView;

    @Override
    public void run() {
        final Intent intent = new Intent();
        // Only enterprise-disk files get extras; for any other file the Intent stays empty.
        if (MessageListFileBaseItemView.accessIsEnterpriseDisk(itemView)) {
            // External conversations get the external-to-inner-folder tip key, and internal ones
            // get the forward-to-external-folder key.
            if (itemView.getConversationItem().isExternalConversation()) {
                intent.putExtra("select_extra_key_show_tips_external_forward_to_inner_folder", true);
            } else {
                intent.putExtra("select_extra_key_show_tips_forward_to_external_folder", true);
            }
            intent.putExtra("select_extra_key_is_wedrive", true);
        }
        FileCheckUtil.checkItemsForForwardAll(itemView.mConversationId, new ForwardIntentCallback(this, true, true, intent), itemView.getMessageItem());
    }
}
