/*
 * On a tap of the invite entry at the bottom of the contact list, it reports a statistic and then
 * launches the invite flow for the current enterprise from the fragment's activity, with arguments
 * 5 and 3.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.wework.enterprisemgr.model.EnterpriseService;

public class InviteBottomClickListener implements View.OnClickListener {
    final ContactListFragment fragment;

    public InviteBottomClickListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StatisticsUtil.report(78502868, "invite_addrlist_bottom_click", 1);
        ContactLauncher.startInvite(EnterpriseService.getInstance().getCurrentEnterpriseEntity(), this.fragment.getActivity(), 5, 3);
    }
}
