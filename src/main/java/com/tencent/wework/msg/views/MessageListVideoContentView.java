/*
 * Lays out a video's cover, play icon and size and duration labels in one relative layout.
 * bindView caches the four child views, so the getters and setters depend on it having run.
 * Callers set the cover image and icon through the getters; the setters only set a label's text
 * and visibility.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.PhotoImageView;
import com.zwfw.YueZhengYi.R;

import unnamed.ViewUtil;

/**
 * A video's cover with the play icon over it and the file size and duration along its bottom.
 */
public class MessageListVideoContentView extends BaseRelativeLayout {

    private PhotoImageView coverView;
    private ImageView playIconView;
    private TextView sizeView;
    private TextView durationView;

    public MessageListVideoContentView(Context context) {
        super(context);
    }

    public MessageListVideoContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Attaches the layout's children straight to this view, so there is no separate root to
        // return.
        inflater.inflate(R.layout.message_list_video_content_layout, this, true);
        return null;
    }

    @Override
    public void bindView() {
        coverView = (PhotoImageView) findViewById(R.id.message_video_cover);
        playIconView = (ImageView) findViewById(R.id.message_video_play_icon);
        sizeView = (TextView) findViewById(R.id.message_video_size);
        durationView = (TextView) findViewById(R.id.message_video_duration);
    }

    /**
     * This class never loads the cover itself; callers do so through this view.
     */
    public PhotoImageView getCoverView() {
        return coverView;
    }

    public ImageView getPlayIconView() {
        return playIconView;
    }

    /**
     * An empty size hides its text.
     */
    public void setSize(CharSequence size) {
        sizeView.setText(size);
        // A null size hides the label too; the text is set before the visibility check.
        ViewUtil.setVisible(sizeView, size != null && size.length() > 0);
    }

    /**
     * An empty duration hides its text.
     */
    public void setDuration(CharSequence duration) {
        durationView.setText(duration);
        ViewUtil.setVisible(durationView, duration != null && duration.length() > 0);
    }
}
