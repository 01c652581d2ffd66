package unnamed;

import android.os.Build;

public interface BuildVersionFlags {

    /**
     * True on API 27 or later; evaluated once when the interface initializes.
     */
    boolean isApi27Plus = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
}
