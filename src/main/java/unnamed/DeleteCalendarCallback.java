/*
 * Wraps a delete request's callback. A zero error code removes the calendar with the stored id
 * from the local database, and the result is always passed on to the wrapped callback unchanged.
 */
package unnamed;

import com.tencent.moai.database.sqlite.SQLiteDatabase;
import com.tencent.weworklocal.foundation.callback.ICommonCallback;

class DeleteCalendarCallback implements ICommonCallback {
   final CalendarManager manager;
   final long calendarId;
   final ICommonCallback callback;

   DeleteCalendarCallback(CalendarManager manager, long calendarId, ICommonCallback callback) {
      this.manager = manager;
      this.calendarId = calendarId;
      this.callback = callback;
   }

   public void call(int errorCode, long value, long extra, byte[] data) {
      // Nonzero codes leave the local row in place.
      if(errorCode == 0) {
         SQLiteDatabase db = this.manager.dbHelper.getWritableDatabase();
         this.manager.dbHelper.deleteCalendar(db, this.calendarId);
      }

      this.callback.call(errorCode, value, extra, data);
   }
}
