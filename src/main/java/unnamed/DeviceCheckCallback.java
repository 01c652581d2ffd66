/*
 * Takes the call page's microphone check result: on both outcomes it clears the controller's
 * pending flag, and on failure it marks the device error as shown and shows a microphone error
 * message over the activity.
 */
package unnamed;

import com.tencent.wework.multitalk.controller.VoipCallActivity;
import com.zwfw.YueZhengYi.R;

/**
 * The call page's device check: without a microphone it says so once.
 */
public class DeviceCheckCallback {
    private final VoipCallActivity activity;

    public DeviceCheckCallback(VoipCallActivity activity) {
        this.activity = activity;
    }

    public void onResult(boolean ok) {
        MeetingController controller = VoipManager.getController();
        controller.setDeviceCheckPending(false);
        if (!ok) {
            controller.setDeviceErrorShown(true);
            DialogUtil2.showMessage(activity, AppContext.getString(R.string.voip_device_mic_error));
        }
    }
}
