/*
 * A system-notice row for external group creation. It appends a link for sharing history messages
 * when extraValue is non-zero, and opens the conversation when that link is tapped.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;
import unnamed.WeixinLinkHandler;

public class MessageListExternalGroupCreateItemView extends MessageListAddMemberItemView {
    public MessageListExternalGroupCreateItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 136;
    }

    @Override
    public void initView() {
        super.initView();
        // Registers this row so span taps reach handleMessageIntentSpanClicked.
        getSystemInfoView().setMessageIntentSpanClickLisener(this);
    }

    @Override
    protected void updateContent() {
        String historyShareText = "";
        // When extraValue is 0, the link text is "" and the content ends with a trailing space.
        if(extraValue != 0){
            historyShareText = WeixinLinkHandler.wrapAsLink(AppContext.getString(R.string.message_list_share_history_message));
        }
        getSystemInfoView().setContent(TextUtils.concat(getContent(), " ", historyShareText));
    }

    @Override
    public boolean handleMessageIntentSpanClicked(Intent intent, String url) {
        // The tapped URL is matched against the same string that was wrapped as the link. True is
        // returned for every URL, so taps on other spans are consumed too.
        if (TextUtils.equals(url, AppContext.getString(R.string.message_list_share_history_message))) {
            openMessageConversation();
        }
        return true;
    }
}
