package unnamed;

/**
 * Chooses the call page's page (fragment) for the call's state, and what a page allows.
 */
public abstract class VoipPageFactory {

    /** The page the call's state calls for now. */
    public abstract Class<? extends VoipFragment> getDefaultFragmentClass();

    /** Whether the page's buttons take taps: every call page's do. */
    public boolean isSceneClickable(Class<? extends VoipFragment> scene) {
        return scene != null;
    }

    /** Pages held away from the ear (sideways video, a shared document): no touch lock there. */
    public boolean isSceneBlocked(Class<? extends VoipFragment> scene) {
        return scene == VoipLandscapeFragment.class
                || scene == com.tencent.wework.multitalk.controller.meeting.MeetingShareDocFragment.class;
    }

    public static Class<? extends VoipFragment> getSceneOf(VoipFragment fragment) {
        return fragment == null ? null : fragment.getClass();
    }
}
