/*
 * Shows an outgoing text message and owns a main-looper Handler. A 102 message on that Handler
 * shows the sending state, and setSendingState(false) removes any 102 messages still queued.
 * initData creates an OutgoingTextProgressCallback tied to this view, and each bindItem applies a
 * clip to the main content layout.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import com.tencent.qmui.R;
import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.MessageCommonStateView;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;

import unnamed.Conversation2;
import unnamed.OutgoingTextProgressCallback;

public class MessageListOutgoingTextItemView extends MessageListTextBaseItemView implements Handler.Callback {

    private Handler                 mHandler;
    private ICommonResultCallback   resultCallback;

    public MessageListOutgoingTextItemView(Context context) {
        super(context);
        // Built on the main looper with this view as its callback, so handleMessage runs on the UI
        // thread.
        mHandler = new Handler(Looper.getMainLooper(), this);
    }

    @Override
    protected int getLayoutResId() {
        return com.zwfw.YueZhengYi.R.layout.message_list_outgoing_item_container_layout;
    }

    @Override
    protected int getContentViewId() {
        return com.zwfw.YueZhengYi.R.layout.message_list_outgoing_text_item_content_layout;
    }

    @Override
    public int getType() {
        return 0;
    }

    private void setSendingState(boolean sending) {
        if (sending) {
            getStateView(true).setState(MessageCommonStateView.CommonState.COMMON_STATE_SENDING);

        } else {
            // Removes queued 102 messages so none of them can show the sending state after it is
            // turned off.
            mHandler.removeMessages(102);
        }

    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        resultCallback = new OutgoingTextProgressCallback(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 102) {
            setSendingState(true);
        }

        // Returning false lets the Handler run its own handleMessage as well.
        return false;
    }

    @Override
    public void bindItem(Conversation2 conversationItem, MessageItem msgItem) {
        super.bindItem(conversationItem, msgItem);

        // Reapplied on every bind, after super has set up the content for the new message.
        applyContentClip();
    }

    protected void applyContentClip() {
        BaseLinearLayout layout = findViewById(R.id.main_content);

        // The id comes from the qmui R class; if the content layout has no view with that id, no
        // clip is applied.
        if (layout != null) {

            layout.setClipType(3, false);
        }

    }

}
