package com.tencent.wework.msg.views;

import android.content.Context;

import com.tencent.wework.msg.model.RevokableMessageItem;

/**
 * The notice left in place of a revoked message ("你撤回了一条消息"): type 111, the text that
 * RevokableMessageItem.markRevoked wrote as the item's content.
 */
public class MessageListRevokedMessageItemView extends MessageListSystemInfoItemView<RevokableMessageItem> {

    public MessageListRevokedMessageItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 111;
    }
}
