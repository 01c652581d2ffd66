package com.tencent.wework.enterprise.apply.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;

/**
 * A grid of picked photos, three to a row, up to the max count. In add mode the add button follows
 * the photos while there is room; a tapped photo is taken off and the listener told the path and
 * how many remain.
 */
public class PhotoGridView extends GridLayout {

    public interface Listener {
        void onAddClicked();

        void onImageDeleted(String path, int deleteImgs);
    }

    private final List<String> mImages = new ArrayList<>();
    private Drawable mAddDrawable;
    private boolean mAddModel;
    private int mMaxCount = Integer.MAX_VALUE;
    private Listener mListener;

    public PhotoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setAddBtn(Drawable drawable) {
        mAddDrawable = drawable;
        refresh();
    }

    public void setAddModel(boolean addModel) {
        mAddModel = addModel;
        refresh();
    }

    public void setImageMaxCount(int maxCount) {
        mMaxCount = maxCount;
        refresh();
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setImageList(List<String> paths) {
        mImages.clear();
        addImages(paths);
    }

    /** Adds the photos while there is room; those past the max count are left out. */
    public void addImages(List<String> paths) {
        for (String path : paths) {
            if (mImages.size() < mMaxCount) {
                mImages.add(path);
            }
        }
        refresh();
    }

    public int getImageCount() {
        return mImages.size();
    }

    private void refresh() {
        removeAllViews();
        int size = AppContext.dp2px(80f);
        for (final String path : mImages) {
            ImageView image = newCell(size);
            image.setImageBitmap(BitmapFactory.decodeFile(path));
            image.setOnClickListener(v -> {
                mImages.remove(path);
                refresh();
                if (mListener != null) {
                    mListener.onImageDeleted(path, mImages.size());
                }
            });
        }
        if (mAddModel && mImages.size() < mMaxCount) {
            ImageView add = newCell(size);
            add.setId(com.zwfw.YueZhengYi.R.id.photo_grid_add);
            add.setImageDrawable(mAddDrawable);
            add.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onAddClicked();
                }
            });
        }
    }

    private ImageView newCell(int size) {
        ImageView cell = new ImageView(getContext());
        cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cell, new LayoutParams(new android.view.ViewGroup.LayoutParams(size, size)));
        return cell;
    }
}
