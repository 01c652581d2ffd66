package com.tencent.wework.common.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zwfw.YueZhengYi.R;

/**
 * The drawing a message bubble's layout or text view shares: a clip of its corners, a highlight
 * colour laid over it (the highlight animation of a located message) and a width limit. The view
 * forwards its size and draw calls: onSizeChanged, beforeDraw before super.draw (clips the whole
 * view, background too), beforeOnDraw / afterOnDraw around its content.
 *
 * Clip types: 0 none, 1 the left-hand corners rounded, 2 the right-hand ones, 3 all four.
 */
public class ViewGroupLayoutHelper {

    /** A view whose content can take a highlight colour; null clears it. */
    public interface HighlightColorSupport {
        void setHighlightColor(Integer color);
    }

    /** A layout that clips its corners and can be given a width limit. */
    public interface LayoutHost {
        int getClipType();

        void setWidthLimit(int widthLimit);
    }

    private final float mCornerRadius;
    private final Path mClipPath = new Path();
    private final RectF mBounds = new RectF();
    private final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mClipType = 0;
    private int mWidthLimit = 0;
    private Integer mHighlightColor = null;
    private int mSaveCount = -1;

    public ViewGroupLayoutHelper(Context context, AttributeSet attrs) {
        mCornerRadius = context.getResources().getDimensionPixelSize(R.dimen.message_item_image_round_corner_radius);
        mHighlightPaint.setStyle(Paint.Style.FILL);
    }

    public int getClipType() {
        return mClipType;
    }

    public void setClipType(int clipType) {
        mClipType = clipType;
        updateClipPath();
    }

    public int getWidthLimit() {
        return mWidthLimit;
    }

    public void setWidthLimit(int widthLimit) {
        mWidthLimit = widthLimit;
    }

    /** The width spec narrowed to the limit (at most the limit); unchanged without a limit. */
    public int limitWidthMeasureSpec(int widthMeasureSpec) {
        if (mWidthLimit <= 0) {
            return widthMeasureSpec;
        }
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        if (mode == View.MeasureSpec.UNSPECIFIED || size > mWidthLimit) {
            return View.MeasureSpec.makeMeasureSpec(mWidthLimit, View.MeasureSpec.AT_MOST);
        }
        return widthMeasureSpec;
    }

    public void setHighlightColor(Integer color) {
        mHighlightColor = color;
    }

    public void onSizeChanged(int w, int h) {
        mBounds.set(0, 0, w, h);
        updateClipPath();
    }

    private void updateClipPath() {
        mClipPath.reset();
        if (mClipType == 0 || mBounds.isEmpty()) {
            return;
        }
        float left = mClipType == 1 || mClipType == 3 ? mCornerRadius : 0;
        float right = mClipType == 2 || mClipType == 3 ? mCornerRadius : 0;
        // Corners in the order top-left, top-right, bottom-right, bottom-left, x and y each.
        float[] radii = {left, left, right, right, right, right, left, left};
        mClipPath.addRoundRect(mBounds, radii, Path.Direction.CW);
    }

    private void clip(Canvas canvas) {
        if (mClipType != 0 && !mClipPath.isEmpty()) {
            canvas.clipPath(mClipPath);
        }
    }

    /** Clips everything the view draws, its background included. */
    public void beforeDraw(Canvas canvas) {
        clip(canvas);
    }

    /** Clips the content and lays the highlight colour under it. */
    public void beforeOnDraw(Canvas canvas) {
        mSaveCount = canvas.save();
        clip(canvas);
        if (mHighlightColor != null && !mBounds.isEmpty()) {
            mHighlightPaint.setColor(mHighlightColor);
            canvas.drawRect(mBounds, mHighlightPaint);
        }
    }

    /** Undoes the clip of beforeOnDraw. */
    public void afterOnDraw(Canvas canvas) {
        if (mSaveCount >= 0) {
            canvas.restoreToCount(mSaveCount);
            mSaveCount = -1;
        }
    }
}
