/*
 * Click handler for the member button. It opens the meeting control screen using the activity held
 * by its MeetingMemberViewModel.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.multitalk.controller.meeting.MeetingCtrlActivity;

 class MeetingMemberClickListener implements View.OnClickListener {
    final MeetingMemberViewModel owner;

    MeetingMemberClickListener(MeetingMemberViewModel viewModel) {
        owner = viewModel;
    }

    @Override
    public void onClick(View v) {
        MeetingCtrlActivity.start(owner.mContext);
    }
}
