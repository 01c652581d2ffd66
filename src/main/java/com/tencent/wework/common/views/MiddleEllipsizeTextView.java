package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One line of a left text and a right text (a name and its suffix): the right text always shows
 * whole, in its own colour, and the left one is shortened with an ellipsis in the middle (or at
 * its end) to leave room for it. A drawable can follow the right text.
 */
public class MiddleEllipsizeTextView extends TextView {

    private CharSequence mLeft = "";
    private CharSequence mRight = "";
    private int mGap = 0;
    private boolean mEllipsizeEnd = false;
    private int mRightTextColor;
    private final int mDefaultRightTextColor;
    /** Set once constructed: TextView's constructor sets its text before these fields exist. */
    private boolean mReady;
    private boolean mUpdating;

    public MiddleEllipsizeTextView(Context context) {
        this(context, null);
    }

    public MiddleEllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        mDefaultRightTextColor = getCurrentTextColor();
        mRightTextColor = mDefaultRightTextColor;
        mReady = true;
    }

    /** A plain text is the left text alone, so a later layout shortens it rather than dropping it. */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!mReady || mUpdating) {
            super.setText(text, type);
            return;
        }
        setText(text, null, false);
    }

    /** The left text middle-ellipsized, then the right text. */
    public void setText(CharSequence left, CharSequence right) {
        setText(left, right, false);
    }

    /** As setText(left, right); noMore shortens the left text at its end instead of its middle. */
    public void setText(CharSequence left, CharSequence right, boolean noMore) {
        mLeft = left == null ? "" : left;
        mRight = right == null ? "" : right;
        mGap = 0;
        mEllipsizeEnd = noMore;
        updateText();
    }

    /** The left text middle-ellipsized, gap pixels of space, then the right text. */
    public void setText(CharSequence left, int gap, CharSequence right) {
        mLeft = left == null ? "" : left;
        mRight = right == null ? "" : right;
        mGap = Math.max(gap, 0);
        mEllipsizeEnd = false;
        updateText();
    }

    public void setRightTextColor(int color) {
        mRightTextColor = color;
        updateText();
    }

    /** The colour the right text has before any setRightTextColor: the view's text colour. */
    public int getDefaultRightTextColor() {
        return mDefaultRightTextColor;
    }

    /** A drawable after the text (0 removes it). */
    public void setRightRightDrawable(int resId) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        Drawable right = resId == 0 ? null : getContext().getDrawable(resId);
        if (right != null) {
            right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
        }
        setCompoundDrawablesRelative(drawables[0], drawables[1], right, drawables[3]);
        updateText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            updateText();
        }
    }

    private void updateText() {
        final TextPaint paint = getPaint();
        final int available = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        final float spaceWidth = paint.measureText(" ");
        final int spaces = mGap > 0 && spaceWidth > 0 ? Math.max(1, Math.round(mGap / spaceWidth)) : 0;
        final StringBuilder gap = new StringBuilder();
        for (int i = 0; i < spaces; i++) {
            gap.append(' ');
        }

        CharSequence left = mLeft;
        // Before the first layout the width is unknown: the whole text is set, shortened later.
        if (available > 0) {
            float leftRoom = available - paint.measureText(mRight, 0, mRight.length()) - paint.measureText(gap.toString());
            left = TextUtils.ellipsize(mLeft, paint, Math.max(leftRoom, 0),
                    mEllipsizeEnd ? TextUtils.TruncateAt.END : TextUtils.TruncateAt.MIDDLE);
        }

        SpannableStringBuilder text = new SpannableStringBuilder(left).append(gap);
        int start = text.length();
        text.append(mRight);
        if (mRight.length() > 0) {
            text.setSpan(new ForegroundColorSpan(mRightTextColor), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mUpdating = true;
        super.setText(text, BufferType.SPANNABLE);
        mUpdating = false;
    }
}
