/*
 * Forwards a document message with an Intent of extras. An external conversation sets the
 * external-to-inner folder tip flag and any other sets the forward-to-external folder tip flag.
 * Every forward also sets the wedrive flag before forwardMessageWithIntent.
 */
package unnamed;

import android.content.Intent;

import com.tencent.wework.msg.views.MessageListTcntDocBaseItemView;

/**
 * 实现转发
 */
public class TcntDocForwardTask implements Runnable {

    final MessageListTcntDocBaseItemView view;

    public TcntDocForwardTask(MessageListTcntDocBaseItemView messageListTcntDocBaseItemView) {
        this.view = messageListTcntDocBaseItemView;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        if (view.getConversationItem().isExternalConversation()) {
            intent.putExtra("select_extra_key_show_tips_external_forward_to_inner_folder", true);
        } else {
            intent.putExtra("select_extra_key_show_tips_forward_to_external_folder", true);
        }
        intent.putExtra("select_extra_key_is_wedrive", true);
        view.forwardMessageWithIntent(intent);
    }

}
