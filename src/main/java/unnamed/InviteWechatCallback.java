/*
 * Reacts to a special result from the contact picker. Only the code -200005 reports a click and
 * asks the controller to start an external-contact invite from the given activity.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.statistics.SS;

class InviteWechatCallback extends ContactPickerResult.Callback {
    final MeetingInviteViewModel presenter;

    InviteWechatCallback(MeetingInviteViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onSpecialResult(Activity acivity, long special) {
        if (special == -200005) {
            SS.report(SS.EmCountReportItem.ADD_CONTACT_WECHAT_CLICK, 1);
            this.presenter.controller.inviteWechatContact(acivity, true);
        }
        // The result is false for every code, including the one that is handled.
        return false;
    }
}
