/*
 * Forwards a click on the join-member picker's pick control to the picker's handler via
 * onPickClick, keeping no state of its own.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.calendar.view.CalendarJoinMemberPickView;

public class JoinMemberPickClickListener implements View.OnClickListener {
   final CalendarJoinMemberPickView view;

   public JoinMemberPickClickListener(CalendarJoinMemberPickView view) {
      this.view = view;
   }

   public void onClick(View clicked) {
      this.view.pickHandler.onPickClick();
   }
}
