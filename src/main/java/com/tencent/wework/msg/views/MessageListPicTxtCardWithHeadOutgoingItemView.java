/*
 * Outgoing-message variant of the picture-and-text card item with an avatar. It supplies the
 * outgoing background and container layout and shares the with-head replacement layout with the
 * incoming variant. The background is applied to the container after the base initView.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.zwfw.YueZhengYi.R;

public class MessageListPicTxtCardWithHeadOutgoingItemView extends MessageListPicTxtCardItemView {

    public MessageListPicTxtCardWithHeadOutgoingItemView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        super.initView();
        getContainerView().setBackgroundResource(getBackgroundRes());
    }

    @Override
    protected boolean showAvatar() {
        return true;
    }

    @Override
    protected int getBackgroundRes() {
        return R.drawable.message_outgoing_text_background;
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.message_list_outgoing_item_container_layout;
    }

    @Override
    protected int getReplacementLayoutRes() {
        return R.layout.message_list_card_app_replacement_with_head_layout;
    }
}
