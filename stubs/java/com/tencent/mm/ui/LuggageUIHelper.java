// Stand-in for the mini-program SDK's UI helper (outside code, com.tencent.mm.ui.LuggageUIHelper): the
// status bar's height, as the system's resources give it.
package com.tencent.mm.ui;

import android.content.Context;
import android.content.res.Resources;

public final class LuggageUIHelper {
    private LuggageUIHelper() {
    }

    /** The status bar's height in px; 0 without a context. */
    public static int getStatusBarHeight(Context context) {
        return context == null ? 0 : getStatusBarHeightFromSysR(context, 0);
    }

    /** The system's status_bar_height dimension in px, or fallback where the system has none. */
    public static int getStatusBarHeightFromSysR(Context context, int fallback) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id != 0 ? res.getDimensionPixelSize(id) : fallback;
    }
}
