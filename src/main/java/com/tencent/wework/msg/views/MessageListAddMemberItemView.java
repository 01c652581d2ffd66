/*
 * Shows a system message about members being added. For some senders it appends a "share history
 * message" link, and clicking either that link or the content opens a related conversation.
 * bindMessage stores the item's extra value, and openMessageConversation treats it as an id to
 * look up for system message types 106 and 107. When nothing is found, or for other types, it
 * falls back to performOperation(2). handleMessageIntentSpanClicked and onClick both lead into
 * openMessageConversation.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.msg.api.ConversationID;
import com.zwfw.YueZhengYi.R;

import unnamed.AccountUtil;
import unnamed.AppContext;
import unnamed.Conversation2;
import unnamed.ConversationManager;
import unnamed.Logger2;
import unnamed.WeixinLinkHandler;

public class MessageListAddMemberItemView extends MessageListSystemInfoItemView
{
    protected long extraValue;

    public MessageListAddMemberItemView(Context context)
    {
        this(context, null);
    }

    public MessageListAddMemberItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

    }

    @Override protected void updateContent() {
        super.updateContent();

        // Types 103 and 104 keep the base content, and their span listener is left as the base
        // class set it.
        if ((mSystemMessageType == 103)
                || (mSystemMessageType == 104)) {
            // confirm messages keep their content unchanged
        } else if (((1002 == mContentType)
                && (ConversationManager.getInstance().isSingleConversation(mConversationId) == false)
                || (1006 == mContentType))
                && (AccountUtil.getVid() == mSenderId)
                || (AccountUtil.getCurrentVid() == mSenderId)) {
            Logger2.d("MessageListAddMemberItemView", "updateContent", mSendTime, mServerTime, mSendTime - mServerTime, AccountUtil.getVid(), mSenderId);

            String vip_message_str = AppContext.getString(R.string.message_list_share_history_message);
            vip_message_str = WeixinLinkHandler.wrapAsLink(vip_message_str);

            CharSequence joinedMessage = TextUtils.concat(AppContext.getString(R.string.common_space),vip_message_str);
            final CharSequence originContent = getContent();
            // The link text is appended after a space to the existing content, and this view
            // becomes the span listener so that the link click reaches
            // handleMessageIntentSpanClicked.
            getSystemInfoView().setContent(TextUtils.concat(originContent, joinedMessage));
            getSystemInfoView().setMessageIntentSpanClickLisener(this);
        } else {
            // Clearing the listener stops stale clicks when a recycled view shows a message
            // without the link.
            getSystemInfoView().setMessageIntentSpanClickLisener(null);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (view.getId() == R.id.message_system_info_content) {

            openMessageConversation();
        }
    }

    @Override
    public void bindMessage(Conversation2 conversation, MessageItem messageItem) {
        super.bindMessage(conversation, messageItem);

        extraValue = messageItem.getExtraValue();
        // The content is rebuilt only when there is an id to link to; a zero value keeps whatever
        // the base bind produced.
        if (extraValue != 0) {
            updateContent();
        }
    }

    protected final void openMessageConversation() {
        switch (mSystemMessageType) {
            case 106:
            case 107: {
                if (getMessage().isSaasMessage()) {
                    // A negative id from a SaaS message has its sign bit cleared, and the field
                    // itself is overwritten, so later calls see the positive value.
                    if (extraValue < 0) {
                        extraValue = handleIdFromLocal(extraValue);
                    }
                }

                long vid = extraValue;

                Conversation2 conversation = null;

                long conversationLocalId = 0;
                try {
                    // look the id up as a single chat first, then as a group chat
                    conversation = ConversationManager.getInstance().getConversation(new ConversationID(0, vid));
                    if (conversation == null) {
                        conversation = ConversationManager.getInstance().getConversation(new ConversationID(1, vid));
                    }

                    // A local id of 0 from a failed lookup or an exception leads to the fallback
                    // below.
                    conversationLocalId = (conversation != null ? conversation.getLocalId() : 0);
                } catch (Throwable t) {
                    Logger2.log(Log.WARN, "MessageListAddMemberItemView", "onClick", t);
                }

                if (conversationLocalId > 0) {

                    MessageListActivity.start(conversationLocalId, mConversationId);
                } else {
                    performOperation(2);
                }
            } break;

            default: {
                performOperation(2);
            } break;
        }
    }

    @Override public boolean handleMessageIntentSpanClicked(Intent intent, String spanName) {
        boolean result = false;

        if ((mSystemMessageType == 103)
                || (mSystemMessageType == 104)) {

            result = super.handleMessageIntentSpanClicked(intent, spanName);
        } else if (TextUtils.equals(spanName, AppContext.getString(R.string.message_list_share_history_message))) {
            openMessageConversation();
            result = true;
        } else {
            result = super.handleMessageIntentSpanClicked(intent, spanName);
        }

        return result;
    }

    private long handleIdFromLocal(long idFromLocalSend){
        // Keeps the low 63 bits: -1 becomes Long.MAX_VALUE, and 0x8000000000000005 becomes 5.
        return idFromLocalSend & 0x7fffffffffffffffL;
    }

    @Override
    public int getType()
    {
        return 16;
    }
}
