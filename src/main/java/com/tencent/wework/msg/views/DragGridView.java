/*
 * A GridView whose items can be long-pressed and dragged to a new place. On ACTION_DOWN,
 * dispatchTouchEvent records the pressed position, the touch offsets and the scroll bounds, takes
 * a bitmap of the item and posts a long-press runnable delayed by dragResponseMs. Moving off the
 * item cancels that runnable. The static accessors give the long-press and scroll runnables, which
 * are built with this view, access to its private state and to createDragImage and dragToPosition.
 * While isDragging is set and a drag image exists, onTouchEvent moves a translucent window copy of
 * the item and swaps positions. Up or cancel restores the item and removes the copy.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import unnamed.DragGridScrollRunnable;
import unnamed.DragGridStartRunnable;

public class DragGridView extends GridView {
    /**
     * 震动器
     */
    private Vibrator mVibrator;
    /**
     * 用来操作View
     */
    private WindowManager mWindowManager;
    /**
     * 表示拖拽状态view的布局参数
     */
    private WindowManager.LayoutParams windowLayoutParams;
    /**
     * 被拖拽起来的view，创建时用imageView
     */
    private ImageView dragImageView;
    /**
     * 被拖拽的view的映像
     */
    private Bitmap dragBitmap;
    /**
     * 处于拖拽状态中，表示可拖拽的view在position的位置，开始时是按下位置
     */
    private int dragPosition;
    /**
     * 按下的item view
     */
    private View dragItemView = null;

    /**
     * 按下的x坐标
     */
    private int downX;

    /**
     * 按下的y坐标
     */
    private int downY;

    /**
     * 触摸的X坐标
     */
    private int moveX;

    /**
     * 触摸的y坐标
     */
    private int moveY;

    /**
     * 按下时点击的view坐标与原坐标偏移
     */
    private int pointOffsetX;
    /**
     * The touch point's offset from the pressed item's top-left corner, so the floating copy keeps
     * the finger at the same spot on the item.
     */
    private int pointOffsetY;

    /**
     * 点击的view在整个屏幕中的位置偏移
     */
    private int rawOffsetX;
    /**
     * The difference between screen coordinates and this view's coordinates, taken at the moment
     * of the press.
     */
    private int rawOffsetY;

    /**
     * 开始滚动的上下边界
     */
    private int downScrollBound;
    /**
     * Both bounds are set again on every ACTION_DOWN and are read by the scroll runnable through
     * the static getters.
     */
    private int upScrollBound;

    /**
     * 响应的事件
     */
    private OnMoveListener onMoveListener;
    private OnChangeListener onChangeListener;
    /**
     * 是否正在拖拽
     */
    private boolean isDragging = false;
    /**
     * 移动的时候用的Handler
     */
    private Handler mHandler = new Handler();
    /**
     * 自动滚动的Runnable
     */
    private Runnable scrollRunnable = new DragGridScrollRunnable(this);
    /**
     * 长按响应时间默认为1s
     */
    private long dragResponseMs = (long) 1 * 1000;
    /**
     * 长按后触发的Runnable
     */
    private Runnable longPressRunnable = new DragGridStartRunnable(this);


    /**
     * 状态栏的高度
     */
    private int statusBarHeight;

    /**
     * 是否包含添加删除item
     */
    private boolean hasAddItem;

    public static Vibrator getVibrator(DragGridView view) {
        return view.mVibrator;
    }

    public static void performDragToPosition(DragGridView view, int x, int y) {
        view.dragToPosition(x, y);
    }

    public static void performCreateDragImage(DragGridView view, Bitmap bitmap, int x, int y) {
        view.createDragImage(bitmap, x, y);
    }

    /**
     * Returns the value it was given, so a caller can set the flag and test it in one expression.
     */
    public static boolean setDragging(DragGridView view, boolean dragging) {
        view.isDragging = dragging;
        return dragging;
    }

    public static View getDragItemView(DragGridView view) {
        return view.dragItemView;
    }

    public static Bitmap getDragBitmap(DragGridView view) {
        return view.dragBitmap;
    }

    public static int getDownX(DragGridView view) {
        return view.downX;
    }

    public static int getDownY(DragGridView view) {
        return view.downY;
    }

    public static int getMoveY(DragGridView view) {
        return view.moveY;
    }

    public static int getDownScrollBound(DragGridView view) {
        return view.downScrollBound;
    }

    public static Runnable getScrollRunnable(DragGridView view) {
        return view.scrollRunnable;
    }

    public static Handler getDragHandler(DragGridView view) {
        return view.mHandler;
    }

    public static int getUpScrollBound(DragGridView view) {
        return view.upScrollBound;
    }

    public static int getMoveX(DragGridView view) {
        return view.moveX;
    }

    public DragGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        mWindowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // The context must be an Activity, because getStatusBarHeight casts it to one.
        statusBarHeight = getStatusBarHeight(context); // 初始化状态栏的高度
    }

    /**
     * 初始化，响应拖拽项的改变
     */
    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    /**
     * 设置拖拽响应的毫秒数，即长按后多少毫秒可以拖拽，默认1000ms
     */
    public void setDragResponseMS(long dragResponseMS) {
        this.dragResponseMs = dragResponseMS;
    }

    /**
     * 设置item是否有添加删除
     */
    public void setHasAddItem(boolean hasAddItem) {
        this.hasAddItem = hasAddItem;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) { // up时回调onMoveListener
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                // The position is the adapter index of the item under the touch point, or
                // INVALID_POSITION over a gap.
                dragPosition = pointToPosition(downX, downY); // 按下坐标转换为item的position
                if (dragPosition == AdapterView.INVALID_POSITION) {
                    return super.dispatchTouchEvent(ev); // 默认规则
                }
                // 当拥有添加删除item的时候，屏蔽最后一个item的点击
                if (hasAddItem && dragPosition == (getAdapter().getCount() - 1)) {
                    return super.dispatchTouchEvent(ev);
                }
                mHandler.postDelayed(longPressRunnable, dragResponseMs); // 延时响应拖拽
//================================== 以上处理长按的事件和延迟Runnable，下面处理拖拽view的创建
                // dragPosition是上面按下坐标转换的position
                // 根据index获取对应View
                dragItemView = getChildAt(dragPosition - getFirstVisiblePosition());
                // 得到以点击项坐标为基准的偏移量
                pointOffsetY = downY - dragItemView.getTop();
                pointOffsetX = downX - dragItemView.getLeft();
                // 整个布局的坐标的偏移量--从在屏幕中的位置到在对应布局中的位置
                rawOffsetY = (int) (ev.getRawY() - downY); // 点击y到整个屏幕偏移y
                rawOffsetX = (int) (ev.getRawX() - downX); // 点击x到整个屏幕偏移x
                // 获得view的上下方向滑动的边缘
                upScrollBound = getHeight() / 4;
                downScrollBound = getHeight() * 3 / 4;
                // 获取可拖拽的view的bitmap
                dragItemView.setDrawingCacheEnabled(true);
                // The cache is copied into a new bitmap because it is destroyed on the next line.
                dragBitmap = Bitmap.createBitmap(dragItemView.getDrawingCache()); // 获取position的图片
                // 销毁移动view的drawingCache内存
                dragItemView.destroyDrawingCache();
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_UP:
                mHandler.removeCallbacks(longPressRunnable);
                mHandler.removeCallbacks(scrollRunnable);
                // onMoveListener is called with no null check on every up and while dragging, so
                // setOnMoveListener must be called before the grid receives touches.
                onMoveListener.onMove((int) ev.getX(), (int) ev.getY(), false, dragPosition);
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                // 如果我们在按下的item上面移动，只要不超过item的边界我们就不移除这个runnable
                if (!isPointInView(dragItemView, moveX, moveY)) {
                    mHandler.removeCallbacks(longPressRunnable); // 移出长按事件
                }
                // 如果正在拖拽，则更新
                if (isDragging) {
                    onMoveListener.onMove(moveX, moveY, true, dragPosition);
                }
                break;
        }
        // Down and up events still reach the normal GridView dispatch after the drag handling.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断x,y坐标是不是在view的区域内,指点击view的坐标，用于拖拽区域判定
     */
    private boolean isPointInView(View view, int x, int y) {
        if (view == null)
            return false;

        boolean b = false;
        int viewX = view.getLeft();
        int viewY = view.getTop();

        //判断x，y是不是在给出的view的区域内
        if (x >= viewX && x <= viewX + view.getWidth()) {
            if (y >= viewY && y <= viewY + view.getHeight()) {
                b = true;
            }
        }
        return b;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Until a drag is running with its image in place, the grid scrolls and handles clicks as
        // usual.
        if (!isDragging || dragImageView == null) { // 拖拽判定条件
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                moveX = (int) ev.getX();
                moveY = (int) ev.getY();
                // 拖动item
                updateDragImage(moveX, moveY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mHandler.removeCallbacks(scrollRunnable);
                stopDrag();
                // 清空长按开始事件时设置的标记
                isDragging = false;
                break;

        }
        // While dragging, every event is consumed so the grid does not scroll or click under the
        // finger.
        return true;
    }

    /**
     * 创建拖拽的镜像
     * 拖拽的view复制初始view，被拉起透明
     */
    private void createDragImage(Bitmap bitmap, int downX, int downY) {
        windowLayoutParams = new WindowManager.LayoutParams();
        windowLayoutParams.format = PixelFormat.TRANSLUCENT; // 支持透明
        windowLayoutParams.gravity = Gravity.TOP | Gravity.LEFT; // x,y的坐标的起始位置
        // For example, downX 150, pointOffsetX 30 and rawOffsetX 20 put the window at x 140.
        // Likewise, downY 300, pointOffsetY 40, rawOffsetY 200 and statusBarHeight 60 put it at y
        // 400.
        windowLayoutParams.x = downX - pointOffsetX + rawOffsetX;
        windowLayoutParams.y = downY - pointOffsetY + rawOffsetY - statusBarHeight; // 移动坐标后减状态栏的高度
        windowLayoutParams.alpha = 0.55f; // 透明度
        // NOT_TOUCHABLE--view会放在上面，但事件转到下一个view中执行
        windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        windowLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dragImageView = new ImageView(getContext());
        dragImageView.setImageBitmap(bitmap);
        mWindowManager.addView(dragImageView, windowLayoutParams);
    }

    /**
     * 从界面上面移动拖动镜像
     */
    private void removeDragImage() {
        if (dragImageView != null) {
            mWindowManager.removeView(dragImageView);
            dragImageView = null;
        }
    }

    /**
     * 更新拖动图像的位置
     */
    private void updateDragImage(int x, int y) {
        windowLayoutParams.x = x - pointOffsetX + rawOffsetX;
        windowLayoutParams.y = y - pointOffsetY + rawOffsetY - statusBarHeight;
        // The window copy follows the finger using the same formula as createDragImage.
        mWindowManager.updateViewLayout(dragImageView, windowLayoutParams); // 更新绘制

        // 在拖动的时候执行item的交换
        dragToPosition(x, y);
        // 开启自动滚动
        mHandler.post(scrollRunnable);
    }

    /**
     * 拖动item-position
     * item之间交换位置，adapter代码自己实现
     */
    private void dragToPosition(int x, int y) {
        int tempPosition = pointToPosition(x, y);
        // Moving within the same item or over a gap changes nothing.
        if (tempPosition != dragPosition && tempPosition != AdapterView.INVALID_POSITION) {
            if (hasAddItem) {
                // 如果要挪动的位置是GridView的最后一个item,则不准移动
                if (tempPosition == getAdapter().getCount() - 1) {
                    return;
                }
            }
            if (onChangeListener != null) {
                // Moving the data is left to the listener; this grid only changes which child is
                // visible.
                onChangeListener.onChange(dragPosition, tempPosition);
            }
            // 交换item后，被拖拽的view保留空位置
            getChildAt(tempPosition - getFirstVisiblePosition()).setVisibility(View.INVISIBLE);
            getChildAt(dragPosition - getFirstVisiblePosition()).setVisibility(View.VISIBLE);
            dragPosition = tempPosition; // 更新被拖拽的view
        }
    }

    /**
     * 拖拽结束，恢复默认样式
     */
    private void stopDrag() {
        // If the item has scrolled out of view, getChildAt returns null and the visibility step is
        // skipped.
        View view = getChildAt(dragPosition - getFirstVisiblePosition());
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        removeDragImage();
    }

    /*********************************
     *********************************
     **** 以下是对外提供的接口*******
     *********************************
     *********************************/
    public interface OnChangeListener {
        /**
         * item移动时候回调
         *
         * @param from 开始时的position。
         * @param to   移动时的position，即当前手指所在的item。
         */
        void onChange(int from, int to);
    }

    public interface OnMoveListener {
        /**
         * 在DragGridView的dispatchTouchEvent()中回调
         *
         * @param x   点击的x坐标
         * @param y   点击的y坐标
         * @param draging 是否开始拖拽
         * @param item    按下的item position
         */
        void onMove(int x, int y, boolean draging, int item);
    }

    public void setOnMoveListener(OnMoveListener onMoveListener) {
        this.onMoveListener = onMoveListener;
    }

    /**
     * 获得状态栏的高度
     */
    private static int getStatusBarHeight(Context context) {
        int statusHeight = 0;
        Rect frame = new Rect();
        ((Activity) context).getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(frame);
        statusHeight = frame.top;
        // A top of 0 means the visible frame gave no status bar height. The height is then read by
        // reflection from the internal status_bar_height dimension, and it stays 0 if that fails.
        if (0 == statusHeight) {
            Class<?> dimenClass;
            try {
                dimenClass = Class.forName("com.android.internal.R$dimen");
                Object dimens = dimenClass.newInstance();
                int dimenId = Integer.parseInt(dimenClass
                        .getField("status_bar_height").get(dimens)
                        .toString());
                statusHeight = context.getResources().getDimensionPixelSize(dimenId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusHeight;
    }

}
