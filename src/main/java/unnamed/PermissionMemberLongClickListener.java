/*
 * Reports a long press on a permission member row to that row's listener, passing the row's member
 * id.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.calendar.view.CalendarPermissionMemberItemView;

public class PermissionMemberLongClickListener implements View.OnLongClickListener {
   final CalendarPermissionMemberItemView itemView;

   public PermissionMemberLongClickListener(CalendarPermissionMemberItemView itemView) {
      this.itemView = itemView;
   }

   public boolean onLongClick(View clicked) {
      CalendarPermissionMemberItemView.getListener(this.itemView).onMemberLongClick(CalendarPermissionMemberItemView.getMemberId(this.itemView));
      // False marks the event unconsumed, as in the member row long-press handler.
      return false;
   }
}
