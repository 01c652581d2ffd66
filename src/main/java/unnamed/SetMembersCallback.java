/*
 * Persists a member list with its parallel flags once the request succeeds, saving it under the
 * current user's id with the last argument true.
 */
package unnamed;

import com.tencent.moai.database.sqlite.SQLiteDatabase;
import com.tencent.weworklocal.foundation.callback.ICommonCallback;

class SetMembersCallback implements ICommonCallback {
   final CalendarManager manager;
   final long[] memberIds;
   final boolean[] flags;

   SetMembersCallback(CalendarManager manager, long[] memberIds, boolean[] flags) {
      this.manager = manager;
      this.memberIds = memberIds;
      this.flags = flags;
   }

   public void call(int errorCode, long value, long extra, byte[] data) {
      // No result is passed on anywhere, and a nonzero code leaves local data untouched.
      if(errorCode == 0) {
         SQLiteDatabase db = this.manager.dbHelper.getWritableDatabase();
         this.manager.dbHelper.saveMembers(db, AppContext.currentUserId, this.memberIds, this.flags, true);
      }

   }
}
