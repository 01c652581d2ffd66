/*
 * Fills in the outgoing sticker row: the outgoing container wraps the shared sticker content
 * layout, and the row reports view type 9, while binding and taps come from the sticker base
 * class.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.zwfw.YueZhengYi.R;

/**
 * Outgoing sticker row: the sticker on the user's own side.
 */
public class MessageListOutgoingDynamicExpressionItemView extends MessageListDynamicExpressionBaseItemView {

    public MessageListOutgoingDynamicExpressionItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        // The same outgoing container the voice and call rows use, which puts the sticker on the
        // user's side.
        return R.layout.message_list_outgoing_item_container_layout;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.message_list_dynamic_expression_item_layout;
    }

    @Override
    public int getType() {
        return 9;
    }
}
