/*
 * Forwards a tap on a member row to the row's listener as onItemClick, passing the row view and
 * the member it shows; without a listener the tap does nothing.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.calendar.view.CalendarMemberItemView;

public class MemberItemClickListener implements View.OnClickListener {
   final CalendarMemberItemView itemView;

   public MemberItemClickListener(CalendarMemberItemView itemView) {
      this.itemView = itemView;
   }

   public void onClick(View clicked) {
      if(CalendarMemberItemView.getListener(this.itemView) != null) {
         CalendarMemberItemView.Listener listener = CalendarMemberItemView.getListener(this.itemView);
         CalendarMemberItemView view = this.itemView;
         listener.onItemClick(view, CalendarMemberItemView.getMember(view));
      }

   }
}
