package com.tencent.wework.setting.model;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import unnamed.ImageRequest;

/**
 * A debug menu row that runs its action when tapped; it may show an icon, given or loaded.
 */
public abstract class ClickDebugItem extends DebugItem {
    public final Drawable icon;
    public final ImageRequest iconRequest;

    protected ClickDebugItem(String title) {
        this(title, null, null);
    }

    protected ClickDebugItem(String title, Drawable icon, ImageRequest iconRequest) {
        super(title);
        this.icon = icon;
        this.iconRequest = iconRequest;
    }

    /** The row's action, on the menu screen. */
    public abstract void onClick(Activity activity);
}
