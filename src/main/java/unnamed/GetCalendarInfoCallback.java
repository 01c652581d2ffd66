/*
 * Turns a raw get-calendar response into a WWCalendarInfo for the listener. On success the bytes
 * are parsed as GetCalendarRsp and converted through CalendarUtils.fromProtoCalendarInfo.
 */
package unnamed;

import com.tencent.wework.calendar.model.WWCalendarInfo;
import com.tencent.weworklocal.foundation.callback.IGetCalendarInfo;
import com.tencent.weworklocal.foundation.model.pb.CalendarProtocol;

class GetCalendarInfoCallback implements IGetCalendarInfo {
   final CalendarManager manager;
   final CalendarManager.CalendarInfoListener callback;

   GetCalendarInfoCallback(CalendarManager manager, CalendarManager.CalendarInfoListener callback) {
      this.manager = manager;
      this.callback = callback;
   }

   public void onResult(int errorCode, byte[] data) {
      if(errorCode == 0) {
         WWCalendarInfo info = null;
         try {
            info = CalendarUtils.fromProtoCalendarInfo(CalendarProtocol.GetCalendarRsp.parseFrom(data).calendar);
         } catch (Throwable e) {
            ;
         }
         this.callback.onCalendarInfo(errorCode, info);
      } else if(errorCode == -17000005) {
         this.callback.onCalendarInfo(errorCode, (WWCalendarInfo)null);
      } else {
         this.callback.onCalendarInfo(errorCode, (WWCalendarInfo)null);
      }
   }
}
