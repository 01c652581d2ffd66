package unnamed;

import com.tencent.wework.msg.views.MessageListTextBaseItemView;

/**
 * 复制: copies the text and tells the user it was copied.
 */
public class CopyTask implements Runnable {

    final MessageListTextBaseItemView view;

    public CopyTask(MessageListTextBaseItemView messageListTextBaseItemView) {
        this.view = messageListTextBaseItemView;
    }

    @Override
    public void run() {
        view.doCopy();
        ToastUtil.show(com.tencent.qmui.R.string.has_copied, 1);
    }
}
