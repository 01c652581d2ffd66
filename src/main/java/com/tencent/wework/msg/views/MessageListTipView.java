package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zwfw.YueZhengYi.R;

/**
 * The chat's unread tip ("N条新消息") over the list: shown when the first unread message is above
 * the rows in sight; a tap asks the listener to jump to it.
 */
public class MessageListTipView extends TextView {

    /** Hears the tip: the jump to the earliest unread message, and the tip going away. */
    public interface Listener {
        void onScrollToEarliestMessage();

        void onTipDismissed();
    }

    private Listener mListener;

    public MessageListTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onScrollToEarliestMessage();
            }
        });
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /** Shows the tip for that many unread messages. */
    public void showUnread(int count) {
        setText(getResources().getString(R.string.message_list_unread_tip, count));
        setVisibility(VISIBLE);
    }

    @Override
    public void setVisibility(int visibility) {
        boolean dismissed = visibility != VISIBLE && getVisibility() == VISIBLE;
        super.setVisibility(visibility);
        if (dismissed && mListener != null) {
            mListener.onTipDismissed();
        }
    }
}
