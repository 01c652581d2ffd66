// Stand-in for the mini-program SDK's vendor check (outside code, com.tencent.mm.sdk.vendor.Vivo): asks the
// vendor's system class android.util.FtFeature whether the screen has a cutout; no such class, no cutout.
package com.tencent.mm.sdk.vendor;

import android.content.Context;

public final class Vivo {
    private Vivo() {
    }

    public static boolean vivohasCutOut(Context context) {
        try {
            Class<?> util = Class.forName("android.util.FtFeature");
            return (Boolean) util.getMethod("isFeatureSupport", new Class<?>[]{int.class}).invoke(null, 0x20);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }
}
