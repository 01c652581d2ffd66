package com.tencent.wework.svg.util;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import unnamed.Logger2;

/**
 * Loads the app's vector icons (drawables named by their icon id) in a given size and colour.
 */
public class SvgLoader {
    private static final String TAG = "SvgLoader";

    private SvgLoader() {
    }

    /**
     * Puts icon {@code id} tinted with {@code color} ("#RRGGBB"), {@code size} px square, above the
     * text of {@code target}. A non-zero borderColor draws at the edge of the bounds as padding.
     */
    public static void loadSvgIcon(String id, int size, String color, int borderColor, TextView target) {
        Resources res = target.getResources();
        int resId = res.getIdentifier(id, "drawable", target.getContext().getPackageName());
        if (resId == 0) {
            Logger2.w(TAG, "loadSvgIcon: no icon " + id);
            return;
        }
        Drawable drawable = res.getDrawable(resId, target.getContext().getTheme()).mutate();
        try {
            drawable.setTint(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            Logger2.w(TAG, "loadSvgIcon: bad color " + color);
        }
        int inset = borderColor != 0 ? Math.max(1, size / 16) : 0;
        drawable.setBounds(inset, inset, size - inset, size - inset);
        target.setCompoundDrawables(null, drawable, null, null);
    }
}
