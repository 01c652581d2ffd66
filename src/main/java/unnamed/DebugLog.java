/*
 * Wraps android.util.Log so debug and warning messages are written only while the static isDebug
 * flag is set; each method returns before building or logging anything when it is false.
 */
package unnamed;

import android.util.Log;

public class DebugLog {
    private static boolean isDebug ;
    public static boolean isDebug() {
        return isDebug;
    }

    public static void debug(String tag, String msg){
        if(!isDebug)return;
        Log.d(tag,msg);
    }
    /** The message parts joined with blanks (as Logger2 writes them). */
    public static void d(String tag, Object... parts) {
        if (!isDebug) return;
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            // A space goes before a part only once the buffer is non-empty, so ("a", 1) logs "a
            // 1".
            sb.append(sb.length() == 0 ? "" : " ").append(part);
        }
        Log.d(tag, sb.toString());
    }
    public static void warn(String tag, String msg){
        if(!isDebug)return;
        Log.w(tag,msg);
    }

}
