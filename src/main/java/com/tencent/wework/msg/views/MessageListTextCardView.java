package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.PhotoImageView;
import com.zwfw.YueZhengYi.R;

import unnamed.ViewUtil;

/**
 * The card of a text card message: its title, its description, the sender's logo when it has one,
 * and a "details" line under them. The row it sits in handles the taps.
 */
public class MessageListTextCardView extends BaseLinearLayout {

    private TextView mTitleView;
    private TextView mDescView;
    private PhotoImageView mLogoView;

    public MessageListTextCardView(Context context) {
        super(context);
    }

    public MessageListTextCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setOrientation(VERTICAL);
        return inflater.inflate(R.layout.message_list_text_card_view_layout, this);
    }

    @Override
    public void bindView() {
        mTitleView = findViewById(R.id.text_card_title);
        mDescView = findViewById(R.id.text_card_desc);
        mLogoView = findViewById(R.id.text_card_logo);
    }

    /** Shows the card's texts; an empty description or logo hides its view. */
    public void setMessageListTextCardContent(CharSequence title, CharSequence desc, CharSequence logo_url, String url) {
        mTitleView.setText(title);
        ViewUtil.setVisible(mDescView, !TextUtils.isEmpty(desc));
        mDescView.setText(desc);
        ViewUtil.setVisible(mLogoView, !TextUtils.isEmpty(logo_url));
        if (!TextUtils.isEmpty(logo_url)) {
            mLogoView.setImage(logo_url.toString(), R.drawable.card_item_blank);
        }
    }
}
