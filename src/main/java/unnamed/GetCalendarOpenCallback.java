/*
 * Relays the answer about whether a corp's calendar is open. On success with open false, the
 * listed members are removed from that corp's local following data. The wrapped callback then gets
 * the same arguments.
 */
package unnamed;

import com.tencent.moai.database.sqlite.SQLiteDatabase;
import com.tencent.weworklocal.foundation.callback.IGetCalendarOpen;

class GetCalendarOpenCallback implements IGetCalendarOpen {
   final CalendarManager manager;
   final long corpId;
   final IGetCalendarOpen openCallback;

   GetCalendarOpenCallback(CalendarManager manager, long corpId, IGetCalendarOpen openCallback) {
      this.manager = manager;
      this.corpId = corpId;
      this.openCallback = openCallback;
   }

   public void onResult(int errorCode, boolean open, long[] memberIds) {
      if(errorCode == 0) {
         SQLiteDatabase db = this.manager.dbHelper.getWritableDatabase();
         this.manager.dbHelper.getReadableDatabase();
         // Nothing is removed when open is true or the id array is empty.
         if(!open && memberIds.length > 0) {
            this.manager.dbHelper.removeFollowingMembers(db, this.corpId, memberIds);
         }
      }

      this.openCallback.onResult(errorCode, open, memberIds);
   }
}
