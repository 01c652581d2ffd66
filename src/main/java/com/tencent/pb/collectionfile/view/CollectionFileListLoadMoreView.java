/*
 * Builds its two children in code: a small spinner, then a text placed half the padding to its
 * right. Both are centred in a horizontal row. Callers set the text and its size, and switch the
 * spinner with setProgress.
 */
package com.tencent.pb.collectionfile.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The "loading more" footer of a long list: a small spinner beside a text, centred.
 */
public class CollectionFileListLoadMoreView extends LinearLayout {
    private final ProgressBar mProgress;
    private final TextView mText;

    public CollectionFileListLoadMoreView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12 dp turned into pixels. At density 2.0 this is 24 px on every side, and the text's
        // left margin is 12 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mText = new TextView(context);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = padding / 2;
        addView(mText, textParams);
    }

    public void setTextSize(int unit, float size) {
        mText.setTextSize(unit, size);
    }

    public void setTextContent(int resId) {
        mText.setText(resId);
    }

    /** Shows the spinner while more is loading; hides it otherwise. */
    public void setProgress(boolean loading) {
        // GONE rather than INVISIBLE, so the spinner frees its space and the centred row shows the
        // text alone in the middle.
        mProgress.setVisibility(loading ? VISIBLE : GONE);
    }
}
