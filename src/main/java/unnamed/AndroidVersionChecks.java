/*
 * Reports whether the running device's SDK level is at least 30, for version-gated code paths.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.ChecksSdkIntAtLeast;

public class AndroidVersionChecks {
    @Deprecated
    @ChecksSdkIntAtLeast(api = 30)
    public static boolean isAtLeastAndroidR() {
        return Build.VERSION.SDK_INT >= 30;
    }
}
