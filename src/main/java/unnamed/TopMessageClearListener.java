/*
 * Binds a top message bar's clear button to the fragment: a click passes the captured message item
 * to clearTopMessage, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.msg.controller.MessageListFragment;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.wework.msg.views.TopMessageBar;

/**
 * MessageListFragment中顶部消息清除监听器
 */
public class TopMessageClearListener implements TopMessageBar.OnClearClickListener {
    final MessageListFragment fragment;
    final MessageItem item;

    public TopMessageClearListener(MessageListFragment fragment, MessageItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClearBtnClicked(View v) {
        fragment.clearTopMessage(item);
    }
}
