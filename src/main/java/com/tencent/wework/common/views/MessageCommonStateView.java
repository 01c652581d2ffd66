package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zwfw.YueZhengYi.R;

import unnamed.ViewUtil;

/**
 * The send state beside an outgoing message: a spinner while it is sending, the failed icon
 * (tappable to resend) when the send failed, nothing otherwise. A text view beside the icon can
 * show progress text instead.
 */
public class MessageCommonStateView extends LinearLayout {

    public enum CommonState {
        COMMON_STATE_INIT,
        COMMON_STATE_SENDING,
        COMMON_STATE_SEND_FAILED,
    }

    private CommonState mState = CommonState.COMMON_STATE_INIT;
    private boolean mCanSending = true;
    private View mSendingView;
    private View mFailedView;
    private TextView mTextView;

    public MessageCommonStateView(Context context) {
        this(context, null);
    }

    public MessageCommonStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.message_common_state_view, this, true);
        mSendingView = findViewById(R.id.message_common_state_sending);
        mFailedView = findViewById(R.id.message_common_state_failed);
        mTextView = findViewById(R.id.message_common_state_text);
        setState(CommonState.COMMON_STATE_INIT);
    }

    public CommonState getState() {
        return mState;
    }

    public void setState(CommonState state) {
        mState = state;
        ViewUtil.setVisible(mSendingView, state == CommonState.COMMON_STATE_SENDING && mCanSending);
        ViewUtil.setVisible(mFailedView, state == CommonState.COMMON_STATE_SEND_FAILED);
    }

    /** Whether the sending state shows the spinner; off while a caller shows progress text. */
    public void setCanSending(boolean canSending) {
        mCanSending = canSending;
        setState(mState);
    }

    public TextView getTextView() {
        return mTextView;
    }

    /** The icon of the current state (the spinner or the failed icon). */
    public View getIconView() {
        return mState == CommonState.COMMON_STATE_SEND_FAILED ? mFailedView : mSendingView;
    }
}
