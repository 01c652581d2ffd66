package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.tencent.wework.msg.model.MessageItem;
import com.zwfw.YueZhengYi.R;

import unnamed.Conversation2;
import unnamed.MessageIntentSpanListener;

/**
 * Base of the system notice rows (members added, group created, revoked message...): one line of
 * gray centered text, no photo and no bubble, not selectable. Subclasses change the text in
 * updateContent and take the taps on its links.
 */
public abstract class MessageListSystemInfoItemView<T extends MessageItem> extends MessageListBaseItemView<T>
        implements MessageIntentSpanListener {

    private MessageListSystemInfoContentView systemInfoView;

    protected int mSystemMessageType;
    protected long mSenderId;
    protected long mSendTime;
    protected long mServerTime;

    public MessageListSystemInfoItemView(Context context) {
        super(context);
    }

    public MessageListSystemInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.message_list_item_container_layout;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.message_list_system_info_item_layout;
    }

    @Override
    protected boolean isSelectable() {
        return false;
    }

    @Override
    protected boolean isLongClickAllowed() {
        return false;
    }

    @Override
    public void bindView() {
        super.bindView();
        systemInfoView = (MessageListSystemInfoContentView) findViewById(R.id.message_system_info_content);
    }

    @Override
    public void initView() {
        super.initView();
        systemInfoView.setOnClickListener(this);
    }

    protected final MessageListSystemInfoContentView getSystemInfoView() {
        return systemInfoView;
    }

    @Override
    public void bindItem(Conversation2 conversation, MessageItem messageItem) {
        super.bindItem(conversation, messageItem);
        if (messageItem != null) {
            bindMessage(conversation, messageItem);
        }
    }

    /**
     * Keeps the notice's own values (its type is the item's view type, the sender, the times) and
     * shows its text.
     */
    public void bindMessage(Conversation2 conversation, MessageItem messageItem) {
        mSystemMessageType = messageItem.getViewType();
        mSenderId = messageItem.getSenderId();
        mSendTime = messageItem.getSendTime();
        mServerTime = receivedTime;
        updateContent();
    }

    protected final CharSequence getContent() {
        T item = getMessageItem();
        return item != null ? item.getContent() : "";
    }

    /**
     * Shows the notice text; its links come back to handleMessageIntentSpanClicked.
     */
    protected void updateContent() {
        systemInfoView.setContent(getContent());
        systemInfoView.setMessageIntentSpanClickLisener(this);
    }

    /**
     * Posts an operation on this notice's message to the chat (event topic
     * "event_topic_message_item_operation").
     */
    protected final void performOperation(int operationType) {
        postItemOperation(localMessageId, operationType);
    }

    /**
     * A link of the notice that no subclass takes starts its intent.
     */
    @Override
    public boolean handleMessageIntentSpanClicked(Intent intent, String spanName) {
        if (intent == null) {
            return false;
        }
        getContext().startActivity(intent);
        return true;
    }
}
