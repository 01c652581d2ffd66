/*
 * Shows an outgoing personal card message. It fills the title, an optional second line and the
 * photo, hides the question icon, and maps the send status onto the state view.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.MessageCommonStateView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

import unnamed.StringUtil;
import unnamed.ViewUtil;

public class MessageListOutgoingPersonalCardItemView extends MessageListPersonalCardBaseItemView {

    public MessageListOutgoingPersonalCardItemView(Context context) {
        super(context);
    }

    @Override
    public void setPersonalCard(WwRichmessage.PersonalCard personalCard) {
        super.setPersonalCard(personalCard);

        // A null card returns once super has run, leaving the title as it was.
        if(personalCard == null) {
            return;
        }

        TextView textView = (TextView)findViewById(R.id.person_sub_title1);
        // The display name is used when it is set; otherwise the card's own name is shown, passed
        // through toSafeString.
        textView.setText(StringUtil.isEmpty(mDisplayName) ? StringUtil.toSafeString(personalCard.name) : mDisplayName);
    }

    @Override
    public void setStatus(int status) {
        super.setStatus(status);

        // Status 1 and status 3 both make the state view clickable; any other status hides it.
        switch (status) {
            case 1: {
                getStateView(true).setState(MessageCommonStateView.CommonState.COMMON_STATE_SENDING);
                getStateView(true).setOnClickListener(this);
            }
            break;
            case 3: {
                getStateView(true).setState(MessageCommonStateView.CommonState.COMMON_STATE_SEND_FAILED);
                getStateView(true).setOnClickListener(this);
            }
            break;
            default:{
                ViewUtil.hide(getStateView(false));
            }
            break;
        }
    }

    @Override
    protected void refreshCardContent() {
        super.refreshCardContent();

        ((TextView)findViewById(R.id.person_sub_title1)).setText(mDisplayName);
        // The question icon is hidden every time the card content refreshes.
        findViewById(R.id.qus_icon).setVisibility(View.GONE);

        // 有副标题时才显示第二行
        View subTitleView = findViewById(R.id.person_sub_title2);
        // The second line appears only when a subtitle exists; an empty subtitle hides the line
        // instead of leaving a blank row.
        if(!StringUtil.isEmpty(mSubTitle)) {
            subTitleView.setVisibility(View.VISIBLE);
            ((TextView)subTitleView).setText(mSubTitle);
        } else {
            subTitleView.setVisibility(View.GONE);
        }

        ((PhotoImageView)findViewById(R.id.person_photo_image)).setContact(mHeadUrl);
        // Called last, after the title, subtitle and photo have been set.
        updateCardDetail();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.message_list_outgoing_item_container_layout;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.message_list_outgoing_personal_card_layout;
    }

    @Override
    public int getType() {
        return 46;
    }
}
