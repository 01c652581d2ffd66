/*
 * Keeps the joined node numbers in mSelected in order, and onDraw paints node circles, the joining
 * lines and a trailing line to the finger from that list plus the last touch point. A down event
 * clears any earlier pattern and its error colour. Moves add nodes, and up reports the digits as a
 * string, but only when at least one node was hit. Cancel discards the pattern without telling the
 * listener.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The 3x3 grid of the gesture lock. The finger connects nodes as it passes over them (each node
 * once); when it lifts, the listener gets the pattern: the node numbers 0-8 (row by row) in the
 * order they were joined. showError paints the last pattern red until the next touch.
 */
public class GestureLockView extends View {
    /**
     * Nine nodes, numbered 0 to 8 in rows of three.
     */
    private static final int GRID = 3;
    private static final int COLOR_NODE = 0xFFCCCCCC;
    private static final int COLOR_SELECTED = 0xFF2F7BD1;
    private static final int COLOR_ERROR = 0xFFE64340;

    /** Hears a finished pattern. */
    public interface OnPatternListener {
        void onPatternDetected(String pattern);
    }

    /**
     * Joined nodes in join order; selectNodeAt keeps each node here at most once.
     */
    private final List<Integer> mSelected = new ArrayList<>();
    private final Paint mNodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener mListener;
    /**
     * Set by showError and cleared by clearPattern, which a new down event calls.
     */
    private boolean mError;
    /**
     * The last touch point, kept for the trailing line drawn while the finger is down.
     */
    private float mTouchX;
    private float mTouchY;
    /**
     * True only between down and up, so the trailing line disappears once the finger lifts.
     */
    private boolean mDrawing;

    public GestureLockView(Context context) {
        this(context, null);
    }

    public GestureLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dp(3));
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        mListener = listener;
    }

    /** Paints the drawn pattern as wrong. */
    public void showError() {
        mError = true;
        invalidate();
    }

    /** Empties the grid for the next pattern. */
    public void clearPattern() {
        mSelected.clear();
        mError = false;
        mDrawing = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A square: as wide as allowed, the height following.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit the view takes 280dp.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = dp(280);
        }
        // Height is the width, capped by the allowed height, so the grid may end up wider than
        // tall; for example, 900 wide with 600 allowed gives 900 by 600, cells 300 by 200.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? width : Math.min(width, MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view consumes nothing, so touches pass on.
        if (!isEnabled()) {
            return false;
        }
        mTouchX = event.getX();
        mTouchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch starts a fresh pattern, which also clears a shown error.
                clearPattern();
                mDrawing = true;
                selectNodeAt(mTouchX, mTouchY);
                break;
            case MotionEvent.ACTION_MOVE:
                selectNodeAt(mTouchX, mTouchY);
                break;
            case MotionEvent.ACTION_UP:
                // The lift point is tested too, so a node touched only at release still counts.
                selectNodeAt(mTouchX, mTouchY);
                mDrawing = false;
                // A stroke that hit no node is not reported.
                if (!mSelected.isEmpty() && mListener != null) {
                    mListener.onPatternDetected(getPattern());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                break;
            default:
                break;
        }
        invalidate();
        // Returning true keeps the move and up events of this gesture coming here.
        return true;
    }

    private String getPattern() {
        // One digit per node in join order; nodes 0, 4 and 8 give "048".
        StringBuilder pattern = new StringBuilder(mSelected.size());
        for (int node : mSelected) {
            pattern.append(node);
        }
        return pattern.toString();
    }

    private void selectNodeAt(float x, float y) {
        int node = nodeAt(x, y);
        // A node passed again is ignored, and nodes that were not touched are never filled in
        // between joined ones.
        if (node >= 0 && !mSelected.contains(node)) {
            mSelected.add(node);
        }
    }

    /** The node whose circle holds the point, or -1. */
    private int nodeAt(float x, float y) {
        float radius = nodeRadius();
        // The first node whose circle holds the point wins; a point outside every circle yields
        // -1.
        for (int node = 0; node < GRID * GRID; node++) {
            float dx = x - centerX(node);
            float dy = y - centerY(node);
            // Squared distances are compared, which gives the same answer without a square root.
            if (dx * dx + dy * dy <= radius * radius) {
                return node;
            }
        }
        return -1;
    }

    private float cellWidth() {
        return (float) getWidth() / GRID;
    }

    private float cellHeight() {
        return (float) getHeight() / GRID;
    }

    private float centerX(int node) {
        // Column is node % 3 and row is node / 3; in a 900-wide view, node 5 gets centre x 300 ×
        // 2.5 = 750 and row 1, so centre y is 1.5 cells down.
        return cellWidth() * (node % GRID + 0.5f);
    }

    private float centerY(int node) {
        return cellHeight() * (node / GRID + 0.5f);
    }

    private float nodeRadius() {
        // The radius is 0.3 of the smaller cell side, so circles span 60% of a cell and never
        // overlap; cells of 300 by 200 give 60.
        return Math.min(cellWidth(), cellHeight()) * 0.3f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Selected nodes and lines use blue, or red after showError; unselected rings stay grey.
        int active = mError ? COLOR_ERROR : COLOR_SELECTED;
        float radius = nodeRadius();
        for (int node = 0; node < GRID * GRID; node++) {
            boolean selected = mSelected.contains(node);
            mNodePaint.setStyle(Paint.Style.STROKE);
            mNodePaint.setStrokeWidth(dp(2));
            mNodePaint.setColor(selected ? active : COLOR_NODE);
            canvas.drawCircle(centerX(node), centerY(node), radius, mNodePaint);
            if (selected) {
                mNodePaint.setStyle(Paint.Style.FILL);
                // A filled dot one third of the ring's radius marks a selected node.
                canvas.drawCircle(centerX(node), centerY(node), radius / 3, mNodePaint);
            }
        }
        mLinePaint.setColor(active);
        // One segment joins each pair of nodes in the order they were joined.
        for (int i = 1; i < mSelected.size(); i++) {
            int from = mSelected.get(i - 1);
            int to = mSelected.get(i);
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), mLinePaint);
        }
        // While drawing, a line runs from the last joined node to the finger.
        if (mDrawing && !mSelected.isEmpty()) {
            int last = mSelected.get(mSelected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), mTouchX, mTouchY, mLinePaint);
        }
    }

    private int dp(int value) {
        // Unlike the debug screen's version, this one rounds rather than truncates; 3 at density
        // 1.5 gives 5 (4.5 rounded up).
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
