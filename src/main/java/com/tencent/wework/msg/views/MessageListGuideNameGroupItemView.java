/*
 * A notification row, of type 174, that shows the message text followed by a link inviting the
 * user to name the group. Click, long click and selection are all disabled, so the link span is
 * the only interaction. Tapping it opens an input dialog whose result goes to a
 * ConversationNameInputListener for the row's conversation.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.wework.msg.model.MessageItem;
import com.tencent.wework.msg.model.TextNotifyMessageItem;
import com.zwfw.YueZhengYi.R;

import unnamed.DialogUtil2;
import unnamed.Logger;
import unnamed.AppContext;
import unnamed.Conversation2;
import unnamed.ConversationNameInputListener;
import unnamed.MessageIntentSpanListener;
import unnamed.WeixinLinkHandler;

public class MessageListGuideNameGroupItemView extends MessageListBaseItemView<TextNotifyMessageItem> implements MessageIntentSpanListener {
    private MessageItemTextView textView;

    public MessageListGuideNameGroupItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        // The row type number 174 identifies this kind of item to the list.
        return 174;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.message_list_item_container_layout;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.message_list_guide_name_group_item_layout;
    }

    @Override
    protected boolean isLongClickAllowed() {
        return false;
    }

    @Override
    protected boolean isSelectable() {
        return false;
    }

    @Override
    protected boolean isClickAllowed() {
        return false;
    }

    @Override
    public void bindView() {
        super.bindView();

        textView = findViewById(R.id.message_list_modify_group_name_text_view);
    }

    @Override
    public void initView() {
        super.initView();

        // Registers this row to receive link-span taps from the text view;
        // handleMessageIntentSpanClicked handles them.
        textView.setOnMessageIntentSpanLisener(this);
    }

    @Override
    public void bindItem(Conversation2 conversationItem, MessageItem messageItem) {
        super.bindItem(conversationItem, messageItem);

        // Both guards are needed: a missing text view or an unbound item leaves the row's text
        // unchanged.
        if (textView != null
                && getMessageItem() != null) {
            textView.addAutoLinkMask(256);
            textView.setCompoundDrawablesWithIntrinsicBounds(getMessageItem().getDefaultImage(), 0, 0, 0);
            // The text is the message content, a space, then the localized invitation wrapped as a
            // link that the span listener receives.
            textView.setText(TextUtils.concat(getMessageItem().getContent(), " ",
                    WeixinLinkHandler.wrapAsLink(AppContext.getString(R.string.guide_name_group_now))));
        }
    }

    @Override
    public boolean handleMessageIntentSpanClicked(Intent intent,
                                                  String intentName) {
        // Returns true in both branches, so the tap counts as handled. Without a conversation it
        // only logs the message ID and shows no dialog.
        Conversation2 conv = getConversationItem();
        if (conv == null) {
            Logger.w("GuideNameGroupItemView", "handleMessageIntentSpanClicked getMessageID", getMessageID());
            return true;
        }

        DialogUtil2.showInputDialog(getContext(),
                AppContext.getString(R.string.guide_name_group_setting),
                "",
                AppContext.getString(com.tencent.qmui.R.string.common_ok),
                AppContext.getString(com.tencent.qmui.R.string.common_cancel),
                AppContext.getString(R.string.guide_name_group_hint),
                "", 1, 3, 30, false,
                new ConversationNameInputListener(this, conv)
        );

        return true;
    }
}
