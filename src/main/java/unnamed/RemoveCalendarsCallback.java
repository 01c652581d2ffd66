/*
 * Wraps a remove request's callback. On a zero code the given calendar ids are removed from the
 * corp's local data, and the wrapped callback always receives the original result.
 */
package unnamed;

import com.tencent.moai.database.sqlite.SQLiteDatabase;
import com.tencent.weworklocal.foundation.callback.ICommonCallback;

class RemoveCalendarsCallback implements ICommonCallback {
   final CalendarManager manager;
   final long corpId;
   final long[] ids;
   final ICommonCallback callback;

   RemoveCalendarsCallback(CalendarManager manager, long corpId, long[] ids, ICommonCallback callback) {
      this.manager = manager;
      this.corpId = corpId;
      this.ids = ids;
      this.callback = callback;
   }

   public void call(int errorCode, long value, long extra, byte[] data) {
      if(errorCode == 0) {
         SQLiteDatabase db = this.manager.dbHelper.getWritableDatabase();
         this.manager.dbHelper.removeCalendars(db, this.corpId, this.ids);
      }

      this.callback.call(errorCode, value, extra, data);
   }
}
