/*
 * Wraps the caller's callback for a calendar create request. On a zero error code it makes sure
 * the current user's id is in the calendar's rejecter list and writes the calendar to the local
 * database. It then hands the unchanged result to the wrapped callback. On failure the wrapped
 * callback is still invoked, with no local change.
 */
package unnamed;

import com.tencent.moai.database.sqlite.SQLiteDatabase;
import com.tencent.wework.calendar.model.WWCalendarInfo;
import com.tencent.weworklocal.foundation.callback.ICommonCallback;

class CreateCalendarCallback implements ICommonCallback {
   final CalendarManager manager;
   final WWCalendarInfo calendarInfo;
   final ICommonCallback callback;

   CreateCalendarCallback(CalendarManager manager, WWCalendarInfo calendarInfo, ICommonCallback callback) {
      this.manager = manager;
      this.calendarInfo = calendarInfo;
      this.callback = callback;
   }

   public void call(int errorCode, long value, long extra, byte[] data) {
      if(errorCode == 0) {
         SQLiteDatabase db = this.manager.dbHelper.getWritableDatabase();
         long[] rejecterIds = this.calendarInfo.getRejecterIds();
         boolean found = false;
         // A non-empty list is scanned; a null or empty one is replaced by a one-element array
         // holding the current user.
         if(rejecterIds != null && rejecterIds.length > 0) {
            long[] ids = rejecterIds;
            int length = rejecterIds.length;
            int index = 0;

            // Append the current user to the rejecters unless already listed.
            while(true) {
               if(index >= length) {
                  // Reached after a full scan with no match: the array is copied one slot longer
                  // with the user id last, e.g. [7, 9] → [7, 9, user].
                  if(!found) {
                     long[] extended = new long[rejecterIds.length + 1];
                     System.arraycopy(rejecterIds, 0, extended, 0, rejecterIds.length);
                     extended[rejecterIds.length] = AppContext.currentUserId;
                     this.calendarInfo.setRejecterIds(extended);
                     break;
                  }
                  break;
               }

               // A match stops the scan and leaves the list as is, so the id is never added twice.
               if(ids[index] == AppContext.currentUserId) {
                  found = true;
                  break;
               }

               ++index;
            }
         } else {
            this.calendarInfo.setRejecterIds(new long[]{AppContext.currentUserId});
         }

         // Runs only after the rejecter list is settled, so the stored row includes it.
         this.manager.dbHelper.insertOrUpdateCalendar(db, this.calendarInfo);
      }

      this.callback.call(errorCode, value, extra, data);
   }
}
