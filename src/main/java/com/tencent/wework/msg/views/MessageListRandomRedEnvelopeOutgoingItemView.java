/*
 * Outgoing random red envelope list item: outgoing container layout, random red envelope outgoing
 * content layout, and view type 34.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.zwfw.YueZhengYi.R;

public class MessageListRandomRedEnvelopeOutgoingItemView extends MessageListRedEnvelopeBaseItemView {
    public MessageListRandomRedEnvelopeOutgoingItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.message_list_outgoing_item_container_layout;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.message_list_random_red_envelope_outgoing_item_view_layout;

    }

    public int getType() {
        return 34;
    }
}
