package com.tencent.wework.common.views.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;
import unnamed.Logger2;

/**
 * The floating call icon shown over other apps while a call runs without its page: it appears
 * when the call page is left with Home and goes away when the call page comes back. It is docked
 * to the left or right screen edge. Main thread only.
 */
public class FloatWindowUtils {
    private static final String TAG = "FloatWindowUtils";

    private static FloatWindowUtils instance;

    private final WindowManager windowManager;
    private final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    private ImageView iconView;
    private boolean onLeft;

    private FloatWindowUtils(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        // Keys and touches outside the icon go to the app underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.y = AppContext.getScreenHeight() / 3;
    }

    public static FloatWindowUtils getInstance() {
        if (instance == null) {
            synchronized (FloatWindowUtils.class) {
                if (instance == null) {
                    instance = new FloatWindowUtils(AppContext.context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** True while the icon is attached to its window, visible or hidden. */
    public boolean isShowing() {
        return iconView != null && iconView.getParent() != null;
    }

    /** Attaches the icon at its docked side (if needed) and makes it visible. */
    public void show() {
        if (!isShowing()) {
            if (iconView == null) {
                Context context = AppContext.context.getApplicationContext();
                iconView = new ImageView(context);
                iconView.setImageResource(R.drawable.floating_service_ic);
            }
            applySide();
            try {
                windowManager.addView(iconView, layoutParams);
            } catch (RuntimeException e) {
                // No overlay permission: nothing is shown.
                Logger2.w(TAG, "show failed: " + e);
                return;
            }
        }
        iconView.setVisibility(View.VISIBLE);
    }

    /** Keeps the window attached but invisible, so show() brings it back in place. */
    public void hide() {
        if (iconView != null) {
            iconView.setVisibility(View.GONE);
        }
    }

    /** Removes the window; calling it when nothing is attached does nothing. */
    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        try {
            windowManager.removeView(iconView);
        } catch (RuntimeException e) {
            Logger2.w(TAG, "dismiss failed: " + e);
        }
    }

    /** Docks at the left edge; an attached icon moves at once, otherwise on the next show(). */
    public void updateLeft() {
        onLeft = true;
        relayout();
    }

    public void updateRight() {
        onLeft = false;
        relayout();
    }

    /** The call page is back in front: the icon is not needed. */
    public void onCallActivityResumed() {
        dismiss();
    }

    /** Home was pressed on the call page: the call goes on behind the icon. */
    public void onCallActivityHomePressed() {
        show();
    }

    private void applySide() {
        int iconWidth = iconView == null ? 0 : Math.max(iconView.getWidth(), iconView.getMeasuredWidth());
        layoutParams.x = onLeft ? 0 : Math.max(0, AppContext.getScreenWidth() - iconWidth);
    }

    private void relayout() {
        applySide();
        if (isShowing()) {
            try {
                windowManager.updateViewLayout(iconView, layoutParams);
            } catch (RuntimeException e) {
                Logger2.w(TAG, "relayout failed: " + e);
            }
        }
    }
}
