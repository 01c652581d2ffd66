/*
 * Incoming random red envelope list item: incoming container layout, random red envelope incoming
 * content layout, and view type 35.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.zwfw.YueZhengYi.R;

public class MessageListRandomRedEnvelopeIncomingItemView extends MessageListRedEnvelopeBaseItemView {
    public MessageListRandomRedEnvelopeIncomingItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.message_list_incoming_item_container_layout;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.message_list_random_red_envelope_incoming_item_view_layout;
    }

    public int getType() {
        return 35;
    }
}
