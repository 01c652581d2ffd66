package unnamed;

import com.tencent.wework.common.views.floatwindow.FloatWindowUtils;

/**
 * The call controller that keeps a call on behind the floating icon while its page is away.
 */
public class FloatingMeetingController extends MeetingController {
    private static final FloatingMeetingController sInstance = new FloatingMeetingController();

    /** The call page was last left in landscape. */
    public static boolean lastLandscape;

    public static FloatingMeetingController getInstance() {
        return sInstance;
    }

    /** Shows the floating icon while the call is on. */
    public void showFloatWindow() {
        if (getState() == STATE_CALLING || getState() == STATE_TALKING) {
            FloatWindowUtils.getInstance().show();
        }
    }
}
