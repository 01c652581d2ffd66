package com.tencent.wework.msg.model;

import com.google.protobuf.nano.MessageNano;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

import java.io.IOException;

import unnamed.AppContext;

/**
 * A sticker (dynamic expression) message (content type 29); its content is a
 * WwRichmessage.EmotionMessage (the animation's address, its cover, md5, file id and key). The row
 * is view type 9 sent, 10 received.
 */
public class DynamicExpressionMessageItem extends RevokableMessageItem {

    @Override
    protected MessageNano parseMessage(byte[] blob) throws IOException {
        return WwRichmessage.EmotionMessage.parseFrom(blob);
    }

    @Override
    protected IMessageItemDefine.RefreshResult doRefreshContent() {
        IMessageItemDefine.RefreshResult result = new IMessageItemDefine.RefreshResult();
        result.setSummary(AppContext.getString(R.string.conversation_summary_dynamic_expression));
        return result;
    }

    @Override
    protected int getViewType(boolean isOutgoing) {
        return isOutgoing ? 9 : 10;
    }
}
