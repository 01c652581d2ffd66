package unnamed;

import com.tencent.wework.msg.views.MessageListCommonItemView;
import com.tencent.weworklocal.foundation.callback.IRevokeMessageCallback;
import com.tencent.weworklocal.foundation.model.Message;
import com.zwfw.YueZhengYi.R;

/**
 * Adding a receipt to a sent message: once the original is revoked, its content is sent again
 * asking for a read receipt; a failed revoke leaves it as it was and says so.
 */
public class AddReceiptCallback implements IRevokeMessageCallback {
    final MessageListCommonItemView itemView;

    public AddReceiptCallback(MessageListCommonItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onResult(int failedType, Message message) {
        if (failedType != 0) {
            ToastUtil.showToast(R.string.message_list_add_receiption_failed);
            return;
        }
        MessageManager.getInstance().resendWithReceipt(itemView.getContext(), message);
    }
}
