package unnamed;

/**
 * The pages of the other build: a video call being talked in, last seen sideways, shows the
 * landscape page.
 */
public class ExternalVoipPageFactory extends DefaultVoipPageFactory {

    @Override
    public Class<? extends VoipFragment> getDefaultFragmentClass() {
        MeetingController controller = VoipManager.getController();
        if (controller.isVideo() && controller.getState() == MeetingController.STATE_TALKING
                && FloatingMeetingController.lastLandscape) {
            return VoipLandscapeFragment.class;
        }
        return super.getDefaultFragmentClass();
    }
}
