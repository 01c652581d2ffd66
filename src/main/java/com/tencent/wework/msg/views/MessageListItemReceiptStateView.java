package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;

/**
 * The receipt indicator of a message that asks for a read receipt. On a sent message it tells how
 * many have read it (all read, none, or the count); on a received one whether the receipt was
 * sent, or that sending it failed (tap to send again). An entry state offers to add a receipt.
 */
public class MessageListItemReceiptStateView extends LinearLayout {

    private TextView mStateText;

    public MessageListItemReceiptStateView(Context context) {
        this(context, null);
    }

    public MessageListItemReceiptStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mStateText = findViewById(R.id.message_item_receipt_status_text);
    }

    /** Lines the indicator up at the right, under an outgoing message. */
    public void setRightLayout() {
        setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
    }

    /** The read state: null all have read, 0 none has, otherwise the number who have. */
    public void setNewStateTip(Integer readCount) {
        if (readCount == null) {
            setState(AppContext.getString(R.string.message_list_receipt_all_read), false);
        } else if (readCount == 0) {
            setState(AppContext.getString(R.string.message_list_receipt_all_unread), false);
        } else {
            setState(AppContext.getString(R.string.message_list_receipt_read_count, readCount), false);
        }
    }

    /** The receipt of a received message was sent (or is waiting to be). */
    public void setReceiptSent(boolean sent) {
        setState(AppContext.getString(sent ? R.string.message_list_receipt_sent : R.string.message_list_receipt_need_send), false);
    }

    /** Sending the receipt failed; the indicator offers to send it again. */
    public void setFailedState(boolean failed) {
        setState(AppContext.getString(failed ? R.string.message_list_receipt_send_failed : R.string.message_list_receipt_need_send), failed);
    }

    /** Offers to add a receipt to the message; added tells that one is already there. */
    public void setEntry(boolean added) {
        setState(AppContext.getString(added ? R.string.message_list_receipt_entry_added : R.string.message_list_receipt_entry), false);
    }

    private void setState(CharSequence text, boolean failed) {
        mStateText.setText(text);
        mStateText.setTextColor(getContext().getColor(failed ? R.color.message_list_item_receipt_failed_text : R.color.message_list_item_receipt_text));
    }
}
