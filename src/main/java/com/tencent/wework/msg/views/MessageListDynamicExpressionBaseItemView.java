package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.pb.emoji.ui.EmojiGifView;
import com.tencent.wework.msg.model.MessageItem;

import unnamed.Conversation2;
import unnamed.ViewUtil;

/**
 * The base of the sticker (dynamic expression) rows, and the sizing and timing of a sticker view
 * that the quote rows share. A row's content is the sticker's animation (EmojiGifView), at the
 * view's dynamic size.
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

    @Override
    public void bindItem(Conversation2 convItem, MessageItem messageItem) {
        super.bindItem(convItem, messageItem);
        EmojiInfo info = messageItem == null ? null : messageItem.getEmojiInfo();
        if (info != null) {
            EmojiGifView gifView = (EmojiGifView) getContentView();
            ViewUtil.setSize(gifView, gifView.getDynamicSize(), gifView.getDynamicSize());
            gifView.setEmojiInfo(info);
        }
    }
}
