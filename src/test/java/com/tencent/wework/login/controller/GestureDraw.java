/*
 * Traces a pattern across a GestureLockView's 3-by-3 grid as one touch stream: ACTION_DOWN on the
 * first node, ACTION_MOVE on each later node, then ACTION_UP on the last, all sharing one down
 * time. The view must be laid out, and at least one node must be given, or the last-node index
 * fails.
 */
package com.tencent.wework.login.controller;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.tencent.wework.setting.views.GestureLockView;

/** Draws a pattern on the gesture grid with the finger: down on the first node, over the others, up. */
final class GestureDraw {
    private GestureDraw() {
    }

    static void draw(GestureLockView view, int... nodes) {
        if (view.getWidth() == 0) {
            throw new IllegalStateException("the gesture grid is not laid out");
        }
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < nodes.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            touch(view, action, time, nodes[i]);
        }
        touch(view, MotionEvent.ACTION_UP, time, nodes[nodes.length - 1]);
    }

    private static void touch(GestureLockView view, int action, long downTime, int node) {
        // Node n is the centre of column n%3, row n/3. For example, node 7 on a 300-pixel-wide
        // grid gives column 1, so x = 100 × 1.5 = 150, and row 2, so y = height/3 × 2.5.
        float x = view.getWidth() / 3f * (node % 3 + 0.5f);
        float y = view.getHeight() / 3f * (node / 3 + 0.5f);
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
