/*
 * Outgoing variant of the shared-document message row: it supplies the outgoing container and
 * content layouts and reports view type 158, while binding and menus come from the base class.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.zwfw.YueZhengYi.R;

public class MessageListTcntDocOutgoingItemView extends MessageListTcntDocBaseItemView {

    public MessageListTcntDocOutgoingItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.message_list_outgoing_item_container_layout;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.message_list_outgoing_tcnt_doc_item_layout;
    }

    @Override
    public int getType() {
        return 158;
    }
}
