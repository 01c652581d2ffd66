package com.tencent.wework.msg.model;

import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

import java.io.IOException;
import java.util.List;

import unnamed.AppContext;
import unnamed.ConversationManager;
import unnamed.StringUtil;

/**
 * A forwarded chat record; its content is a WwRichmessage.ForwardMessages. The item's title (extra
 * content) names it a chat record, and its content is the first entries, one "sender: summary"
 * line each.
 */
public class ForwardMessageItem extends RevokableMessageItem {

    /** How many entries the content shows. */
    private static final int PREVIEW_LINES = 3;

    @Override
    protected MessageNano parseMessage(byte[] blob) throws IOException {
        return WwRichmessage.ForwardMessages.parseFrom(blob);
    }

    /** A chat record shows as a reference row: outgoing 12, incoming 17. */
    @Override
    protected int getViewType(boolean isOutgoing) {
        return isOutgoing ? 12 : 17;
    }

    @Override
    protected IMessageItemDefine.RefreshResult doRefreshContent() {
        IMessageItemDefine.RefreshResult result = new IMessageItemDefine.RefreshResult();
        setExtraContent(AppContext.getString(R.string.message_list_chat_record_title));
        CharSequence content = "";
        WwRichmessage.ForwardMessages record = (WwRichmessage.ForwardMessages) getMessageEntity();
        if (record != null && record.messages != null) {
            for (int i = 0; i < record.messages.length && i < PREVIEW_LINES; i++) {
                WwRichmessage.ForwardMessage entry = record.messages[i];
                List<MessageItem> items = QuotableMessageItem.buildMessageItem(entry, getFromConversation());
                CharSequence summary = items.isEmpty() ? "" : items.get(0).getSummary();
                CharSequence sender = ConversationManager.getInstance().getSenderName(entry.uin, getConversationId());
                if (!TextUtils.isEmpty(content)) {
                    content = TextUtils.concat(content, StringUtil.lineSeparator());
                }
                content = TextUtils.concat(content, AppContext.getString(R.string.common_colon_zh, sender, summary));
            }
        }
        result.setContent(content);
        result.setSummary(AppContext.getString(R.string.conversation_summary_forward));
        return result;
    }
}
