/*
 * Passes clear-button clicks on a TopMessageBar to the bar's listener, along with the clicked
 * view.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.msg.views.TopMessageBar;

/**
 * 点击清除按钮
 */
public class TopMessageBarClearListener implements View.OnClickListener {
    final TopMessageBar bar;

    public TopMessageBarClearListener(TopMessageBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        // When the bar has no listener set, the click does nothing.
        if (TopMessageBar.getTopMessageBarListener(bar) != null) {
            TopMessageBar.getTopMessageBarListener(bar).onClearBtnClicked(v);
        }
    }
}
