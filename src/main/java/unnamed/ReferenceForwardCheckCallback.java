/*
 * File check callback used before a reference message is forwarded. onNoFiles forwards the
 * message, and the error hook shows a forwarding check toast rather than a dialog. Both flags pass
 * unchanged to the superclass.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListReferenceBaseItemView;
import com.zwfw.YueZhengYi.R;

public class ReferenceForwardCheckCallback extends FileCheckResultCallback2 {

    final MessageListReferenceBaseItemView view;

    public ReferenceForwardCheckCallback(MessageListReferenceBaseItemView messageListReferenceBaseItemView, boolean checkFiles, boolean showErrorTip) {
        super(checkFiles, showErrorTip);
        this.view = messageListReferenceBaseItemView;
    }

    @Override
    public void onNoFiles() {
        view.forwardMessage();
    }

    @Override
    public void showForwardErrorDialog() {
        ToastUtil.show(AppUtil.getString(R.string.file_check_forwarding));
    }

}
