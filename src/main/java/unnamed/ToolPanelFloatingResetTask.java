/*
 * Runnable that cancels the given floating panel's show and hide animators and then clears its
 * animating flag, leaving the panel idle.
 */
package unnamed;

import com.tencent.wework.msg.model.ToolPanelFloatingView;

public class ToolPanelFloatingResetTask implements Runnable {
    final ToolPanelFloatingView panelView;

    public ToolPanelFloatingResetTask(ToolPanelFloatingView toolPanelFloatingView) {
        this.panelView = toolPanelFloatingView;
    }

    @Override
    public void run() {
        ViewUtil.cancel(ToolPanelFloatingView.getShowAnimator(panelView));
        ViewUtil.cancel(ToolPanelFloatingView.getHideAnimator(panelView));
        ToolPanelFloatingView.setAnimating(this.panelView, false);
    }
}
