package unnamed;

import java.util.Calendar;

/**
 * The times of the reminder shortcuts: 1 later (in an hour), 2 tomorrow morning (9:00),
 * 3 tomorrow afternoon (14:00).
 */
public class ReminderTimeHelper {

    private static final ReminderTimeHelper sInstance = new ReminderTimeHelper();

    private ReminderTimeHelper() {
    }

    public static ReminderTimeHelper getInstance() {
        return sInstance;
    }

    /** The time of the shortcut in milliseconds; an unknown shortcut gives later. */
    public long getRemindTime(int shortcut) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        switch (shortcut) {
            case 2:
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.HOUR_OF_DAY, 9);
                calendar.set(Calendar.MINUTE, 0);
                break;
            case 3:
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.HOUR_OF_DAY, 14);
                calendar.set(Calendar.MINUTE, 0);
                break;
            default:
                calendar.add(Calendar.HOUR_OF_DAY, 1);
                break;
        }
        return calendar.getTimeInMillis();
    }
}
