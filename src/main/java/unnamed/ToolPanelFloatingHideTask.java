/*
 * Runnable wrapper that lets hiding the given floating panel be scheduled, for example posted to a
 * handler.
 */
package unnamed;

import com.tencent.wework.msg.model.ToolPanelFloatingView;

public class ToolPanelFloatingHideTask implements Runnable {
    final ToolPanelFloatingView panelView;

    public ToolPanelFloatingHideTask(ToolPanelFloatingView toolPanelFloatingView) {
        this.panelView = toolPanelFloatingView;
    }

    @Override
    public void run() {
        ToolPanelFloatingView.hidePanel(this.panelView);
    }
}
