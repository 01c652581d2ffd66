package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.wework.common.model.ViewGroupLayoutHelper;

/**
 * A RelativeLayout built in four steps run by its constructor, in this order: initLayout (inflate the
 * content), bindView (find the children), initData (read arguments and attributes), initView
 * (apply the state). Subclass overrides run before the subclass's own field initializers. It clips
 * its corners by clip type, takes a highlight colour and a width limit (ViewGroupLayoutHelper),
 * and tells onChildrenLayoutFinished once its children are laid out.
 */
public class BaseRelativeLayout extends RelativeLayout implements ViewGroupLayoutHelper.LayoutHost,
        ViewGroupLayoutHelper.HighlightColorSupport {

    private final ViewGroupLayoutHelper mLayoutHelper;

    public BaseRelativeLayout(Context context) {
        this(context, null);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutHelper = new ViewGroupLayoutHelper(context, attrs);
        initLayout(LayoutInflater.from(context));
        bindView();
        initData(context, attrs);
        initView();
    }

    /** Inflates the content; returns the root inflated, or null. */
    public View initLayout(LayoutInflater inflater) {
        return null;
    }

    public void bindView() {
    }

    public void initData(Context context, AttributeSet attrs) {
    }

    public void initView() {
    }

    /** Shows the current data again; views with data override it. */
    public void refreshView() {
    }

    /** Called after each layout pass of the children. */
    public void onChildrenLayoutFinished() {
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        onChildrenLayoutFinished();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(mLayoutHelper.limitWidthMeasureSpec(widthMeasureSpec), heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mLayoutHelper.onSizeChanged(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        mLayoutHelper.beforeDraw(canvas);
        super.draw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        mLayoutHelper.beforeOnDraw(canvas);
        super.dispatchDraw(canvas);
        mLayoutHelper.afterOnDraw(canvas);
    }

    /** Sets the clip type (see ViewGroupLayoutHelper); redraws at once when asked. */
    public void setClipType(int clipType, boolean invalidateNow) {
        mLayoutHelper.setClipType(clipType);
        if (invalidateNow) {
            invalidate();
        }
    }

    @Override
    public int getClipType() {
        return mLayoutHelper.getClipType();
    }

    @Override
    public void setWidthLimit(int widthLimit) {
        mLayoutHelper.setWidthLimit(widthLimit);
        requestLayout();
    }

    @Override
    public void setHighlightColor(Integer color) {
        mLayoutHelper.setHighlightColor(color);
        invalidate();
    }
}
