/*
 * Fills in the outgoing voice row: the outgoing container around an outgoing-only voice content
 * layout, reported as view type 3, with binding and playback left to the voice base class.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.zwfw.YueZhengYi.R;

/**
 * Outgoing voice row: the voice on the user's own side.
 */
public class MessageListOutgoingVoiceItemView extends MessageListVoiceBaseItemView {

    public MessageListOutgoingVoiceItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.message_list_outgoing_item_container_layout;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.message_list_outgoing_voice_item_layout;
    }

    @Override
    public int getType() {
        return 3;
    }
}
