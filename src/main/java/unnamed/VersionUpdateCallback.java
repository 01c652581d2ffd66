/*
 * Wraps an update request's callback. On success the returned value, cast to int, becomes the
 * calendar's version and the calendar is written to the local database. The wrapped callback
 * always receives the original result.
 */
package unnamed;

import com.tencent.moai.database.sqlite.SQLiteDatabase;
import com.tencent.wework.calendar.model.WWCalendarInfo;
import com.tencent.weworklocal.foundation.callback.ICommonCallback;

class VersionUpdateCallback implements ICommonCallback {
   final CalendarManager manager;
   final WWCalendarInfo calendarInfo;
   final ICommonCallback callback;

   VersionUpdateCallback(CalendarManager manager, WWCalendarInfo calendarInfo, ICommonCallback callback) {
      this.manager = manager;
      this.calendarInfo = calendarInfo;
      this.callback = callback;
   }

   public void call(int errorCode, long value, long extra, byte[] data) {
      if(errorCode == 0) {
         SQLiteDatabase db = this.manager.dbHelper.getWritableDatabase();
         // Setting the version before the write makes the stored row carry the new number.
         this.calendarInfo.setVersion((int)value);
         this.manager.dbHelper.insertOrUpdateCalendar(db, this.calendarInfo);
      }

      this.callback.call(errorCode, value, extra, data);
   }
}
