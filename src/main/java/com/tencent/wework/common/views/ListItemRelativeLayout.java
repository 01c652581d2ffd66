/*
 * Makes a list row's pressed highlight sticky. After lockPressed, calls that would clear the
 * pressed state are recorded but not applied. On touch up, on touch cancel, or on a long click,
 * the lock is released and the last requested state is applied.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class ListItemRelativeLayout extends RelativeLayout {

    private boolean pressLocked;
    private boolean pressedState;

    public ListItemRelativeLayout(Context context) {
        super(context);
    }

    public ListItemRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListItemRelativeLayout(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The lock is cleared before setPressed so that a pending false is applied; super
                // then processes the event as usual.
                pressLocked = false;
                setPressed(pressedState);
                break;
        }
        return super.onTouchEvent(event);
    }

    public void lockPressed() {
        pressLocked = true;
    }

    @Override
    public boolean performLongClick() {
        pressLocked = false;
        setPressed(pressedState);
        return super.performLongClick();
    }

    @Override
    public void setPressed(boolean pressed) {
        // The requested state is always recorded, even when it is not applied, so that unlocking
        // can apply it later.
        pressedState = pressed;
        if (pressLocked && !pressed) {
            return;
        }
        // Skips the super call when the view already has the requested state.
        if (isPressed() == pressed) {
            return;
        }
        super.setPressed(pressed);
    }
}
