/*
 * Reports how long a department load took, grouped by the relation the check returned: 1, 2 and 3
 * go to the same-party, sub-party and other-party load-time reports. The time, remote id, list
 * size and relation are logged first in every case.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.weworklocal.foundation.callback.ICheckPartyRelationCallback;
import com.tencent.weworklocal.foundation.model.Department;

import java.util.List;

public class PartyRelationReportCallback implements ICheckPartyRelationCallback {
   final ContactListFragment fragment;
   final long timeMs;
   final Department department;
   final List contactList;

   public PartyRelationReportCallback(ContactListFragment fragment, long timeMs, Department department, List list) {
      this.fragment = fragment;
      this.timeMs = timeMs;
      this.department = department;
      this.contactList = list;
   }

   @Override
   public void onResult(int errCode, int relation) {
      Logger2.log(4, "ContactListFragment", "report_big_arch_load_party_time: " + this.timeMs + ", remoteId: " + this.department.getRemoteId() + ", contactSize: " + this.contactList.size() + ", partyRelation: " + relation);
      // The size is sent as a string; a list of 12 items gives "12".
      String asize = "" + this.contactList.size();
      if (relation == 1) {
         PartyReportLogger.reportSamePartyLoadTime(this.timeMs, asize);
      } else if (relation == 2) {
         PartyReportLogger.reportSubPartyLoadTime(this.timeMs, asize);
      } else if (relation == 3) {
         PartyReportLogger.reportOtherPartyLoadTime(this.timeMs, asize);
      }

   }
}
