/*
 * Click handler that hides the fragment's tip view when there is one. It then tells the voice
 * record manager that the tip was closed, even when no tip view is present.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.msg.controller.MessageListFragment;

public class ClickHideTipListener implements View.OnClickListener {
    final MessageListFragment fragment;

    public ClickHideTipListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (MessageListFragment.getTipView(fragment) != null) {
            MessageListFragment.getTipView(fragment).setVisibility(View.GONE);
        }
        VoiceRecordManager.getInstance().onTipClosed();
    }
}
