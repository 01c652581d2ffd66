/*
 * Saves a calendar built from a CalendarProtocol message once the request succeeds, then forwards
 * the result unchanged.
 */
package unnamed;

import com.tencent.moai.database.sqlite.SQLiteDatabase;
import com.tencent.wework.calendar.model.WWCalendarInfo;
import com.tencent.weworklocal.foundation.callback.ICommonCallback;
import com.tencent.weworklocal.foundation.model.pb.CalendarProtocol;

class SaveProtoCalendarCallback implements ICommonCallback {
   final CalendarManager manager;
   final CalendarProtocol.CalendarInfo calendarInfo;
   final ICommonCallback callback;

   SaveProtoCalendarCallback(CalendarManager manager, CalendarProtocol.CalendarInfo calendarInfo, ICommonCallback callback) {
      this.manager = manager;
      this.calendarInfo = calendarInfo;
      this.callback = callback;
   }

   public void call(int errorCode, long value, long extra, byte[] data) {
      if(errorCode == 0) {
         SQLiteDatabase db = this.manager.dbHelper.getWritableDatabase();
         WWCalendarInfo info = CalendarUtils.fromProtoCalendarInfo(this.calendarInfo);
         // The callback's value argument becomes the calendar id, and the version is set to 1,
         // replacing whatever the message held.
         info.setCalendarId(value);
         info.setVersion(1);
         this.manager.dbHelper.insertOrUpdateCalendar(db, info);
      }

      this.callback.call(errorCode, value, extra, data);
   }
}
