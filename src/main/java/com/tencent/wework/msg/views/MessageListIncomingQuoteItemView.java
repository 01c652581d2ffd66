package com.tencent.wework.msg.views;

import android.content.Context;

import com.zwfw.YueZhengYi.R;

/**
 * Incoming quote row. Only the layouts and the type value are defined here.
 */
public class MessageListIncomingQuoteItemView extends MessageListQuoteMessageBaseItemView {
    public MessageListIncomingQuoteItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.message_list_incoming_item_container_layout;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.message_list_incoming_quote_item_content_layout;
    }

    @Override
    public int getType() {
        return 103;
    }

    /** An incoming row names its sender above the content (the list gives the name in groups only). */
    @Override
    protected boolean isTitleEnabled() {
        return true;
    }
}
