/*
 * Shows an outgoing location message in the shared outgoing container and maps the send status
 * onto the state view.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.tencent.wework.common.views.MessageCommonStateView;
import com.zwfw.YueZhengYi.R;

import unnamed.ViewUtil;

public class MessageListOutgoingLocationItemView extends MessageListLocationBaseItemView {

    public MessageListOutgoingLocationItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.message_list_outgoing_item_container_layout;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.message_list_common_location_item_layout;
    }

    @Override
    public int getType() {
        return 15;
    }

    @Override
    public void setStatus(int status) {
        super.setStatus(status);

        // Status 1 shows sending with no click handler. Status 3 shows failure and routes clicks
        // to this view. Any other status removes the click handler and hides the state view.
        switch (status) {
            case 1: {
                getStateView(true).setState(MessageCommonStateView.CommonState.COMMON_STATE_SENDING);
                getStateView(true).setOnClickListener(null);
            }
            break;
            case 3: {
                getStateView(true).setState(MessageCommonStateView.CommonState.COMMON_STATE_SEND_FAILED);
                getStateView(true).setOnClickListener(this);
            }
            break;
            default: {
                getStateView(true).setOnClickListener(null);
                ViewUtil.hide(getStateView(false));
            }
            break;
        }
    }
}
