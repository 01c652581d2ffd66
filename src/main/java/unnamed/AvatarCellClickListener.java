/*
 * Handles a tap on an avatar in the join-member picker. It reports that member's id and name to
 * the picker's handler, then drops the member from the adapter's selection and rebuilds the
 * adapter.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.calendar.view.CalendarJoinMemberPickView;

public class AvatarCellClickListener implements View.OnClickListener {
   final CalendarJoinMemberPickView.AvatarCell cell;
   final CalendarJoinMemberPickView ownerView;

   public AvatarCellClickListener(CalendarJoinMemberPickView.AvatarCell cell, CalendarJoinMemberPickView ownerView) {
      this.cell = cell;
      this.ownerView = ownerView;
   }

   public void onClick(View clicked) {
      this.cell.pickView.pickHandler.onSelect(CalendarJoinMemberPickView.AvatarCell.getMemberId(this.cell), CalendarJoinMemberPickView.AvatarCell.getMemberName(this.cell));
      CalendarJoinMemberPickView.getAdapter(this.cell.pickView).removeSelected(CalendarJoinMemberPickView.AvatarCell.getMemberId(this.cell));
      // Runs after removeSelected, so the rebuild works from the reduced selection.
      CalendarJoinMemberPickView.getAdapter(this.cell.pickView).setup();
   }
}
