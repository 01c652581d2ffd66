/*
 * Holds a system pointer icon as a plain Object. On Android N (API 24) and above it loads the icon
 * for the given id. Below that, the held value is null.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.PointerIcon;

public final class PointerIconWrapper {
    private Object value;

    private PointerIconWrapper(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public static PointerIconWrapper fromSystemIcon(Context context, int iconId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return new PointerIconWrapper(PointerIcon.getSystemIcon(context, iconId));
        }
        return new PointerIconWrapper(null);
    }
}
