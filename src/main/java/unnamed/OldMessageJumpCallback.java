/*
 * Completes a lookup of an original message. It logs the result with the app info of the
 * fragment's stored old message, then either jumps the list to the found message's remote ID or
 * shows a toast saying the original could not be found.
 */
package unnamed;

import com.tencent.wework.msg.controller.MessageListFragment;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.foundation.callback.IPickMessageCallback;
import com.tencent.weworklocal.foundation.model.Message;
import com.zwfw.YueZhengYi.R;

/**
 * MessageListFragment中老消息跳转回调
 */
public class OldMessageJumpCallback implements IPickMessageCallback {
    final MessageListFragment fragment;

    public OldMessageJumpCallback(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int errorCode, Message message) {
        Logger.d("MessageListFragment", "handleJumpToOldMsg GetMessageByAppInfo()", errorCode, message == null, StringUtils.toDisplayString(MessageListFragment.getOldMessage(fragment).appinfo));
        // A nonzero code, a null message or info, or a revoked message all lead to the toast.
        if (errorCode == 0
                && message != null && message.getInfo() != null && !MessageItem.isRevoked(message)) {
            MessageListFragment.jumpToMessage(fragment, message.getInfo().remoteId);
        } else {
            ToastUtil.showToast(R.string.message_list_message_unfind_original_msg_prompt);
        }
    }
}
