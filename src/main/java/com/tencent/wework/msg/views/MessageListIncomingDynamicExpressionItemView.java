package com.tencent.wework.msg.views;

import android.content.Context;

import com.zwfw.YueZhengYi.R;

/**
 * Incoming sticker row: the sticker on the sender's side, with the sender's photo.
 */
public class MessageListIncomingDynamicExpressionItemView extends MessageListDynamicExpressionBaseItemView {

    public MessageListIncomingDynamicExpressionItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.message_list_incoming_item_container_layout;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.message_list_dynamic_expression_item_layout;
    }

    @Override
    public int getType() {
        return 10;
    }

    /** An incoming row names its sender above the content (the list gives the name in groups only). */
    @Override
    protected boolean isTitleEnabled() {
        return true;
    }
}
