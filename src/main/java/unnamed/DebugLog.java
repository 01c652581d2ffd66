package unnamed;

import android.util.Log;

/**
 * Both logging methods return without writing anything unless isDebug is true.
 */
public class DebugLog {
    private static boolean isDebug ;
    public static boolean isDebug() {
        return isDebug;
    }

    public static void debug(String tag, String msg){
        if(!isDebug)return;
        Log.d(tag,msg);
    }
    public static void warn(String tag, String msg){
        if(!isDebug)return;
        Log.w(tag,msg);
    }

}
