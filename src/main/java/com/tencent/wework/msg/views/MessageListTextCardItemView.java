/*
 * Card row that, after the base class stores the title, description and URL, also passes all four
 * values, including the logo URL, to the card view for display.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

public class MessageListTextCardItemView extends MessageListTextCardBaseItemView {

    public MessageListTextCardItemView(Context context) {
        super(context);
    }

    @Override
    public void setMessageListTextCardContent(CharSequence title, CharSequence desc, CharSequence logo_url, String url) {
        super.setMessageListTextCardContent(title, desc, logo_url, url);
        getCardView().setMessageListTextCardContent(title, desc, logo_url, url);
    }

}
