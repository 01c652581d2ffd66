package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.zwfw.YueZhengYi.R;

/**
 * Stands in a quote for a picture or video that cannot be shown across the network limit: a plain
 * box saying the content is limited, sized like the picture would be.
 */
public class MessageListQuoteLimitedView extends BaseRelativeLayout {

    public MessageListQuoteLimitedView(Context context) {
        super(context);
    }

    public MessageListQuoteLimitedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        inflater.inflate(R.layout.message_list_quote_limited_layout, this, true);
        return null;
    }
}
