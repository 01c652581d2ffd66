/*
 * Forwards a click on a member row's action control to the row's listener via onActionClick; when
 * the row has no listener the click is ignored.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.calendar.view.CalendarMemberItemView;

public class MemberItemActionClickListener implements View.OnClickListener {
   final CalendarMemberItemView itemView;

   public MemberItemActionClickListener(CalendarMemberItemView itemView) {
      this.itemView = itemView;
   }

   public void onClick(View clicked) {
      if(CalendarMemberItemView.getListener(this.itemView) != null) {
         CalendarMemberItemView.getListener(this.itemView).onActionClick();
      }

   }
}
