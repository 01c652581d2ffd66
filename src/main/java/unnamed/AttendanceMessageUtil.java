package unnamed;

/**
 * Messages of the attendance (check-in) app.
 */
public class AttendanceMessageUtil {

    /**
     * The attendance app: its messages are sent under the app's id, the remote id of its app
     * conversation (whose photo opens the app's menu).
     */
    public static final long ATTENDANCE_APP_ID = 10041L;

    private AttendanceMessageUtil() {
    }

    /** Whether a message with this sender came from the attendance app. */
    public static boolean isAttendanceMessage(long senderId) {
        return senderId == ATTENDANCE_APP_ID;
    }
}
