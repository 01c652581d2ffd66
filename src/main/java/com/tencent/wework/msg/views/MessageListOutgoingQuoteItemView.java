/*
 * Outgoing quote message view. It supplies only the outgoing container layout, the quote content
 * layout and type code 102; all behaviour comes from the base class.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.zwfw.YueZhengYi.R;

public class MessageListOutgoingQuoteItemView extends MessageListQuoteMessageBaseItemView {
    public MessageListOutgoingQuoteItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.message_list_outgoing_item_container_layout;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.message_list_outgoing_quote_item_content_layout;
    }

    @Override
    public int getType() {
        return 102;
    }
}
