package unnamed;

import com.tencent.wework.multitalk.controller.VoipCallActivity;

/**
 * Shows the call's overlay messages as the page's tip line.
 */
public class RoomEventListener implements OverlayMessage.Queue.Listener {
    private final VoipCallActivity activity;

    public RoomEventListener(VoipCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(OverlayMessage message) {
        activity.showTip(message.text, message.duration);
    }
}
