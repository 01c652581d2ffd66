package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * One tab of a tab bar: an index in its bar, a title, an image and an unread count. The bar checks
 * one tab at a time (setTabChecked), which shows it as active.
 */
public abstract class CommonTabView extends FrameLayout {
    private int mTabIndex = -1;
    private boolean mTabChecked;

    public CommonTabView(Context context) {
        this(context, null);
    }

    public CommonTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setTitle(String title);

    public abstract void setImage(int resourceId);

    public abstract void setUnreadNumber(int number);

    public int getUnreadNumber() {
        return 0;
    }

    /** The tab's look: 0 is the plain style. */
    public int getTabStyle() {
        return 0;
    }

    public int getTabIndex() {
        return mTabIndex;
    }

    public void setTabIndex(int index) {
        mTabIndex = index;
    }

    public boolean isTabChecked() {
        return mTabChecked;
    }

    /** Checks or unchecks the tab; a checked tab shows as active and selected. */
    public void setTabChecked(boolean checked) {
        mTabChecked = checked;
        setSelected(checked);
        setActive(checked);
    }

    /** Shows the tab as the current one (or not); subclasses colour their title and icon. */
    public void setActive(boolean active) {
    }
}
