package com.tencent.wework.msg.views;

import android.content.Context;

import com.zwfw.YueZhengYi.R;

/**
 * Incoming location row: the place on the sender's side, with the sender's photo.
 */
public class MessageListIncomingLocationItemView extends MessageListLocationBaseItemView {

    public MessageListIncomingLocationItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.message_list_incoming_item_container_layout;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.message_list_common_location_item_layout;
    }

    /** An incoming row names its sender above the content (the list gives the name in groups only). */
    @Override
    protected boolean isTitleEnabled() {
        return true;
    }

    /**
     * The counterpart of the outgoing location row's type 15.
     */
    @Override
    public int getType() {
        return 20;
    }
}
