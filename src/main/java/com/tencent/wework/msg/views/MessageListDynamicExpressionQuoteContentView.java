package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.PhotoImageView;
import com.zwfw.YueZhengYi.R;

/**
 * A quoted sticker (dynamic expression): its animation file when it is on this device, else its
 * still cover, else the default picture.
 */
public class MessageListDynamicExpressionQuoteContentView extends BaseRelativeLayout {

    private PhotoImageView expressionView;

    private EmojiInfo emojiInfo;

    /**
     * The time of the message the sticker belongs to; with the sticker's address it tells a
     * rebind of the same quote (nothing to reload) from a new one.
     */
    private long messageTime = 0;
    private long shownMessageTime = -1;

    public MessageListDynamicExpressionQuoteContentView(Context context) {
        super(context);
    }

    public MessageListDynamicExpressionQuoteContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        inflater.inflate(R.layout.message_list_dynamic_expression_quote_content_layout, this, true);
        return null;
    }

    @Override
    public void bindView() {
        expressionView = (PhotoImageView) findViewById(R.id.dynamic_expression_view);
    }

    public PhotoImageView getExpressionView() {
        return expressionView;
    }

    public void setMessageTime(long time) {
        messageTime = time;
    }

    /**
     * The default picture sits on the sender's side: right for outgoing messages, left for
     * incoming ones.
     */
    public void setEmojiInfo(EmojiInfo info, boolean isOutgoing) {
        if (info == null) {
            return;
        }
        if (emojiInfo != null && shownMessageTime == messageTime
                && TextUtils.equals(emojiInfo.getEmoUrl(), info.getEmoUrl())) {
            return;
        }
        emojiInfo = info;
        shownMessageTime = messageTime;

        String path = FileUtil.isFileExist(info.getEmoUrl()) ? info.getEmoUrl() : info.getCoverUrl();
        expressionView.setImage(path, isOutgoing
                ? com.tencent.qmui.R.drawable.default_pic_right_padding_with_bg
                : com.tencent.qmui.R.drawable.default_pic_left_padding_with_bg);
    }
}
