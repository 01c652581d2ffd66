// Stand-in for the mini-program host SDK's UI hooks (outside code, com.tencent.luggage.util.UIUtilsInterface):
// the host answers the runtime's questions about dark mode, the display cutout and the status bar
// (registered with WxaApiImpl.Global.setUIUtils).
package com.tencent.luggage.util;

import android.content.Context;

public interface UIUtilsInterface {
    boolean isDarkMode();

    boolean isDarkModeForWeApp(String appId);

    int getCutOutHeight(Context context);

    boolean hasCutOut(Context context);

    int getStableStatusBarHeight(Context context);

    int getDarkModeColor(int originalColor);

    boolean huaweiSpecial();

    boolean isHuaweiFold();
}
