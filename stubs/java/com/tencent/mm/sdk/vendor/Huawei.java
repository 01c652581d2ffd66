// Stand-in for the mini-program SDK's vendor check (outside code, com.tencent.mm.sdk.vendor.Huawei): asks the
// vendor's system class com.huawei.android.util.HwNotchSizeUtil whether the screen has a cutout; no such class, no cutout.
package com.tencent.mm.sdk.vendor;

import android.content.Context;

public final class Huawei {
    private Huawei() {
    }

    public static boolean huaweihasCutOut(Context context) {
        try {
            Class<?> util = Class.forName("com.huawei.android.util.HwNotchSizeUtil");
            return (Boolean) util.getMethod("hasNotchInScreen", new Class<?>[0]).invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }
}
