/*
 * Forwards a click on the bottom bar to the fragment's static handleBottomBarClick, passing the
 * fragment it was built with; the clicked view itself is not used.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.msg.controller.MessageListFragment;

/**
 * MessageListFragment中底部栏点击监听器
 */
public class BottomBarClickListener implements View.OnClickListener {
    final MessageListFragment fragment;

    public BottomBarClickListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MessageListFragment.handleBottomBarClick(fragment);
    }
}
