/*
 * Stores a fetched following list: on success the member ids and their parallel flags are saved
 * for the corp, with the last argument false. The wrapped callback then gets only the error code,
 * with zeros and null data in place of the lists.
 */
package unnamed;

import com.tencent.moai.database.sqlite.SQLiteDatabase;
import com.tencent.weworklocal.foundation.callback.ICommonCallback;
import com.tencent.weworklocal.foundation.callback.IGetCalendarFollowingList;

class GetFollowingListCallback implements IGetCalendarFollowingList {
   final CalendarManager manager;
   final long corpId;
   final ICommonCallback callback;

   GetFollowingListCallback(CalendarManager manager, long corpId, ICommonCallback callback) {
      this.manager = manager;
      this.corpId = corpId;
      this.callback = callback;
   }

   public void onResult(int errorCode, long[] memberIds, boolean[] flags) {
      if(errorCode == 0) {
         SQLiteDatabase db = this.manager.dbHelper.getWritableDatabase();
         this.manager.dbHelper.saveMembers(db, this.corpId, memberIds, flags, false);
      }

      this.callback.call(errorCode, 0L, 0L, (byte[])null);
   }
}
