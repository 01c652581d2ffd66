package com.tencent.wework.msg.views;

import android.content.Context;

import com.tencent.qmui.R;
import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.msg.model.MessageItem;

import unnamed.Conversation2;

/**
 * Incoming text row: the text bubble on the sender's side, with the sender's photo.
 */
public class MessageListIncomingTextItemView extends MessageListTextBaseItemView {

    public MessageListIncomingTextItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return com.zwfw.YueZhengYi.R.layout.message_list_incoming_item_container_layout;
    }

    @Override
    protected int getContentViewId() {
        return com.zwfw.YueZhengYi.R.layout.message_list_incoming_text_item_content_layout;
    }

    /**
     * The counterpart of the outgoing text row's type 0.
     */
    @Override
    public int getType() {
        return 5;
    }

    /** An incoming row names its sender above the content (the list gives the name in groups only). */
    @Override
    protected boolean isTitleEnabled() {
        return true;
    }

    @Override
    public void bindItem(Conversation2 conversationItem, MessageItem msgItem) {
        super.bindItem(conversationItem, msgItem);

        // Reapplied on every bind because rows are recycled.
        BaseLinearLayout layout = findViewById(R.id.main_content);
        if (layout != null) {
            layout.setClipType(3, false);
        }
    }
}
