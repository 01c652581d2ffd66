/*
 * Incoming variant of the shared-document message row: it supplies the incoming container and
 * content layouts and reports view type 159, while binding and menus come from the base class.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.zwfw.YueZhengYi.R;

public class MessageListTcntDocIncomingItemView extends MessageListTcntDocBaseItemView {

    public MessageListTcntDocIncomingItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.message_list_incoming_item_container_layout;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.message_list_incoming_tcnt_doc_item_layout;
    }

    @Override
    public int getType() {
        return 159;
    }
}
