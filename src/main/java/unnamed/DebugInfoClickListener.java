/*
 * Runnable that, when run, asks the held emergency card item view to show its message's debug
 * information.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListEmergencyBaseItemView;

/**
 * 调试信息: shows the card message's debug info.
 */
public class DebugInfoClickListener implements Runnable {

    /**
     * The item view given at construction; run acts on it.
     */
    final MessageListEmergencyBaseItemView view;

    public DebugInfoClickListener(MessageListEmergencyBaseItemView messageListEmergencyBaseItemView) {
        this.view = messageListEmergencyBaseItemView;
    }

    @Override
    public void run() {
        view.showDebugInfo();
    }
}
