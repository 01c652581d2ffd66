package com.tencent.wework.multitalk.controller.meeting;

import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;
import unnamed.MeetingController;
import unnamed.VoipFragment;

/**
 * A meeting's shared-document page; it turns the page itself, not the system.
 */
public class MeetingShareDocFragment extends VoipFragment {

    @Override
    protected CharSequence getStateText(MeetingController controller) {
        return AppContext.getString(R.string.voip_state_share_doc);
    }
}
