package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.zwfw.YueZhengYi.R;

import unnamed.StringUtil;

/**
 * Incoming personal card row: the card on the sender's side, with the sender's photo.
 */
public class MessageListIncomingPersonalCardItemView extends MessageListPersonalCardBaseItemView {

    public MessageListIncomingPersonalCardItemView(Context context) {
        super(context);
    }

    /** The name, the job line only when there is one, the photo, then the corp line. */
    @Override
    protected void refreshCardContent() {
        super.refreshCardContent();

        ((TextView) findViewById(R.id.person_sub_title1)).setText(mDisplayName);

        View subTitleView = findViewById(R.id.person_sub_title2);
        if (!StringUtil.isEmpty(mSubTitle)) {
            subTitleView.setVisibility(View.VISIBLE);
            ((TextView) subTitleView).setText(mSubTitle);
        } else {
            subTitleView.setVisibility(View.GONE);
        }

        ((PhotoImageView) findViewById(R.id.person_photo_image)).setContact(mHeadUrl);
        updateCardDetail();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.message_list_incoming_item_container_layout;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.message_list_incoming_personal_card_layout;
    }

    /** An incoming row names its sender above the content (the list gives the name in groups only). */
    @Override
    protected boolean isTitleEnabled() {
        return true;
    }

    /**
     * The counterpart of the outgoing personal card row's type 46.
     */
    @Override
    public int getType() {
        return 45;
    }
}
