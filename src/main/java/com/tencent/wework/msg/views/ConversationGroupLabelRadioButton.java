/*
 * Radio button that can draw a small filled dot near its top-right corner on top of its normal
 * drawing; setShowDot toggles it and forces a redraw.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;

/**
 * 二级红点
 *
 */

public class ConversationGroupLabelRadioButton extends AppCompatRadioButton {

    /**
     * Field initializers run after the superclass constructor, so getContext() inside DotStyle
     * already returns the context here.
     */
    private DotStyle dotStyle = new DotStyle();
    private Paint dotPaint;
    private boolean showDot;


    public ConversationGroupLabelRadioButton(Context context) {
        this(context, null);
    }

    public ConversationGroupLabelRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint = new Paint();
        dotPaint.setColor(dotStyle.color);
        dotPaint.setStyle(Paint.Style.FILL);
    }


    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showDot) {
            // The center is inset by margin plus radius from the top-right corner; if dpToPx gives
            // 10 for 5dp and 4 for 2dp, radius is 5 and a 100px-wide button gets its dot at (91,
            // 9).
            canvas.drawCircle(getWidth() - dotStyle.marginRight - dotStyle.radius, dotStyle.marginTop + dotStyle.radius, dotStyle.radius, dotPaint);
        }
    }

    class DotStyle {
        float radius = AppContext.dpToPx(getContext(), 5) / 2f;
        int marginTop = AppContext.dpToPx(getContext(), 2);
        int marginRight = AppContext.dpToPx(getContext(), 2);
        int color = AppContext.getColor(R.color.conversation_group_label_dot_red);
    }
}
