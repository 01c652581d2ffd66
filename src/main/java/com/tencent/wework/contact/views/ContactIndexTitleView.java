/*
 * Draws a vertical index bar and turns finger positions on it into index picks. The bar's height,
 * less padding, is split evenly among the titles; onDraw centres each title in its slot, and
 * onTouchAt maps a touch's y back to a slot with the same arithmetic. mTouchedIndex holds the slot
 * last reported in the current gesture, so a listener hears a title only when the finger moves
 * onto a new one. It is reset on press, on release or cancel, and when new titles are set. Press
 * and release are reported around the index changes of each gesture.
 */
package com.tencent.wework.contact.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;

/**
 * 通讯录右侧的索引条: 自上而下排列索引字母, 按下或滑过一个字母时通知监听者。
 */
public class ContactIndexTitleView extends View {

    /**
     * Callbacks for a gesture on the bar, in order: pressed, then zero or more index changes, then
     * released.
     */
    public interface OnIndexTouchListener {
        /** The finger is on the index at this position, showing this title. */
        void onIndexChanged(int index, String title);

        /**
         * Called on ACTION_UP or ACTION_CANCEL, after the touched index is cleared.
         */
        void onIndexBarReleased();

        /**
         * Called on ACTION_DOWN, before the first onIndexChanged of the gesture.
         */
        void onIndexBarPressed();
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] mIndexTitles = new String[0];
    private OnIndexTouchListener mListener;
    /**
     * -1 means nothing reported yet in this gesture, so the first slot touched is always reported.
     */
    private int mTouchedIndex = -1;

    public ContactIndexTitleView(Context context) {
        this(context, null);
    }

    public ContactIndexTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(AppContext.getDimensionPixelSize(R.dimen.contact_index_text_size));
        mPaint.setColor(AppContext.getColor(R.color.common_text_color_with_white_background_light));
    }

    /** Null shows no index. */
    public void setIndexTitles(String[] titles) {
        mIndexTitles = titles == null ? new String[0] : titles;
        mTouchedIndex = -1;
        invalidate();
    }

    public void setOnIndexTouchLisener(OnIndexTouchListener listener) {
        mListener = listener;
    }

    private float getItemHeight() {
        // Returns 0 for no titles instead of dividing by zero; e.g. height 500, padding 10 top and
        // 10 bottom, 26 titles gives 480 / 26 ≈ 18.46 px per slot.
        return mIndexTitles.length == 0 ? 0 : (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mIndexTitles.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getItemHeight();
        float x = getWidth() / 2f;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // Centres each glyph line vertically in its slot, since top is negative and bottom
        // positive; e.g. slot 20, top -15, bottom 4 gives (20 - 4 + 15) / 2 = 15.5 as the
        // baseline.
        float baselineOffset = (itemHeight - metrics.bottom - metrics.top) / 2f;
        for (int i = 0; i < mIndexTitles.length; i++) {
            canvas.drawText(mIndexTitles[i], x, getPaddingTop() + itemHeight * i + baselineOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no titles the view declines the gesture, so nothing is reported.
        if (mIndexTitles.length == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchedIndex = -1;
                if (mListener != null) {
                    mListener.onIndexBarPressed();
                }
                onTouchAt(event.getY());
                // Returning true keeps the MOVE, UP and CANCEL events of this gesture coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                onTouchAt(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchedIndex = -1;
                if (mListener != null) {
                    mListener.onIndexBarReleased();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Each title is told once while the finger stays on it. */
    private void onTouchAt(float y) {
        float itemHeight = getItemHeight();
        // Before layout the height is 0, so touches report nothing.
        if (itemHeight <= 0) {
            return;
        }
        // E.g. paddingTop 10, slot 20, y 55 gives (55 - 10) / 20 = 2.25, truncated to 2.
        int index = (int) ((y - getPaddingTop()) / itemHeight);
        // A finger above or below the bar keeps the first or last title; e.g. y -30 gives -2,
        // clamped to 0.
        index = Math.max(0, Math.min(mIndexTitles.length - 1, index));
        if (index != mTouchedIndex) {
            mTouchedIndex = index;
            if (mListener != null) {
                mListener.onIndexChanged(index, mIndexTitles[index]);
            }
        }
    }
}
