/*
 * Replaces the locally stored calendar labels with a fetched list. On success it clears the label
 * table, pairs each name with its color into CalendarLabel objects and saves them under the corp
 * id. The wrapped callback then gets just the error code.
 */
package unnamed;

import com.tencent.moai.database.sqlite.SQLiteDatabase;
import com.tencent.wework.calendar.model.WWCalendarInfo;
import com.tencent.weworklocal.foundation.callback.ICommonCallback;
import com.tencent.weworklocal.foundation.callback.IGetCalendarLabelList;

import java.util.ArrayList;

class LabelListCallback implements IGetCalendarLabelList {
   final CalendarManager manager;
   final long corpId;
   final ICommonCallback callback;

   LabelListCallback(CalendarManager manager, long corpId, ICommonCallback callback) {
      this.manager = manager;
      this.corpId = corpId;
      this.callback = callback;
   }

   public void onResult(int errorCode, String[] names, int[] colors) {
      if(errorCode == 0) {
         SQLiteDatabase db = this.manager.dbHelper.getWritableDatabase();
         // clearLabels is called without a corp id, before the new set is saved.
         this.manager.dbHelper.clearLabels(db);
         ArrayList<WWCalendarInfo.CalendarLabel> labels = CollectionUtils.newArrayList();

         // The color array sets the count and names is read at the same index, so names needs at
         // least as many entries; null colors save an empty list after the clear.
         for(int index = 0; index < (colors != null?colors.length:0); ++index) {
            WWCalendarInfo.CalendarLabel label = new WWCalendarInfo.CalendarLabel();
            label.setLabelName(names[index]);
            label.setLabelColor(colors[index]);
            labels.add(label);
         }

         this.manager.dbHelper.saveLabels(db, this.corpId, labels);
      }

      this.callback.call(errorCode, 0L, 0L, (byte[])null);
   }
}
