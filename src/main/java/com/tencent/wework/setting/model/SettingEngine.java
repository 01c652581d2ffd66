package com.tencent.wework.setting.model;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qmui.R;

/**
 * The web pages' top bar settings: the top bar colour and the status bar style a page has set,
 * kept with that page's url (one page at a time) until set anew or reset; the pages opened from
 * it take them.
 */
public class SettingEngine {
    private static final SettingEngine sInstance = new SettingEngine();

    private String mNavBarUrl = "";
    private int mNavBarColor;
    private String mNavStatusUrl = "";
    private int mNavStatusType;

    private SettingEngine() {
    }

    public static SettingEngine getInstance() {
        return sInstance;
    }

    /** Keeps color (0: none) as the top bar colour of the page of url; ("", 0) resets it. */
    public synchronized void setNavBarColor(String url, int color) {
        mNavBarUrl = url == null ? "" : url;
        mNavBarColor = color;
    }

    /** Keeps type (0: the default style) as the status bar style of the page of url. */
    public synchronized void setNavStatusType(String url, int type) {
        mNavStatusUrl = url == null ? "" : url;
        mNavStatusType = type;
    }

    /**
     * The top bar colour for a page opened from the page of url: the colour that page set; else
     * the H5 tab's (hasTabNavBar: the page is the main screen's H5 tab) or the common blue.
     */
    public synchronized int getNavBarColor(Context context, boolean hasTabNavBar, String url) {
        if (mNavBarColor != 0 && TextUtils.equals(mNavBarUrl, url)) {
            return mNavBarColor;
        }
        return context.getResources().getColor(hasTabNavBar ? R.color.tab_nav_bar_color : R.color.common_blue_top_bar_color);
    }

    /** The status bar style the page of url set (0: the default). */
    public synchronized int getNavStatusType(String url) {
        return TextUtils.equals(mNavStatusUrl, url) ? mNavStatusType : 0;
    }
}
