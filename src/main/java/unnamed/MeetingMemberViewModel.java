/*
 * Keeps the in-meeting member button in step with room state. bind finds the button, attaches the
 * click listener and refreshes it. updateView derives enabled state, visibility and label from the
 * controller's room option bits and host role. onVoipEvent reruns updateView for room-state events
 * and for three meeting events. Until bind has run, updateView does nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.multitalk.data.VoipEvent;
import com.zwfw.YueZhengYi.R;

public class MeetingMemberViewModel implements ViewBinder<View> {
    /**
     * Package-visible so that MeetingMemberClickListener can start its screen from this activity.
     */
    Activity mContext;
    private ConfigurableTextView memberButton;
    private MeetingController controller;

    public MeetingMemberViewModel(Activity context, MeetingController controller) {
        mContext = context;
        this.controller = controller;
    }

    @Override
    public void bind(View view) {
        memberButton = view.findViewById(R.id.in_meeting_member);
        memberButton.setOnClickListener(new MeetingMemberClickListener(this));
        updateView();
    }

    public void updateView() {
        if (memberButton == null) {
            return;
        }

        memberButton.setEnabled(isEnabled());
        memberButton.setVisibility(getVisibility());

        // In restricted mode, bit 16 also makes the button non-clickable. isEnabled already
        // disables it for that bit.
        if (VoipManager.isRestrictedMode()) {
            if (BitFlagUtil.hasFlag(controller.getRoomOptions(), 16)) {
                memberButton.setEnabled(false);
                memberButton.setClickable(false);
            }
        }

        // Hosts get the manager label; everyone else gets the plain member label.
        if (controller.isHost()) {
            memberButton.setText(AppContext.getString(R.string.voip_button_meeting_manager_member));
        } else {
            memberButton.setText(AppContext.getString(R.string.voip_button_meeting_member));
        }
    }

    @Override
    public void onVoipEvent(VoipEvent ev) {
        if (VoipEvent.STATE_ROOM_SET.contains(ev)) {
            updateView();
        } else if (shouldUpdateOnEvent(ev)) {
            updateView();
        }
    }

    protected boolean shouldUpdateOnEvent(VoipEvent event) {
        return VoipEvent.STATE_MEETING_START == event || VoipEvent.ACTION_HOSTMAN_READY == event || VoipEvent.STATE_MEMBER_CHANGE == event;
    }

    /**
     * The button is enabled only when bit 4 is set, bits 32 and 16 are clear, and the controller
     * does not disable member entry. Example: options 4 gives true; options 20 (4 plus 16) gives
     * false.
     */
    public boolean isEnabled() {
        int options = controller.getRoomOptions();
        if (!BitFlagUtil.hasFlag(options, 4)) {
            return false;
        }
        if (BitFlagUtil.hasFlag(options, 32)) {
            return false;
        }
        if (controller.isMemberEntryDisabled()) {
            return false;
        }
        if (BitFlagUtil.hasFlag(options, 16)) {
            return false;
        }
        return true;
    }

    /**
     * Bit 32 hides the button but keeps its layout space, because INVISIBLE is used rather than
     * GONE.
     */
    private int getVisibility() {
        if (BitFlagUtil.hasFlag(controller.getRoomOptions(), 32)) {
            return View.INVISIBLE;
        }
        return View.VISIBLE;
    }
}
