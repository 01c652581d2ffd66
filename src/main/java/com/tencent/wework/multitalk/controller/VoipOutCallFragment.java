package com.tencent.wework.multitalk.controller;

import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;
import unnamed.MeetingController;
import unnamed.VoipFragment;

/**
 * The calling page: waiting for an answer, then how the unanswered call ended.
 */
public class VoipOutCallFragment extends VoipFragment {

    @Override
    protected CharSequence getStateText(MeetingController controller) {
        if (controller.getState() != MeetingController.STATE_ENDED) {
            return AppContext.getString(R.string.voip_state_calling);
        }
        return AppContext.getString(controller.isTimeoutRecall() ? R.string.voip_state_no_answer : R.string.voip_state_cancelled);
    }
}
