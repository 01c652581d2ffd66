package unnamed;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Debug-build native crash follow-up (Kotlin-object style: use {@link #INSTANCE}). The crash
 * report keeps native tombstones in the private "tomb" folder; setup writes the ones left by
 * earlier runs into the app log, so a native crash shows up next to the lines before it.
 */
public final class NativeCrashInitializer {
    public static final NativeCrashInitializer INSTANCE = new NativeCrashInitializer();

    private static final String TAG = "NativeCrashInitializer";

    private boolean mDone;

    private NativeCrashInitializer() {
    }

    public synchronized void setup() {
        if (mDone || AppContext.context == null) {
            return;
        }
        mDone = true;
        File tombDir = AppContext.context.getDir("tomb", Context.MODE_PRIVATE);
        File[] files = tombDir.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        for (File file : files) {
            Logger2.w(TAG, "native crash record: " + file.getName() + ", size: " + file.length()
                    + ", time: " + format.format(new Date(file.lastModified())));
        }
    }
}
