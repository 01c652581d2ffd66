/*
 * Reacts to layout changes of the keyboard-aware layout by measuring the height left between the
 * content root and the top bar root. The two roots are cached on the fragment on the first call.
 * After that, each change either records a nonzero height as the keyboard offset and zeroes the
 * top bar's top margin, or restores the fragment's saved top margin when the height is 0.
 */
package unnamed;

import android.view.ViewGroup;

import com.tencent.wework.common.views.KeyboardListenerRelativeLayout;
import com.tencent.wework.msg.controller.MessageListFragment;

/**
 * MessageListFragment中键盘布局监听器
 */
public class KeyboardLayoutListener implements KeyboardListenerRelativeLayout.OnLayoutListener {
    final MessageListFragment fragment;

    public KeyboardLayoutListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChanged() {
        // First-call setup: the new content root is looked up beneath the current content root, so
        // getContentRoot must already be set before the first layout.
        if (MessageListFragment.getTopBarRoot(fragment) == null) {
            MessageListFragment.setTopBarRoot(fragment, fragment.getTopBar().getRootView());
            MessageListFragment.setContentRoot(fragment, MessageListFragment.getContentRoot(fragment).findViewById(android.R.id.content));
        }
        int keyboardAndEdittextHeight = MessageListFragment.getContentRoot(fragment).getMeasuredHeight() - MessageListFragment.getTopBarRoot(fragment).getMeasuredHeight();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) fragment.getTopBar().getLayoutParams();
        if (keyboardAndEdittextHeight != 0) {
            MessageListFragment.setKeyboardOffset(fragment, keyboardAndEdittextHeight);
            if(layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0;
                fragment.getTopBar().setLayoutParams(layoutParams);
            }
        } else {
            // The saved margin is restored only when it differs, so repeated layouts don't re-apply
            // params.
            if(layoutParams.topMargin != MessageListFragment.getTopBarTopMargin(fragment)) {
                layoutParams.topMargin = MessageListFragment.getTopBarTopMargin(fragment);
                fragment.getTopBar().setLayoutParams(layoutParams);
            }
        }
    }
}
