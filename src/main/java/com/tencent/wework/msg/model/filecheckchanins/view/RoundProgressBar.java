/*
 * Draws a background circle plus a clockwise progress arc that starts at the top, with a sweep of
 * value times 360 divided by maxValue. Callers set the maximum, colors and stroke width, then call
 * applyPaintStyle so the paints pick them up. onMeasure computes the radius and center that
 * drawing relies on. setProgress animates from the current value to the target with a
 * ValueAnimator whose listeners write mValue and isAnimating back through the static helpers,
 * while setValue jumps without animation.
 */
package com.tencent.wework.msg.model.filecheckchanins.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ProgressAnimatorListener;
import unnamed.ProgressAnimatorUpdateListener;

public class RoundProgressBar extends View {

    /**
     * A full sweep from 0 to maxValue takes this many milliseconds; partial changes get a
     * proportional share in animateProgress.
     */
    public static int TOTAL_DURATION = 1000;
    public static int DEFAULT_DURATION;
    public static int DEFAULT_PROGRESS_STEP = 1;
    public static int DEFAULT_PROGRESS_COLOR = Color.BLUE;
    public static int DEFAULT_BACKGROUND_COLOR = Color.GRAY;
    public static int DEFAULT_STROKE_WIDTH = 20;
    public static int DEFAULT_TEXT_COLOR = Color.BLACK;

    // 进度动画
    private ValueAnimator animator;
    /**
     * Set and cleared through updateAnimating by the animator listener; setValue and setProgress
     * check it to cancel an animation still running.
     */
    private boolean isAnimating = false;

    // 画笔
    private final Paint backgroundPaint = new Paint();
    private final Paint mPaint = new Paint();

    private int progressColor;
    private int mStrokeWidth;
    private int mBackgroundColor;
    private int mCircleRadius;

    private final RectF arcRect = new RectF();
    // 中心坐标
    private Point center;

    private int mValue;
    private int maxValue;

    private int contentWidth;
    private int contentHeight;

    // Used by the animator listeners to write the current value
    public static int updateValue(RoundProgressBar bar, int value) {
        bar.mValue = value;
        return value;
    }

    // Used by the animator listeners to write the animation flag
    public static boolean updateAnimating(RoundProgressBar bar, boolean animating) {
        bar.isAnimating = animating;
        return animating;
    }

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public void setProgressBackgroundColor(int backgroundColor) {
        this.mBackgroundColor = backgroundColor;
    }

    /** Shows value at once: a running animation is stopped, so it cannot restore the old value. */
    public void setValue(int value) {
        if (isAnimating) {
            isAnimating = false;
            animator.cancel();
        }
        this.mValue = value;
        invalidate();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.mStrokeWidth = strokeWidth;
    }

    private void updateCircleGeometry() {
        // The stroke width is subtracted so the stroke, centered on the circle path, stays inside
        // the content box: content 40 and stroke 4 give radius 18, whose outer edge reaches 20.
        mCircleRadius = (Math.min(contentWidth, contentHeight) - mStrokeWidth) / 2;
        center = new Point(getMeasuredWidth() / 2, getMeasuredHeight() / 2);
    }

    public void applyPaintStyle() {
        mPaint.setColor(progressColor);
        backgroundPaint.setColor(mBackgroundColor);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(mStrokeWidth);

        mPaint.setAntiAlias(true);
        backgroundPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawProgress(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        contentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        updateCircleGeometry();
    }

    private void drawProgress(Canvas canvas) {
        // center is created only in onMeasure, so drawing depends on a measure pass having run
        // first.
        canvas.drawCircle(center.x, center.y, mCircleRadius, backgroundPaint);
        arcRect.left = center.x - mCircleRadius;
        arcRect.right = center.x + mCircleRadius;
        arcRect.top = center.y - mCircleRadius;
        arcRect.bottom = center.y + mCircleRadius;
        // 270 degrees is the top of the circle; with mValue 25 and maxValue 100 the sweep is 90
        // degrees, a quarter turn clockwise to the right side.
        canvas.drawArc(arcRect, 270, mValue * 360f / maxValue, false, mPaint);
    }

    public void setProgress(int progress) {
        // Progress outside 0..maxValue is rejected.
        if (progress < 0 || progress > maxValue) {
            return;
        }

        // Cancelling stops the old animation writing mValue, so the value read next is the last
        // one it drew and the new animation starts from where the arc is now.
        if (isAnimating) {
            isAnimating = false;
            animator.cancel();
        }

        int startValue = mValue;
        // mValue is set to the target at once; the update listener then overwrites it frame by
        // frame with the intermediate values.
        mValue = progress;
        animateProgress(startValue, mValue);
    }

    public void setMaxValue(int value) {
        maxValue = value;
    }

    private void animateProgress(int start, int end) {
        animator = ValueAnimator.ofInt(start, end);
        // Duration scales with distance: going from 20 to 70 with maxValue 100 gives 1000 * 50 /
        // 100 = 500 ms, and abs keeps decreasing progress positive; integer division makes a
        // 1-step change 10 ms.
        int duration = Math.abs(TOTAL_DURATION * (end - start) / maxValue);
        animator.setDuration(duration);

        // A new animator is built on each call, so the listeners are attached afresh each time and
        // point back at this bar.
        animator.addUpdateListener(new ProgressAnimatorUpdateListener(this));
        animator.addListener(new ProgressAnimatorListener(this));
        animator.start();
    }

    public void setText() {
    }
}
