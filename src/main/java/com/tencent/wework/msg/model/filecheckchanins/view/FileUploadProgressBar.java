/*
 * Shows a file icon inside a rounded card and, while a file uploads, switches to an uploading
 * glyph on a colored background with a circular progress ring on top. initView inflates the layout
 * and sets up the ring before the card is used. setIconRes, setIconBgColor and setState each store
 * their value and then call refreshIconState, which rebuilds the icon area from all three.
 * setProgress forwards progress to the ring, resetting instantly on zero and animating otherwise.
 */
package com.tencent.wework.msg.model.filecheckchanins.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;

public class FileUploadProgressBar extends CardView {

    private RoundProgressBar progressBar;
    private ImageView iconView;
    private FrameLayout contentLayout;

    private int mIconRes;
    private int iconBgColor;

    /**
     * -1 matches no case in refreshIconState, so nothing is switched until setState is given 0, 1
     * or 2.
     */
    private int mCurrentState = -1;

    public FileUploadProgressBar(@NonNull Context context) {
        super(context);
        initView();
    }

    public FileUploadProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FileUploadProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_file_upload_progress_bar, this);

        iconView = findViewById(R.id.iv_file_check_file_icon);
        progressBar = findViewById(R.id.pb_file_check_progress);
        contentLayout = findViewById(R.id.fly_content);

        // A maximum of 100 makes progress a percentage; RoundProgressBar.setProgress ignores
        // values above it.
        progressBar.setMaxValue(100);
        progressBar.setProgressBackgroundColor(getResources().getColor(R.color.bg_file_check_progress_bg));
        progressBar.setProgressColor(Color.WHITE);
        progressBar.setStrokeWidth(AppContext.getDimensionPixelSize(R.dimen.dp2));
        // Must follow the color and stroke setters, because the paints copy those fields only when
        // this is called.
        progressBar.applyPaintStyle();

        setRadius(AppContext.getDimensionPixelSize(R.dimen.dp1));
        setCardElevation(0);
    }

    public void setIconRes(int iconRes) {
        if (this.mIconRes != iconRes) {
            this.mIconRes = iconRes;
            // Resetting the state to -1 makes the refresh below a no-op, so the new icon shows as
            // is, and the next setState call re-applies the layout even if it repeats the old
            // state.
            this.mCurrentState = -1;
            iconView.setImageResource(this.mIconRes);
            refreshIconState();
        }
    }

    public void setIconBgColor(int iconBgColor) {
        if (iconBgColor != this.iconBgColor) {
            this.iconBgColor = iconBgColor;
            refreshIconState();
        }
    }

    public void setProgress(int progress) {
        // Zero goes through setValue, which cancels any running animation and jumps to empty
        // instead of animating backwards from the current arc.
        if (progress == 0) {
            progressBar.setValue(0);
        } else {
            progressBar.setProgress(progress);
        }
    }

    public void setState(int state) {
        if (this.mCurrentState != state) {
            this.mCurrentState = state;
            refreshIconState();
        }
    }

    private void refreshIconState() {
        // iconBgColor is a color resource id passed to getColor, so both ids must be set (nonzero)
        // before anything is switched.
        if (iconBgColor == 0 || mIconRes == 0) {
            return;
        }

        // state 1 shows the upload progress, states 0 and 2 show the plain file icon
        switch (mCurrentState) {
            case 1:
                contentLayout.setBackgroundColor(getResources().getColor(iconBgColor));
                iconView.setImageResource(R.drawable.svg_file_check_uploading);
                iconView.setScaleType(ImageView.ScaleType.CENTER);
                progressBar.setVisibility(VISIBLE);
                break;

            case 0:
            case 2:
                contentLayout.setBackgroundColor(Color.TRANSPARENT);
                iconView.setImageResource(mIconRes);
                iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                progressBar.setVisibility(GONE);
                break;

            default:
                break;
        }
    }
}
