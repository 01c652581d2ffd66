/*
 * Draws up to six stacked white horizontal lines as a recording level meter. setLevel clamps the
 * level to 1..6 and then steps one line at a time from lastLevel toward the new level. Each step
 * sets pathY and posts animRunnable after 70 ms. drawWaves derives the line count from pathY and
 * takes the next step after every draw, so any redraw advances the animation. animationReady stays
 * false until the target is reached, and levels arriving meanwhile are dropped.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zwfw.YueZhengYi.R;

import unnamed.VoiceRecordInvalidateRunnable;

public class VoiceRecordAnim extends View {

    private Context mContext = null;

    private Paint mPaint = null;
    private float pathY = 0f;
    private Boolean animationReady = true;

    private Boolean shrinking = true;


    private int gap = 0;
    private int pathHeight = 0;

    private int leftX = 0;
    private int leftY = 0;

    private int rightX = 0;
    private int rightY = 0;

    private int lastLevel = 1;
    private int level;
    private int step = 1;

    public VoiceRecordAnim(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        level = 1;
        mContext = context;
        pathHeight = this.getResources().getDimensionPixelSize(R.dimen.record_path_height);
        gap = getResources().getDimensionPixelSize(R.dimen.record_path_gap);
        leftX = getResources().getDimensionPixelSize(R.dimen.record_left_x);
        leftY = getResources().getDimensionPixelSize(R.dimen.record_left_y);
        rightX = getResources().getDimensionPixelSize(R.dimen.record_right_x);
        rightY = getResources().getDimensionPixelSize(R.dimen.record_right_y);

        initView();
    }

    private void initView() {
        initPaint();
        // This pathY equals the step-1 position, so the first draw shows a single line. pathHeight
        // / 2 uses integer division.
        pathY = rightY - pathHeight / 2;
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.record_path_height));
    }

    private void drawWaves(Canvas canvas) {
        int lineY = 0;
        int lineCount;
        int k;
        // pathY was set to rightY - pathHeight / 2 - (step - 1) * gap, so this gives back that
        // step. For example, step 3 gives 2 * gap / gap + 1 = 3 lines.
        int shown = Math.round((rightY - pathHeight / 2 - pathY) / gap) + 1;
        if (shown < 6) {
            lineCount = shown;
        } else {
            lineCount = 6;
        }

        for (k = 0; k < lineCount; k++) {
            // Lines stack upward from rightY, one gap apart. Each line reaches k * gap / 3 further
            // right (integer math), so with gap 9 the third line ends 6 px past rightX.
            lineY = rightY - gap * k;
            canvas.drawLine(leftX, lineY, rightX + k * gap / 3, lineY, mPaint);
        }

        if (shrinking) {
            stepDown();
        } else {
            stepUp();
        }
    }

    /**
     * Clamping runs before the ready check: setLevel(9) becomes 6 and setLevel(0) becomes 1. A
     * call made while a change is still animating is discarded entirely, not queued.
     */
    public void setLevel(int newLevel) {
        if (newLevel > 6) {
            newLevel = 6;
        } else if (newLevel <= 1) {
            newLevel = 1;
        }

        if (!animationReady)
            return;

        animationReady = false;
        level = newLevel;

        // Growing from lastLevel 2 to 5 sets step 3, and steps 3, 4 and 5 are applied one per draw
        // before step 6 > 5 ends it. An equal level, such as 3 from 3, tries step 4, which ends at
        // once. Shrinking from 5 to 2 applies steps 4, 3 and 2, then stops.
        if (level < lastLevel) {
            step = lastLevel - 1;
            shrinking = true;
            stepDown();
        } else {
            shrinking = false;
            step = lastLevel + 1;
            stepUp();
        }

    }

    private void stepDown() {
        if (level <= step) {
            pathY = (rightY - (pathHeight / 2) - (step - 1) * gap);
            step--;

            postDelayed(animRunnable, 70);

        } else {
            lastLevel = level;
            animationReady = true;
        }

    }

    private void stepUp() {
        if (step <= level) {
            pathY = rightY - pathHeight / 2 - (step - 1) * gap;
            step++;
            postDelayed(animRunnable, 70);
        } else {
            lastLevel = level;
            animationReady = true;
        }
    }

    Runnable animRunnable = new VoiceRecordInvalidateRunnable(this);


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawWaves(canvas);
    }

}
