/*
 * Reports a navigation statistic chosen by the relation the check returned: 1 goes to the
 * same-party report, 2 to sub-party and 3 to other-party. Any other value, and the error code, are
 * ignored.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.weworklocal.foundation.callback.ICheckPartyRelationCallback;

public class PartyRelationNavCallback implements ICheckPartyRelationCallback {
    final ContactListFragment fragment;

    public PartyRelationNavCallback(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int errCode, int relation) {
        if (relation == 1) {
            PartyReportLogger.reportSamePartyNav();
        } else if (relation == 2) {
            PartyReportLogger.reportSubPartyNav();
        } else if (relation == 3) {
            PartyReportLogger.reportOtherPartyNav();
        }
    }
}
