/*
 * Static helpers for the calendar screens. They format Calendar values into localized date,
 * weekday and HH:mm strings, and map reminder options to label resources. They also build tag
 * colors and labels, convert WWCalendarInfo to and from the CalendarProtocol message, and answer
 * time questions such as full-day ranges, today checks and default start times. The two reminder
 * tables are filled once in the static block and only read afterwards, so their key order drives
 * the option lists. Epoch times taken or returned here are in seconds, while Calendar and
 * System.currentTimeMillis work in milliseconds, so methods multiply or divide by 1000 at that
 * boundary.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.SparseIntArray;

import com.tencent.wework.calendar.model.WWCalendarInfo;
import com.tencent.weworklocal.foundation.model.pb.CalendarProtocol;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarUtils {
   /**
    * Indexed by Calendar.DAY_OF_WEEK minus one, so the order must stay Sunday first through
    * Saturday.
    */
   private static final int[] weekdayLongNames = new int[]{R.string.calendar_schedule_week_sunday, R.string.calendar_schedule_week_monday, R.string.calendar_schedule_week_tuesday, R.string.calendar_schedule_week_wednesday, R.string.calendar_schedule_week_thursday, R.string.calendar_schedule_week_friday, R.string.calendar_schedule_week_saturday};
   /**
    * Same Sunday-first order as the long names, holding the short label resources.
    */
   private static final int[] weekdayShortNames = new int[]{com.tencent.qqmail.R.string.calendar_schedule_week_sunday_short, com.tencent.qqmail.R.string.calendar_schedule_week_monday_short, com.tencent.qqmail.R.string.calendar_schedule_week_tuesday_short, com.tencent.qqmail.R.string.calendar_schedule_week_wednesday_short, com.tencent.qqmail.R.string.calendar_schedule_week_thursday_short, com.tencent.qqmail.R.string.calendar_schedule_week_friday_short, com.tencent.qqmail.R.string.calendar_schedule_week_saturday_short};
   /**
    * Reminder offsets in seconds for timed events, mapped to label resources; -1 keys the
    * no-reminder label and 0 the at-event-time label.
    */
   private static SparseIntArray remindBeforeLabels = new SparseIntArray();
   /**
    * Day counts for full-day events, mapped to label resources with the same -1 and 0 convention;
    * 7 carries the one-week label.
    */
   private static SparseIntArray remindFullLabels = new SparseIntArray();

   static {
      remindBeforeLabels.put(-1, R.string.calendar_remind_no);
      remindBeforeLabels.put(0, R.string.calendar_remind_happen_time);
      remindBeforeLabels.put(300, R.string.calendar_remind_5_minute);
      remindBeforeLabels.put(900, R.string.calendar_remind_15_minute);
      remindBeforeLabels.put(3600, R.string.calendar_remind_1_hour);
      remindBeforeLabels.put(86400, R.string.calendar_remind_1_day);
      remindFullLabels.put(-1, R.string.calendar_remind_no);
      remindFullLabels.put(0, R.string.calendar_remind_full_current);
      remindFullLabels.put(1, R.string.calendar_remind_full_1_day);
      remindFullLabels.put(2, R.string.calendar_remind_full_2_day);
      remindFullLabels.put(3, R.string.calendar_remind_full_3_day);
      remindFullLabels.put(7, R.string.calendar_remind_full_1_week);
   }

   public static String formatDate(Calendar calendar) {
      // Calendar field 1 is YEAR, 2 is the zero-based MONTH (hence +1, so a MONTH of 0 prints as
      // 1) and 5 is DAY_OF_MONTH, filled into the localized pattern in that order.
      return String.format(AppContext.getString(com.tencent.qqmail.R.string.calendar_schedule_day), new Object[]{Integer.valueOf(calendar.get(1)), Integer.valueOf(calendar.get(2) + 1), Integer.valueOf(calendar.get(5))});
   }

   public static String formatMonthDay(Calendar calendar) {
      return String.format(AppContext.getString(R.string.calendar_schedule_month_day), new Object[]{Integer.valueOf(calendar.get(2) + 1), Integer.valueOf(calendar.get(5))});
   }

   public static String weekdayName(Calendar calendar) {
      // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives array index
      // 0–6.
      return AppContext.getString(weekdayLongNames[calendar.get(7) - 1]);
   }

   public static String formatClockTime(Calendar calendar) {
      // Fields 11 and 12 are HOUR_OF_DAY (0–23) and MINUTE.
      return formatHourMinute(calendar.get(11), calendar.get(12));
   }

   public static String formatHourMinute(int hour, int minute) {
      // Zero-pads both parts to two digits, so hour 9 and minute 5 give 09:05.
      return String.format(Locale.getDefault(), "%02d:%02d", new Object[]{Integer.valueOf(hour), Integer.valueOf(minute)});
   }

   public static List<Integer> getRemindBeforeOptions() {
      ArrayList<Integer> options = new ArrayList<>();

      // SparseIntArray keeps keys sorted ascending, so the list comes out as -1, 0, 300, 900,
      // 3600, 86400 whatever the insertion order.
      for(int index = 0; index < remindBeforeLabels.size(); ++index) {
         options.add(Integer.valueOf(remindBeforeLabels.keyAt(index)));
      }

      return options;
   }

   public static List<Integer> getRemindFullOptions() {
      ArrayList<Integer> options = new ArrayList<>();

      // Ascending key order here gives -1, 0, 1, 2, 3, 7.
      for(int index = 0; index < remindFullLabels.size(); ++index) {
         options.add(Integer.valueOf(remindFullLabels.keyAt(index)));
      }

      return options;
   }

   public static Integer getRemindLabel(int option, boolean fullDay) {
      // Picks the table by fullDay. An option missing from that table yields 0, SparseIntArray's
      // default, rather than a resource id; for example 300 is found only when fullDay is false.
      return Integer.valueOf((fullDay?remindFullLabels:remindBeforeLabels).get(option));
   }

   public static TagDrawable createTagDrawable(int color) {
      TagDrawable drawable = new TagDrawable();
      // GradientDrawable.setColors and setOrientation exist only from API 16, so older devices get
      // a single opaque color instead of a gradient.
      if(Build.VERSION.SDK_INT >= 16) {
         // The start stop is the color made fully opaque; the end stop ORs a different fixed mask
         // into the same color, with the gradient running left to right.
         drawable.setColors(new int[]{withOpaqueAlpha(color), color | -1728053248});
         drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
      } else {
         drawable.setColor(withOpaqueAlpha(color));
      }

      drawable.setFilled(true);
      return drawable;
   }

   public static CharSequence buildTagLabel(Context context, int color, String text) {
      Object label = text;
      // A color of 0 means no tag color: the plain text is returned without a dot.
      if(color != 0) {
         // The dot is drawn at the calendar_tag_point_size dimension in the opaque form of the
         // color. It is wrapped in a drawable and combined with the text by SpanTextBuilder, which
         // is passed 5 dp converted to pixels.
         Bitmap bitmap = PointBitmapFactory.createPointBitmap(context.getResources().getDimensionPixelSize(R.dimen.calendar_tag_point_size), withOpaqueAlpha(color), 0);
         BitmapDrawable point = new BitmapDrawable(context.getResources(), bitmap);
         label = SpanTextBuilder.build(true, AppContext.dpToPx(5.0F), text, point);
      }

      return (CharSequence)label;
   }

   public static CalendarProtocol.CalendarInfo toProtoCalendarInfo(WWCalendarInfo info) {
      CalendarProtocol.CalendarInfo proto = new CalendarProtocol.CalendarInfo();
      proto.calendarId = info.getCalendarId();
      proto.creator = info.getCreatorId();
      proto.topic = info.getSubject();
      // The label is copied only when its name is non-empty, so an unnamed label leaves
      // proto.label unset.
      if(!StringUtil.isEmpty(info.getLabel().getLabelName())) {
         CalendarProtocol.CalendarLabel label = new CalendarProtocol.CalendarLabel();
         label.labelColor = info.getLabel().getLabelColor();
         label.labelName = info.getLabel().getLabelName();
         proto.label = label;
      }

      // Times are narrowed from long to int for the message and widened back in
      // fromProtoCalendarInfo.
      proto.startTime = (int)info.getStartTime();
      proto.endTime = (int)info.getEndTime();
      proto.remindTime = (int)info.getRemindTime();
      proto.privacy = info.getPrivacy();
      proto.participant = info.getParticipantIds();
      proto.remark = info.getRemark();
      proto.corpid = info.getCorpId();
      proto.version = info.getVersion();
      proto.rejecter = info.getRejecterIds();
      return proto;
   }

   public static WWCalendarInfo fromProtoCalendarInfo(CalendarProtocol.CalendarInfo proto) {
      WWCalendarInfo info = new WWCalendarInfo();
      info.setCalendarId(proto.calendarId);
      info.setCreatorId(proto.creator);
      info.setSubject(proto.topic);
      // A label is rebuilt only if the message has one with a non-empty name.
      if(proto.label != null && !StringUtil.isEmpty(proto.label.labelName)) {
         WWCalendarInfo.CalendarLabel label = new WWCalendarInfo.CalendarLabel();
         label.setLabelColor(proto.label.labelColor);
         label.setLabelName(proto.label.labelName);
         info.setLabel(label);
      } else {
         // Otherwise an empty label object is set, so the model gets a label object even when the
         // message carries none.
         info.setLabel(new WWCalendarInfo.CalendarLabel());
      }

      info.setStartTime((long)proto.startTime);
      info.setEndTime((long)proto.endTime);
      info.setRemindTime((long)proto.remindTime);
      info.setPrivacy(proto.privacy);
      info.setParticipantIds(proto.participant);
      info.setRemark(proto.remark);
      info.setCorpId(proto.corpid);
      info.setVersion(proto.version);
      info.setRejecterIds(proto.rejecter);
      return info;
   }

   /**
    * Joins participant ids with commas and no spaces, e.g. 3, 5, 8 → "3,5,8"; a null or empty
    * array gives an empty string.
    */
   public static String joinParticipantIds(WWCalendarInfo info) {
      StringBuilder builder = new StringBuilder();
      if(info.getParticipantIds() != null && info.getParticipantIds().length > 0) {
         builder.append(info.getParticipantIds()[0]);

         for(int index = 1; index < info.getParticipantIds().length; ++index) {
            builder.append(",");
            builder.append(info.getParticipantIds()[index]);
         }
      }

      return builder.toString();
   }

   /**
    * Same comma joining for any id array: a single id 42 gives "42" and null gives an empty
    * string.
    */
   public static String joinIds(long[] ids) {
      StringBuilder builder = new StringBuilder();
      if(ids != null && ids.length > 0) {
         builder.append(ids[0]);

         for(int index = 1; index < ids.length; ++index) {
            builder.append(",");
            builder.append(ids[index]);
         }
      }

      return builder.toString();
   }

   /**
    * Same format as joinParticipantIds, applied to the rejecter ids.
    */
   public static String joinRejecterIds(WWCalendarInfo info) {
      StringBuilder builder = new StringBuilder();
      if(info.getRejecterIds() != null && info.getRejecterIds().length > 0) {
         builder.append(info.getRejecterIds()[0]);

         for(int index = 1; index < info.getRejecterIds().length; ++index) {
            builder.append(",");
            builder.append(info.getRejecterIds()[index]);
         }
      }

      return builder.toString();
   }

   // True when the range starts at a local midnight and ends one second before one.
   public static boolean isFullDayRange(long startTime, long endTime, boolean allDay) {
      boolean result;
      // An event already flagged all-day counts as full-day without checking the times.
      if(allDay) {
         result = allDay;
      } else {
         TimeZone timeZone = TimeZone.getDefault();
         long now = System.currentTimeMillis();
         // Zone offset in seconds at the current instant, not at startTime, so a range across a
         // daylight-saving change is checked with today's offset.
         long offset = (long)(timeZone.getOffset(now) / 1000);
         boolean aligned = false;
         // Times are epoch seconds; adding the offset gives local seconds, which are a multiple of
         // 86400 only at local midnight.
         if((startTime + offset) % 86400L == 0L) {
            // The end must fall one second before a local midnight. With an offset of 28800, start
            // 57600 gives 86400 and end 143999 gives 172800, both multiples of 86400, so the range
            // counts as a full day.
            if((1L + endTime + offset) % 86400L == 0L) {
               aligned = true;
            }
         }

         result = aligned;
      }

      return result;
   }

   // True while fewer than twelve hours of the current day have passed.
   public static boolean isNearMidnight() {
      Calendar dayStart = Calendar.getInstance();
      // Resets hour, minute and second to today's midnight; milliseconds stay from now, but the
      // divisions by 1000 below drop them.
      dayStart.set(dayStart.get(1), dayStart.get(2), dayStart.get(5), 0, 0, 0);
      long now = System.currentTimeMillis();
      // Counts whole twelve-hour blocks since midnight: at 11:59:59 this is 43199 / 43200 = 0, and
      // at 12:00:00 it becomes 1.
      long halfDays = (now / 1000L - dayStart.getTimeInMillis() / 1000L) / 43200L;
      boolean result;
      if(halfDays <= 0L) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public static boolean hasLabel(WWCalendarInfo info) {
      boolean result;
      if(info != null && info.getLabel() != null && !StringUtil.isEmpty(info.getLabel().getLabelName())) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public static boolean isToday(long time) {
      // Today's 00:00:00 and 23:59:59 in local time; leftover milliseconds vanish when converted
      // to seconds.
      Calendar dayStart = Calendar.getInstance();
      dayStart.set(11, 0);
      dayStart.set(12, 0);
      dayStart.set(13, 0);
      Calendar dayEnd = Calendar.getInstance();
      dayEnd.set(11, 23);
      dayEnd.set(12, 59);
      dayEnd.set(13, 59);

      boolean result;
      label25: {
         // Both bounds are inclusive: result stays true only when time lies within them, otherwise
         // the block falls through to false.
         if(dayStart.getTimeInMillis() / 1000L <= time) {
            result = true;
            if(time <= dayEnd.getTimeInMillis() / 1000L) {
               break label25;
            }
         }

         result = false;
      }

      return result;
   }

   public static long nextHalfHourTime() {
      Calendar calendar = Calendar.getInstance();
      int minute = calendar.get(12);
      long result;
      long millis;
      // Minutes 0–29 round up to half past this hour, and 30–59 go to the top of the next hour;
      // e.g. 10:10 → 10:30 and 10:45 → 11:00.
      if(minute >= 0 && minute < 30) {
         calendar.set(12, 30);
         calendar.set(13, 0);
         millis = calendar.getTimeInMillis();
         result = millis / 1000L;
      } else {
         // Setting hour 24 after 23:xx rolls into the next day, because Calendar.getInstance
         // returns a lenient calendar by default.
         calendar.set(11, calendar.get(11) + 1);
         calendar.set(12, 0);
         calendar.set(13, 0);
         millis = calendar.getTimeInMillis();
         result = millis / 1000L;
      }

      return result;
   }

   public static long toNineAmTime(long time) {
      Calendar calendar = Calendar.getInstance();
      // Input is epoch seconds; the local date is kept and the clock is moved to 09:00:00.
      calendar.setTimeInMillis(time * 1000L);
      calendar.set(11, 9);
      calendar.set(12, 0);
      calendar.set(13, 0);
      return calendar.getTimeInMillis() / 1000L;
   }

   public static long toTwoPmTime(long time) {
      Calendar calendar = Calendar.getInstance();
      // Same as toNineAmTime, but the clock is moved to 14:00:00.
      calendar.setTimeInMillis(time * 1000L);
      calendar.set(11, 14);
      calendar.set(12, 0);
      calendar.set(13, 0);
      return calendar.getTimeInMillis() / 1000L;
   }

   public static int getDefaultColor() {
      // The value is below 2^24, so its alpha byte is 0 until passed through withOpaqueAlpha.
      return 1803263;
   }

   public static int withOpaqueAlpha(int color) {
      // ORing in the top byte sets alpha to 0xFF and keeps the RGB bits.
      return color | -16777216;
   }
}
