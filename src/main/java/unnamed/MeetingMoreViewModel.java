/*
 * Keeps the in-meeting "more" button in step with room state. The structure matches the member
 * button. bind wires the click, which opens the detail screen, and updateView sets enabled state
 * and visibility from controller flags. For the three meeting events, onVoipEvent publishes a
 * meeting-event topic with code 10 before it refreshes.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.multitalk.controller.meeting.MeetingMoreDetailActivity;
import com.tencent.wework.multitalk.data.VoipEvent;
import com.zwfw.YueZhengYi.R;

public class MeetingMoreViewModel implements ViewBinder<View> {
    private MeetingController controller;
    private Activity mContext;
    private ConfigurableTextView moreButton;

    public MeetingMoreViewModel(Activity context, MeetingController controller) {
        mContext = context;
        this.controller = controller;
    }

    @Override
    public void bind(View view) {
        moreButton = view.findViewById(R.id.in_meeting_more);
        moreButton.setOnClickListener(this::onMoreClick);
        updateView();
    }

    private void onMoreClick(View view) {
        MeetingMoreDetailActivity.start(mContext);
    }

    public void updateView() {
        if (moreButton == null) {
            return;
        }

        moreButton.setEnabled(isEnabled());
        moreButton.setVisibility(getVisibility());

        // In restricted mode, room bit 16 disables the button and makes it non-clickable. This
        // applies even when isEnabled returned true through canAlwaysOpenMore.
        if (VoipManager.isRestrictedMode()) {
            int options = controller.getRoomOptions();
            if (BitFlagUtil.hasFlag(options, 16)){
                moreButton.setEnabled(false);
                moreButton.setClickable(false);
            }
        }
    }

    @Override
    public void onVoipEvent(VoipEvent ev) {
        // Room-state events only refresh; the topic is published only for the other three events.
        if (VoipEvent.STATE_ROOM_SET.contains(ev)) {
            updateView();
        } else if (shouldUpdateOnEvent(ev)) {
            AppContext.getTopicCenter().publish("topic_meeting_event", 10, 0, 0, 0);
            updateView();
        }
    }

    protected boolean shouldUpdateOnEvent(VoipEvent event) {
        return VoipEvent.STATE_MEETING_START == event || VoipEvent.ACTION_HOSTMAN_READY == event || VoipEvent.STATE_MEMBER_CHANGE == event;
    }

    protected int getVisibility() {
        if (BitFlagUtil.hasFlag(controller.getRoomOptions(), 32)) {
            return View.INVISIBLE;
        }
        return View.VISIBLE;
    }

    /**
     * canAlwaysOpenMore takes priority over both the block check and the host check. Otherwise
     * only an unblocked host can open it.
     */
    public boolean isEnabled() {
        if (controller.canAlwaysOpenMore()) {
            return true;
        }
        if (controller.isMoreEntryBlocked() || !controller.isHost()) {
            return false;
        }
        return true;
    }
}
