package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.wework.msg.model.MessageItem;
import com.zwfw.YueZhengYi.R;

import unnamed.Conversation2;
import unnamed.FileCheckUtil;
import unnamed.ReferenceFavoriteCheckCallback;
import unnamed.ReferenceForwardCheckCallback;
import unnamed.ReferenceMenuCallback;
import unnamed.ViewUtil;

/**
 * The base of the reference rows: a message that carries other messages (a forwarded chat
 * record), shown as its title over the first entries. The files inside are checked before it is
 * forwarded or kept: the long-press menu waits for that check (ReferenceMenuCallback), and so do
 * its forward and favorite entries.
 */
public abstract class MessageListReferenceBaseItemView extends MessageListCommonItemView<MessageItem> {

    private TextView titleView;
    private TextView contentView;

    public MessageListReferenceBaseItemView(Context context) {
        super(context);
    }

    public MessageListReferenceBaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The menu's forward entry: forwards once the files inside pass the check. */
    public static void onForwardItemClick(MessageListReferenceBaseItemView view) {
        FileCheckUtil.checkItemsForForwardAll(view.mConversationId, new ReferenceForwardCheckCallback(view, true, true), view.getMessageItem());
    }

    /** The menu's favorite entry: keeps the message once the files inside pass the check. */
    public static void onFavoriteItemClick(MessageListReferenceBaseItemView view) {
        FileCheckUtil.checkItemsForForwardAll(view.mConversationId, new ReferenceFavoriteCheckCallback(view, true, true), view.getMessageItem());
    }

    @Override
    public void bindView() {
        super.bindView();
        titleView = (TextView) getContentView().findViewById(R.id.reference_title);
        contentView = (TextView) getContentView().findViewById(R.id.reference_content);
    }

    @Override
    public void bindItem(Conversation2 convItem, MessageItem messageItem) {
        super.bindItem(convItem, messageItem);
        if (messageItem == null) {
            return;
        }
        titleView.setText(messageItem.getExtraContent());
        if (TextUtils.isEmpty(messageItem.getContent())) {
            ViewUtil.hide(contentView);
        } else {
            contentView.setText(messageItem.getContent());
            ViewUtil.show(contentView);
        }
    }

    /**
     * The menu shows once the files inside are checked: a check that forbids them (2) leaves out
     * forward, favorite and multi-select.
     */
    @Override
    protected void handleDebugLongClick() {
        super.handleDebugLongClick();
        FileCheckUtil.checkItemsForForwardAll(mConversationId, new ReferenceMenuCallback(this), getMessageItem());
    }
}
