/*
 * Handles the result of the contact picker that is opened to add meeting members. When the user
 * confirms, it reports a click statistic for a group or single meeting, and removes picked
 * contacts that have no user or are already members. It then adds the remaining users under the
 * merge member's conversation id, shows a toast if the camera is on, and publishes a member-added
 * topic.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.contact.controller.SelectFactoryConstant;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.statistics.SS;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwPvmerge;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class InviteAddContactCallback extends SelectFactoryConstant.SelectCallback {
    final MeetingInviteViewModel presenter;

    InviteAddContactCallback(MeetingInviteViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAddContactResult(Activity activity, boolean bCanceled, ContactItem[] cis, ContactItem[] cis2) {
        // Logging happens before the cancel check, so cancelled results are recorded too.
        Logger.w("VoipMeetingInviteViewModel", bCanceled, cis2);
        if (!bCanceled) {
            try {
                if (presenter.controller.isGroupMeeting()) {
                    SS.report(SS.EmCountReportItem.GROUP_ADD_CONTACT_DEFINE_CLICK, 1);
                } else {
                    SS.report(SS.EmCountReportItem.SIGLE_ADD_CONTACT_DEFINE_CLICK, 1);
                }
                // Members already in the meeting are not invited again
                Set<Long> blackList = new HashSet<>();
                // Example: current member vids {11, 12}. The user picks contacts whose users have
                // cloud vids 12 and 13. Only the user with vid 13 is added.
                long[] memberVids = presenter.controller.getMemberVids();
                for (long vid : memberVids) {
                    blackList.add(vid);
                }
                List<User> selectedUsers = new ArrayList<>();
                // Only the second result array is read. Entries with a null user are skipped.
                for (int i = 0; i != cis2.length; i++) {
                    if (cis2[i].getUser() != null && !blackList.contains(cis2[i].getUser().getCloudVid())) {
                        selectedUsers.add(cis2[i].getUser());
                    }
                }
                Logger2.i("VoipMeetingInviteViewModel", "onActivityResult REQUEST_CODE_ADD users.len=", selectedUsers.size());
                // If every pick was filtered out, nothing is added and no topic is published.
                if (selectedUsers.size() != 0) {
                    // The value stays 0 when the controller has no merge member.
                    long convId = 0;
                    WwPvmerge.PVMergeMember pvMember = this.presenter.controller.getPvMergeMember();
                    if (pvMember != null) {
                        convId = pvMember.convid;
                    }
                    this.presenter.controller.addMembers(convId, (User[]) selectedUsers.toArray(new User[0]));
                    if (this.presenter.controller.isCameraOn()) {
                        ToastUtil.show(AppContext.getString(R.string.voip_meeting_btn_member_video_open_ack));
                    }
                    AppContext.getTopicCenter().publish("topic_meeting_add_member", 0, 0, 0, null);
                }
            } catch (Exception e) {
                // Any exception in the steps above is logged and swallowed. Steps after the one
                // that threw are skipped, so members may be added without the toast or the topic.
                Logger2.e("VoipMeetingInviteViewModel", "catch exception. message: ", e.getMessage());
            }
        }
    }
}
