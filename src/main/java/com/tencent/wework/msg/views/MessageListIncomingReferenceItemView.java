package com.tencent.wework.msg.views;

import android.content.Context;

import com.zwfw.YueZhengYi.R;

/**
 * Incoming reference row: the chat record on the sender's side, with the sender's photo.
 */
public class MessageListIncomingReferenceItemView extends MessageListReferenceBaseItemView {

    public MessageListIncomingReferenceItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.message_list_incoming_item_container_layout;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.message_list_incoming_reference_item_layout;
    }

    /** An incoming row names its sender above the content (the list gives the name in groups only). */
    @Override
    protected boolean isTitleEnabled() {
        return true;
    }

    /**
     * The counterpart of the outgoing reference row's type 12.
     */
    @Override
    public int getType() {
        return 17;
    }
}
