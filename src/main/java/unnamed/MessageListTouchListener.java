/*
 * Watches touches on the message list without consuming them. In editing mode, an up, cancel or
 * outside event turns editing mode off. Otherwise, each touch event passes the edit bar's text to
 * sendInputText with flags false and true, hides the soft keyboard and notifies the fragment of a
 * blank touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.wework.msg.controller.MessageListFragment;

/**
 * MessageListFragment中消息列表触摸监听器
 */
public class MessageListTouchListener implements View.OnTouchListener {
    final MessageListFragment fragment;

    public MessageListTouchListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (MessageListFragment.isEditingMode(fragment)) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_UP: {
                    MessageListFragment.setEditingMode(fragment, false);
                    break;
                }
            }
        } else {
            MessageListFragment.sendInputText(fragment, fragment.editBar.getInputText(), false, true);
            AppUtil.hideSoftInput(fragment.getActivity());
            MessageListFragment.onTouchBlank(fragment);
        }
        // Returning false lets the list still receive the event for its own scrolling and clicks.
        return false;
    }
}
