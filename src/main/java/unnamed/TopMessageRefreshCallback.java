/*
 * Refreshes the pinned group message from a fetched top message. On success it builds a temporary
 * MessageItem for the fragment's conversation, stores it with the raw message, and binds it to the
 * bar. When refreshTopBar is set, it also refreshes the bar's visibility. On any failure it hides
 * the top message bar instead.
 */
package unnamed;

import com.tencent.wework.msg.controller.MessageListFragment;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.foundation.callback.IPickMessageCallback;
import com.tencent.weworklocal.foundation.model.Message;

/**
 * MessageListFragment中群消息置顶刷新回调
 */
public class TopMessageRefreshCallback implements IPickMessageCallback {
    final MessageListFragment fragment;
    final boolean refreshTopBar;

    public TopMessageRefreshCallback(MessageListFragment fragment, boolean refreshTopBar) {
        this.fragment = fragment;
        this.refreshTopBar = refreshTopBar;
    }

    @Override
    public void onResult(int errorCode, Message topMessage) {
        Logger.d("MessageListFragment", "[群消息置顶] refreshTopMessageBar GetTopMessage onResult: ", errorCode, topMessage == null);
        // Failure here means a nonzero code, a null message or a null info.
        if (errorCode == 0 && topMessage != null && topMessage.getInfo() != null) {
            MessageItem topItem = MessageItem.buildTemp(MessageListFragment.getConversationId(fragment), topMessage.getInfo());
            MessageListFragment.setTopMessage(fragment, topItem, topMessage);
            MessageListFragment.bindTopMessageItem(fragment, topItem);
            if (refreshTopBar) {
                MessageListFragment.refreshTopMessageBarVisibility(fragment);
            }
        } else {
            ViewUtil.setVisible(MessageListFragment.getTopMessageBar(fragment, false), false);
        }

    }
}
