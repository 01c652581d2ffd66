/*
 * Gives an image message its list item: the parsed content, a fixed image summary, and a sent or
 * received row type.
 */
package com.tencent.wework.msg.model;

import com.google.protobuf.nano.MessageNano;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

import java.io.IOException;

import unnamed.AppContext;

/**
 * An image message; its content is a WwRichmessage.FileMessage (id, keys, size, picture size).
 */
public class ImageMessageItem extends RevokableMessageItem {

    @Override
    protected MessageNano parseMessage(byte[] blob) throws IOException {
        // The entity is a FileMessage, as for file messages, so MessageItem's file getters such as
        // size, keys and picture width and height read it too.
        return WwRichmessage.FileMessage.parseFrom(blob);
    }

    @Override
    protected IMessageItemDefine.RefreshResult doRefreshContent() {
        IMessageItemDefine.RefreshResult result = new IMessageItemDefine.RefreshResult();
        // Content is left null, so refresh keeps the item's empty content and sets only the
        // summary.
        result.setSummary(AppContext.getString(R.string.conversation_summary_image));
        return result;
    }

    /** Outgoing image 1, incoming image 6. */
    @Override
    protected int getViewType(boolean isOutgoing) {
        return isOutgoing ? 1 : 6;
    }
}
