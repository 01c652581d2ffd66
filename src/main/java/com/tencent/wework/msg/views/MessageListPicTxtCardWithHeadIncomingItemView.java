/*
 * Incoming-message variant of the picture-and-text card item with an avatar: it uses the incoming
 * background and container layouts and opens a chat with the sender. It also tightens the paddings
 * and margins of the card. Those layout adjustments in initView and bindData sit in catch-all
 * blocks, so a missing view or layout params of another type leave the default styling instead of
 * failing.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Rect;
import android.widget.RelativeLayout;

import com.tencent.wework.msg.model.MessageItem;
import com.zwfw.YueZhengYi.R;

import unnamed.StringUtil;
import unnamed.AppContext;
import unnamed.Conversation2;
import unnamed.FeatureSwitch;

public class MessageListPicTxtCardWithHeadIncomingItemView extends MessageListPicTxtCardItemView {

    public MessageListPicTxtCardWithHeadIncomingItemView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        super.initView();

        // The background is set outside the try block, so it applies even when the padding changes
        // fail.
        getContainerView().setBackgroundResource(getBackgroundRes());
        try {
            /// 调整样式距离
            getContainerView().setPadding(AppContext.dp2px(5.0f), getContainerView().getPaddingTop(), 0, getContainerView().getPaddingBottom());

            // Timestamp padding is derived from the item view's vertical padding, with 3 dp added
            // at the bottom; this step is skipped when there is no timestamp view.
            if (getTimestampView() != null) {
                getTimestampView().setPadding(AppContext.dp2px(1.0f), getItemView().getPaddingTop(),
                        AppContext.dp2px(0.5f), getItemView().getPaddingBottom() + AppContext.dp2px(3.0f));
            }

            // A ClassCastException or NullPointerException here is swallowed by the catch below.
            RelativeLayout.LayoutParams mainPicContainerLayout = (RelativeLayout.LayoutParams) getItemView().getMainPicContainer().getLayoutParams();
            mainPicContainerLayout.leftMargin = AppContext.dp2px(10.0f);
            mainPicContainerLayout.rightMargin = AppContext.dp2px(10.0f);
            getItemView().getMainPicContainer().setLayoutParams(mainPicContainerLayout);

        } catch (Throwable e) {

        }

    }

    @Override
    public void bindData(Conversation2 conversation, MessageItem messageItem) {
        super.bindData(conversation, messageItem);
        /// 调整样式距离
        try {
            // The title container gets an 8 dp top margin only when mTitle is non-empty.
            if (!StringUtil.isEmpty(mTitle)) {
                RelativeLayout.LayoutParams mainTitleContainerLayout = (RelativeLayout.LayoutParams) getItemView().getMainTitleContainer().getLayoutParams();
                mainTitleContainerLayout.topMargin = AppContext.dp2px(8.0f);
                getItemView().getMainTitleContainer().setLayoutParams(mainTitleContainerLayout);
            }

            // 10 dp on the left and right passes the positive-side check in setSubWrapItemsLayout,
            // so every sub item present at this point gets the padding.
            getItemView().setSubWrapItemsLayout(new Rect(AppContext.dp2px(10.0f), 0, AppContext.dp2px(10.0f), 0));
        } catch (Throwable e) {

        }
    }

    @Override
    protected void openSenderChat() {
        // Opens a chat with the message's sender, passing this item's conversation id.
        FeatureSwitch.openChat(getActivity(), getMessageItem().getSenderId(), mConversationId);
    }

    @Override
    protected boolean showAvatar() {
        return true;
    }

    @Override
    protected int getBackgroundRes() {
        return R.drawable.message_incoming_text_background;
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.message_list_incoming_item_container_layout;
    }

    @Override
    protected int getReplacementLayoutRes() {
        return R.layout.message_list_card_app_replacement_with_head_layout;
    }
}
