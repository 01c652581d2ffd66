package unnamed;

import com.tencent.wework.multitalk.controller.VoipOnCallFragment;

/**
 * The talking page of a video call held sideways; it turns with the device.
 */
public class VoipLandscapeFragment extends VoipOnCallFragment {

    @Override
    public boolean isOrientationUser() {
        return true;
    }
}
