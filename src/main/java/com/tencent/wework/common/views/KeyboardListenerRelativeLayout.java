/*
 * Detects the soft keyboard by watching this layout's bottom edge in onLayout. The tallest bottom
 * seen so far is kept as the keyboard-free baseline. When the bottom drops below it by more than
 * ActivityNavigator.keyboardHeightThreshold, the keyboard counts as shown and the gap is stored as
 * its height. When the bottom returns to the baseline, it counts as hidden. Size changes, touch
 * dispatches and layout passes are also forwarded to optional listeners, and a flag can stop
 * touches from reaching the children.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.ActivityNavigator;
import unnamed.FeatureFlags;
import unnamed.Logger2;

public class KeyboardListenerRelativeLayout extends RelativeLayout {

    /**
     * Largest bottom coordinate seen since the first layout, used as the height without a
     * keyboard; after the first layout it only grows.
     */
    private int mHeight;

    private boolean mHasInit = false;
    private boolean keyboardShown = false;
    private OnKeyboardStateChangedListener keyboardStateListener;
    private OnSizeChangedListener sizeChangedListener;
    private OnTouchEventListener touchEventListener;
    private OnLayoutListener layoutListener;

    /**
     * When true, onInterceptTouchEvent claims every event, so child views receive none.
     */
    private boolean interceptTouchEvent = false;

    public KeyboardListenerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置键盘状态监听
     */
    public void setOnKeyboardStateChangedListener(OnKeyboardStateChangedListener listener) {
        keyboardStateListener = listener;
    }

    /**
     * 设置尺寸改变监听
     */
    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        sizeChangedListener = listener;
    }

    /**
     * 设置触屏事件监听
     */
    public void setOnTouchEventListener(OnTouchEventListener listener) {
        touchEventListener = listener;
    }

    /**
     * 判断键盘是否显示
     */
    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    public void setInterceptTouchEvent(boolean intercept) {
        interceptTouchEvent = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (interceptTouchEvent) {
            return true;
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Logger2.v("KeyboardListenerRelativeLayout", "onSizeChanged", w, h, oldw, oldh);
        if (sizeChangedListener != null) {
            sizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener sees each event before normal dispatch but cannot consume it, because the
        // result always comes from super.
        if (touchEventListener != null) {
            touchEventListener.onTouchDispatch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnLayoutListener(OnLayoutListener layoutListen) {
        layoutListener = layoutListen;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            super.onLayout(changed, l, t, r, b);

            // The first layout only sets the baseline and reports -1, whatever the keyboard state
            // is at that moment.
            if (!mHasInit) {
                mHasInit = true;
                mHeight = b;
                if (keyboardStateListener != null) {
                    keyboardStateListener.onKeyboardStateChanged(-1);
                }
            } else {
                // Keeping the maximum stops a layout shrunk by the keyboard from lowering the
                // baseline.
                mHeight = mHeight < b ? b : mHeight;
            }

            // Example: baseline 1800 and bottom 1000 give a gap of 800, which exceeds the
            // threshold, so the keyboard counts as shown with height 800. Because the test is
            // strict, a gap exactly equal to the threshold does not count.
            if (mHasInit && mHeight - b > ActivityNavigator.keyboardHeightThreshold) {
                keyboardShown = true;
                int height = Math.abs(b - mHeight);
                ActivityNavigator.setKeyboardHeight(height);
                // The state flag is set on any qualifying layout, but -3 is sent only when changed
                // is true, and it can be sent again on each changed layout while the keyboard
                // stays up.
                if (keyboardStateListener != null && changed) {
                    keyboardStateListener.onKeyboardStateChanged(-3);
                }
            }

            // Hidden is reported only when the bottom equals the baseline exactly; a smaller gap
            // that stays within the threshold leaves keyboardShown true.
            if (mHasInit && keyboardShown && mHeight == b) {
                keyboardShown = false;
                if (keyboardStateListener != null) {
                    keyboardStateListener.onKeyboardStateChanged(-2);
                }
            }

            if (layoutListener != null) {
                layoutListener.onLayoutChanged();
            }
        } catch (Throwable e) {
            Logger2.e("KeyboardListenerRelativeLayout", "onLayout e", e);
            if (!FeatureFlags.IS_PUBLISH && FeatureFlags.IS_OPEN_LOG) {
                throw e;
            }
        }

    }

    /**
     * 软键盘状态变化监听
     */
    public interface OnKeyboardStateChangedListener {
        /**
         * @param stateChangeCode -1：初始化 -2:键盘隐藏 -3:键盘显示
         */
        void onKeyboardStateChanged(int stateChangeCode);
    }

    /**
     * 尺寸改变监听
     */
    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    public interface OnTouchEventListener {
        void onTouchDispatch(MotionEvent ev);
    }

    public interface OnLayoutListener {
        void onLayoutChanged();
    }
}
