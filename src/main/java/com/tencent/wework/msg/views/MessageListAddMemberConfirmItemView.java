/*
 * Shows an add-member confirmation system message. It registers itself on the system info view so
 * that any intent span click opens AddMemberConfirmActivity for this message's id. updateContent
 * adds the item's prefix icon after the base content is set.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.msg.controller.AddMemberConfirmActivity;
import com.tencent.wework.msg.model.SystemAddMemberConfirmMessageItem;

public class MessageListAddMemberConfirmItemView extends MessageListSystemInfoItemView<SystemAddMemberConfirmMessageItem>
{
    public MessageListAddMemberConfirmItemView(Context context)
    {
        super(context);
    }

    @Override
    public void initView()
    {
        super.initView();

        getSystemInfoView().setMessageIntentSpanClickLisener(this);
    }

    @Override
    public boolean handleMessageIntentSpanClicked(Intent intent, String spanName) {
        AddMemberConfirmActivity.Param param = new AddMemberConfirmActivity.Param();
        param.mMessageID = getMessageItem().getMessageID();

        AddMemberConfirmActivity.start(getContext(), param);

        return true;
    }

    @Override
    protected void updateContent()
    {
        super.updateContent();

        // The icon is only set once a message item is bound.
        if (getMessageItem() != null)
        {
            getSystemInfoView().setLeftInfoIcon(getMessageItem().getPrefixIcon());
        }
    }

    @Override
    public int getType()
    {
        return 104;
    }
}
