/*
 * Places its first child, a menu, beside a floating icon at either the left or right screen edge,
 * opening above or below the icon. Callers set the icon position before layout. The first layout
 * after positionInitialized is cleared picks the vertical direction and anchor once; that static
 * flag is shared by all instances. After setRemoved(true), layout stops.
 */
package com.tencent.wework.common.views.floatwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qmui.R;

import unnamed.AppContext;

public class FloatExpandItemLayout extends ViewGroup {
    private static final int screenWidth = AppContext.getScreenWidth();
    private static final int screenHeight = AppContext.getScreenHeight();
    private static final int statusBarHeight = AppContext.getStatusBarHeight();
    /**
     * Once true, expandUp and expandY keep their values through later layouts until this flag is
     * cleared again.
     */
    public static boolean positionInitialized = false;
    private int positionX;
    private int positionY;
    /**
     * Lowest top allowed for a menu that opens upward: below the status bar and the top bar.
     */
    private final int minTop = statusBarHeight + AppContext.getDimen(R.dimen.top_bar_view_height);
    private boolean onLeftSide;
    //悬浮菜单是否是向上展开的
    private boolean expandUp;
    private int expandY;
    private boolean removed;

    public FloatExpandItemLayout(Context context) {
        this(context, null);
    }

    public FloatExpandItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean b, int l, int t, int r, int b1) {
        if (removed) {
            return;
        }
        View view = getChildAt(0);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        if (!positionInitialized) {
            //初始化悬浮菜单展开的方向
            if (positionY - statusBarHeight > screenHeight - positionY - FloatIconLayout.iconHeight) {
                expandUp = true;
            } else {
                expandUp = false;
            }
            // This top puts the bottom of the menu at positionY, shifted by the layout's own top.
            expandY = positionY  - height + t;
            positionInitialized = true;
        }
        //判断悬浮菜单是展开在左侧还是右侧
        if (positionX >= screenWidth / 2) {
            onLeftSide = false;
        } else {
            onLeftSide = true;
        }
        if (expandUp) {
            if (expandY < minTop) {
                expandY = minTop;
            }
            if (onLeftSide) {
                view.layout(l, expandY, r + width, b1 + positionY);
            } else {
                // Shifting left by screenWidth - width lines the menu up with the right screen
                // edge.
                view.layout(l + (screenWidth - width), expandY, r + screenWidth, b1 + positionY);
            }
        } else {
            if (onLeftSide) {
                view.layout(l, positionY + t, r + width, b1 + positionY + height);
            } else {
                view.layout(l + (screenWidth - width), positionY + t, r + screenWidth, b1 + positionY + height);
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first so their measured sizes can be read in onLayout.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setFloatLayoutPositionX(int positionX) {
        this.positionX = positionX;
    }

    public void setFloatLayoutPositionY(int positionY) {
        this.positionY = positionY;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }
}
