/*
 * Runnable wrapper that lets showing the given floating panel through
 * ToolPanelFloatingView.showPanel be scheduled.
 */
package unnamed;

import com.tencent.wework.msg.model.ToolPanelFloatingView;

public class ToolPanelFloatingShowTask implements Runnable {
    final ToolPanelFloatingView panelView;

    public ToolPanelFloatingShowTask(ToolPanelFloatingView toolPanelFloatingView) {
        this.panelView = toolPanelFloatingView;
    }

    @Override
    public void run() {
        ToolPanelFloatingView.showPanel(this.panelView);
    }
}
