package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;

/**
 * 列表: 记下手指拖动的方向, 在拉过列表两端时通知监听者(加载更多), 触摸时可收起软键盘,
 * 并可在列表下方铺一层水印文字。
 */
public class SuperListView extends ListView {
    /** The finger drags the list down: the top comes into view. */
    public static final int SCROLL_DIRECTION_UP = 1;
    /** The finger drags the list up: the end comes into view. */
    public static final int SCROLL_DIRECTION_DOWN = 2;

    /** Hears the list's scrolling: its state and the rows in sight. */
    public interface ScrollListener extends OnScrollListener {
    }

    public interface OverScrollCallback {
        void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY);
    }

    private OverScrollCallback mOverScrollCallback;
    private boolean mHideInputOnTouch = false;
    private int mScrollDirection = 0;
    private int mScrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private float mLastTouchY;
    private String mWaterMask;
    private Paint mWaterMaskPaint;

    public SuperListView(Context context) {
        this(context, null);
    }

    public SuperListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnOverScrolledListener(OverScrollCallback callback) {
        mOverScrollCallback = callback;
    }

    /** When on, a touch on the list hides the soft keyboard. */
    public void setHideInuputOntouch(boolean hide) {
        mHideInputOnTouch = hide;
    }

    /** The listener hears the scrolling; getScrollState tells the state it heard last. */
    public void setScrollListener(final ScrollListener listener) {
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                mScrollState = scrollState;
                listener.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
    }

    /** OnScrollListener.SCROLL_STATE_IDLE, _TOUCH_SCROLL or _FLING, as set by setScrollListener's list. */
    public int getScrollState() {
        return mScrollState;
    }

    /** SCROLL_DIRECTION_UP or SCROLL_DIRECTION_DOWN for the last drag; 0 before any. */
    public int getScrollDirection() {
        return mScrollDirection;
    }

    /** The text drawn slanted across the list under the rows; empty or null draws none. */
    public void setWaterMask(String text) {
        mWaterMask = text;
        if (mWaterMaskPaint == null) {
            mWaterMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mWaterMaskPaint.setColor(AppContext.getColor(R.color.common_water_mask_color));
            mWaterMaskPaint.setTextSize(AppContext.dpToPx(14));
        }
        setWillNotDraw(false);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchY = ev.getY();
                if (mHideInputOnTouch) {
                    AppContext.hideSoftInput(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                if (y > mLastTouchY) {
                    mScrollDirection = SCROLL_DIRECTION_UP;
                } else if (y < mLastTouchY) {
                    mScrollDirection = SCROLL_DIRECTION_DOWN;
                }
                mLastTouchY = y;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (mOverScrollCallback != null) {
            mOverScrollCallback.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!TextUtils.isEmpty(mWaterMask)) {
            drawWaterMask(canvas);
        }
        super.dispatchDraw(canvas);
    }

    /** The text repeats in rows turned 30 degrees, over the whole list. */
    private void drawWaterMask(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float textWidth = mWaterMaskPaint.measureText(mWaterMask);
        float stepX = textWidth + AppContext.dpToPx(60);
        float stepY = AppContext.dpToPx(100);
        int saveCount = canvas.save();
        canvas.rotate(-30, width / 2f, height / 2f);
        for (float y = -height; y < height * 2; y += stepY) {
            for (float x = -width; x < width * 2; x += stepX) {
                canvas.drawText(mWaterMask, x, y, mWaterMaskPaint);
            }
        }
        canvas.restoreToCount(saveCount);
    }
}
