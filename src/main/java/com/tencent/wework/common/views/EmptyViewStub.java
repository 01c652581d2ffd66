package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The empty state of a list, built when first shown: an image above a text, both set by key.
 */
public class EmptyViewStub extends LinearLayout {
    public static final int TYPE_DEFAULT = 0;
    public static final int KEY_IMAGE = 1;
    public static final int KEY_TEXT = 2;

    private final SparseIntArray mRes = new SparseIntArray();
    private int mType = TYPE_DEFAULT;
    private TextView mText;

    public EmptyViewStub(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    /** The look; TYPE_DEFAULT is the only one: the image above the text. */
    public void setType(int type) {
        mType = type;
    }

    public EmptyViewStub setImageRes(int key, int resId) {
        mRes.put(key, resId);
        return this;
    }

    public EmptyViewStub setTextRes(int key, int resId) {
        mRes.put(key, resId);
        return this;
    }

    public void show() {
        if (mText == null && mType == TYPE_DEFAULT) {
            ImageView image = new ImageView(getContext());
            image.setImageResource(mRes.get(KEY_IMAGE));
            addView(image);
            mText = new TextView(getContext());
            mText.setText(mRes.get(KEY_TEXT));
            addView(mText);
        }
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
