/*
 * Save action for a document message: in an external conversation it shows a not-supported message
 * dialog with a single confirm button and stops, and otherwise it calls the view's recycle.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.msg.views.MessageListTcntDocBaseItemView;
import com.zwfw.YueZhengYi.R;

/**
 * 保存到微盘
 */
public class TcntDocSaveTask implements Runnable {

    final MessageListTcntDocBaseItemView view;

    public TcntDocSaveTask(MessageListTcntDocBaseItemView messageListTcntDocBaseItemView) {
        this.view = messageListTcntDocBaseItemView;
    }

    @Override
    public void run() {
        if (view.getConversationItem().isExternalConversation()) {
            Context context = this.view.getContext();
            DialogUtil2.showMessageDialog(context, (String) null, StringResUtil.formatText(AppUtil.getString(R.string.wechat_on_save_to_qy_disk_not_support)), AppUtil.getString(com.tencent.qmui.R.string.common_sure), null, null);
            return;
        }
        view.recycle();
    }

}
