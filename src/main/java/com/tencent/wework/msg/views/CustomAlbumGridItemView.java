package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zwfw.YueZhengYi.R;

import java.io.File;

import unnamed.AlbumMediaItem;
import unnamed.CustomAlbumTouchListener;

/**
 * One cell of the album's grid: the picture (darkened while pressed) and, at its corner, the tick
 * showing the item's place in the selection; or the camera tile at the grid's start.
 */
public class CustomAlbumGridItemView extends FrameLayout {
    private ImageView mContentView;
    private View mPressMask;
    private TextView mCheckView;
    private TextView mCameraView;

    public CustomAlbumGridItemView(Context context) {
        this(context, null);
    }

    public CustomAlbumGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_album_grid_item, this);
        mContentView = findViewById(R.id.custom_album_item_image);
        mPressMask = findViewById(R.id.custom_album_item_mask);
        mCheckView = findViewById(R.id.custom_album_item_check);
        mCameraView = findViewById(R.id.custom_album_item_camera);
        setOnTouchListener(new CustomAlbumTouchListener(this));
    }

    /** The picture, pressed while a finger is on the cell. */
    public static View getContentView(CustomAlbumGridItemView view) {
        return view.mContentView;
    }

    /** Shows the camera tile. */
    public void bindCamera() {
        mCameraView.setVisibility(VISIBLE);
        mContentView.setVisibility(GONE);
        mCheckView.setVisibility(GONE);
        mPressMask.setVisibility(GONE);
    }

    /** Shows the picture; order is its place in the selection (1 on), 0 when not picked. */
    public void bindItem(AlbumMediaItem item, int order) {
        mCameraView.setVisibility(GONE);
        mContentView.setVisibility(VISIBLE);
        mCheckView.setVisibility(VISIBLE);
        if (item.mImagePath != null) {
            Glide.with(mContentView).load(new File(item.mImagePath)).centerCrop().into(mContentView);
        } else {
            Glide.with(mContentView).clear(mContentView);
            mContentView.setImageDrawable(null);
        }
        mCheckView.setText(order > 0 ? String.valueOf(order) : "");
        mCheckView.setSelected(order > 0);
        mPressMask.setVisibility(order > 0 ? VISIBLE : GONE);
    }
}
