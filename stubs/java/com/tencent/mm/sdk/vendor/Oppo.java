// Stand-in for the mini-program SDK's vendor check (outside code, com.tencent.mm.sdk.vendor.Oppo): the
// cutout ("heteromorphism") screens announce a system feature.
package com.tencent.mm.sdk.vendor;

import android.content.Context;

public final class Oppo {
    private Oppo() {
    }

    public static boolean oppohasCutOut(Context context) {
        return context != null
                && context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }
}
