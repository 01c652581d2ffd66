/*
 * Forwards a long press on a member row to its listener as onItemLongClick, with the row and its
 * member, and skips the call when no listener is set.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.calendar.view.CalendarMemberItemView;

public class MemberItemLongClickListener implements View.OnLongClickListener {
   final CalendarMemberItemView itemView;

   public MemberItemLongClickListener(CalendarMemberItemView itemView) {
      this.itemView = itemView;
   }

   public boolean onLongClick(View clicked) {
      if(CalendarMemberItemView.getListener(this.itemView) != null) {
         CalendarMemberItemView.Listener listener = CalendarMemberItemView.getListener(this.itemView);
         CalendarMemberItemView view = this.itemView;
         listener.onItemLongClick(view, CalendarMemberItemView.getMember(view));
      }

      // Returning false leaves the long press unconsumed, so the view's normal click handling can
      // still follow.
      return false;
   }
}
