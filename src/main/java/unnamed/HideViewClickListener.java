/*
 * Click handler that hides the fragment's tip view if one exists. Unlike ClickHideTipListener, it
 * does not notify the voice record manager.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.msg.controller.MessageListFragment;

public class HideViewClickListener implements View.OnClickListener {
    final MessageListFragment fragment;

    public HideViewClickListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (MessageListFragment.getTipView(fragment) != null) {
            MessageListFragment.getTipView(fragment).setVisibility(View.GONE);
        }
    }
}
