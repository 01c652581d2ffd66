package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;

/**
 * A download's progress: a horizontal bar with a stop button after it. The progress is a fraction
 * from 0 to 1 (or a whole percentage); the stop button tells the listener to stop the download.
 */
public class DownloadProgressBar extends FrameLayout implements View.OnClickListener {
    private static final int MAX = 1000;

    /** Hears the stop button. */
    public interface ProgressBarListener {
        void onStopDownload();
    }

    private final LinearLayout mRow;
    private final ProgressBar mBar;
    private final ImageView mStopButton;
    private ProgressBarListener mListener;
    private float mProgress;

    public DownloadProgressBar(Context context) {
        this(context, null);
    }

    public DownloadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRow = new LinearLayout(context);
        mRow.setOrientation(LinearLayout.HORIZONTAL);
        mRow.setGravity(Gravity.CENTER_VERTICAL);
        mBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mBar.setId(R.id.download_progress_bar_progress);
        mBar.setMax(MAX);
        mRow.addView(mBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mStopButton = new ImageView(context);
        mStopButton.setId(R.id.download_progress_bar_stop);
        mStopButton.setImageResource(R.drawable.download_progress_bar_stop);
        mStopButton.setContentDescription(context.getString(R.string.download_progress_bar_stop));
        mStopButton.setOnClickListener(this);
        int size = AppContext.dp2px(24f);
        LinearLayout.LayoutParams stopParams = new LinearLayout.LayoutParams(size, size);
        stopParams.leftMargin = AppContext.dp2px(12f);
        mRow.addView(mStopButton, stopParams);
        addView(mRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
    }

    public void setProgressBarListener(ProgressBarListener listener) {
        mListener = listener;
    }

    /** Where the bar sits in this view (a Gravity value, e.g. Gravity.BOTTOM). */
    public void setProgressGravity(int gravity) {
        LayoutParams params = (LayoutParams) mRow.getLayoutParams();
        params.gravity = gravity;
        mRow.setLayoutParams(params);
    }

    /** The progress as a fraction from 0 to 1. */
    public void setProgress(float progress) {
        mProgress = Math.max(0f, Math.min(1f, progress));
        mBar.setProgress((int) (mProgress * MAX));
    }

    /** The progress as a whole percentage from 0 to 100. */
    public void setProgress(int percent) {
        setProgress(percent / 100f);
    }

    /** The progress as a fraction from 0 to 1. */
    public float getProgress() {
        return mProgress;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onStopDownload();
        }
    }
}
