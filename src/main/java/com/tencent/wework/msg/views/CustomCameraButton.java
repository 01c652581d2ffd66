package com.tencent.wework.msg.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.CustomCameraAnimListener;
import unnamed.CustomCameraProgressListener;

/**
 * The camera's shutter: a white ring around a white disc. A press shrinks the disc (an animation
 * of the value from 1 to 0.8 and back on release); while the progress runs (startProgress) a green
 * arc grows around the ring from 0 to the full circle. A disabled button is dimmed.
 */
public class CustomCameraButton extends View {
    private static final long PRESS_MILLIS = 150L;

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDiscPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();

    /** The disc's scale while pressing, or the progress (0..1) while it runs. */
    private float mAnimationValue = 1f;
    private boolean mInProgress;
    private ValueAnimator mAnimator;

    public CustomCameraButton(Context context) {
        this(context, null);
    }

    public CustomCameraButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(4 * density);
        mRingPaint.setColor(Color.WHITE);
        mDiscPaint.setColor(Color.WHITE);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(4 * density);
        mProgressPaint.setColor(0xFF1AAD19);
        setClickable(true);
    }

    /** Called by the animators' listeners. */
    public static void setAnimationValue(CustomCameraButton button, float value) {
        button.mAnimationValue = value;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled() && !mInProgress) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                animatePress(mAnimationValue, 0.8f);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                animatePress(mAnimationValue, 1f);
            }
        }
        return super.onTouchEvent(event);
    }

    private void animatePress(float from, float to) {
        cancelAnimator();
        mAnimator = ValueAnimator.ofFloat(from, to);
        mAnimator.setDuration(PRESS_MILLIS);
        mAnimator.addUpdateListener(new CustomCameraAnimListener(this));
        mAnimator.start();
    }

    /** Runs the progress arc from empty to full over the duration (a recording's length). */
    public void startProgress(long durationMillis) {
        cancelAnimator();
        mInProgress = true;
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(durationMillis);
        mAnimator.addUpdateListener(new CustomCameraProgressListener(this));
        mAnimator.start();
    }

    /** Ends the progress; the button shows its resting state again. */
    public void stopProgress() {
        cancelAnimator();
        mInProgress = false;
        mAnimationValue = 1f;
        invalidate();
    }

    private void cancelAnimator() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.4f);
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float stroke = mRingPaint.getStrokeWidth();
        float radius = Math.min(cx, cy) - stroke;
        canvas.drawCircle(cx, cy, radius, mRingPaint);
        float discScale = mInProgress ? 0.8f : mAnimationValue;
        canvas.drawCircle(cx, cy, (radius - stroke * 2) * discScale, mDiscPaint);
        if (mInProgress) {
            mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            canvas.drawArc(mArcRect, -90f, 360f * mAnimationValue, false, mProgressPaint);
        }
    }
}
