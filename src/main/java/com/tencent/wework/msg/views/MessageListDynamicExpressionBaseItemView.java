package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.wework.msg.model.MessageItem;

import unnamed.ViewUtil;

/**
 * The base of the sticker (dynamic expression) rows, and the sizing and timing of a sticker view
 * that the quote rows share.
 */
public abstract class MessageListDynamicExpressionBaseItemView extends MessageListCommonItemView<MessageItem> {

    public MessageListDynamicExpressionBaseItemView(Context context) {
        super(context);
    }

    public MessageListDynamicExpressionBaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setExpressionSize(MessageListDynamicExpressionQuoteContentView view, int width, int height) {
        ViewUtil.setSize(view.getExpressionView(), width, height);
    }

    /**
     * The sticker's message time: when it was received, else when it was sent.
     */
    public static void applyExpressionTime(MessageListDynamicExpressionQuoteContentView view, long receivedTime, long sentTime) {
        view.setMessageTime(receivedTime > 0 ? receivedTime : sentTime);
    }
}
