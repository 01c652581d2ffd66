package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.io.File;

/**
 * Prepares the base context handed to attachBaseContext before anything loads native code. SoLoader
 * and System.loadLibrary search ApplicationInfo.nativeLibraryDir; a host that leaves it unset or
 * pointing at a missing folder gets an app-private one, so SoLoader.init in onCreate can start.
 */
public class BaseContextInstaller {
    private static final String TAG = "BaseContextInstaller";

    private BaseContextInstaller() {
    }

    public static void install(Context base) {
        if (base == null) {
            return;
        }
        ApplicationInfo info = base.getApplicationInfo();
        if (info == null) {
            return;
        }
        String dir = info.nativeLibraryDir;
        if (dir != null && new File(dir).isDirectory()) {
            return;
        }
        File libDir = base.getDir("lib", Context.MODE_PRIVATE);
        info.nativeLibraryDir = libDir.getAbsolutePath();
        // Logger2 is set up only in onCreate, so the platform log is used here.
        Log.i(TAG, "nativeLibraryDir " + dir + " missing, using " + info.nativeLibraryDir);
    }
}
