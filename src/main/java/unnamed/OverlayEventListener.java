/*
 * Shows each message the call page's OverlayMessage.Queue hands over as a toast; the queue decides
 * when the next message comes by each message's duration.
 */
package unnamed;

import com.tencent.wework.multitalk.controller.VoipCallActivity;

/**
 * Shows the page's own overlay messages as toasts.
 */
public class OverlayEventListener implements OverlayMessage.Queue.Listener {
    private final VoipCallActivity activity;

    public OverlayEventListener(VoipCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(OverlayMessage message) {
        Logger2.d("OverlayEventListener", "onShow", activity, message.text);
        ToastUtil.show(message.text);
    }
}
