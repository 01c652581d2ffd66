package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zwfw.YueZhengYi.R;

import java.io.File;

/**
 * An ImageView showing an avatar or a photo: the image of a local file (a path or a file: URL),
 * or the placeholder resource when there is none. It can round its corners and darken itself
 * while pressed (the clicked mask of a tappable avatar).
 */
public class PhotoImageView extends ImageView {

    private static final int CLICKED_MASK_COLOR = Color.argb(0x33, 0, 0, 0);

    private boolean mRoundedCorner = false;
    private float mCornerRadius = 0;
    private boolean mClickedMask = false;
    private int mMaskColor = 0;
    private final Path mClipPath = new Path();
    private final RectF mBounds = new RectF();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PhotoImageView(Context context) {
        this(context, null);
    }

    public PhotoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /** Rounds the corners by the radius (px) when on. */
    public void setRoundedCornerMode(boolean rounded, int radius) {
        mRoundedCorner = rounded;
        mCornerRadius = radius;
        updateClipPath();
        invalidate();
    }

    /** Whether the view darkens while pressed. */
    public void setDefaultClickedMask(boolean enabled) {
        mClickedMask = enabled;
        invalidate();
    }

    /**
     * Shows the contact's photo: the image at the url when it names a readable local file,
     * otherwise the placeholder.
     */
    public void setContact(String url, int placeholderResId) {
        Bitmap bitmap = decodeLocal(url);
        if (bitmap != null) {
            setImageBitmap(bitmap);
        } else {
            setImageResource(placeholderResId);
        }
    }

    /** Shows the contact's photo, or the default head picture. */
    public void setContact(String url) {
        setContact(url, R.drawable.contact_avatar_default);
    }

    /**
     * Shows the picture of a local file (a path or a file: URL), else the placeholder (none, an
     * empty view, for a placeholder below 1).
     */
    public void setImage(String path, int placeholderResId) {
        notifyLoadStart();
        Bitmap bitmap = decodeLocal(path);
        if (bitmap != null) {
            setImageBitmap(bitmap);
        } else if (placeholderResId > 0) {
            setImageResource(placeholderResId);
        } else {
            setImageDrawable(null);
        }
        notifyLoadEnd(bitmap != null);
    }

    /** Hears the loads of pictures by path or file id (not of local resources). */
    public interface OnUrlLoadListener {
        void onUrlLoadEnd(boolean result, int errorCode);

        void onUrlLoadStart();
    }

    /** As OnUrlLoadListener, for a load by file id. */
    public interface LoadListener {
        void onLoadResult(boolean success, int errorCode);

        void onLoadStart();
    }

    /** A load's error code: the picture is not there or cannot be read. */
    public static final int LOAD_ERROR_NOT_FOUND = -1;

    private OnUrlLoadListener mUrlLoadListener;
    private LoadListener mLoadListener;
    private boolean mLocalImageMode;

    /** Sets the load listener (replacing any other listener). */
    public void setOnUrlLoadListener(OnUrlLoadListener listener) {
        mUrlLoadListener = listener;
        mLoadListener = null;
    }

    public void setOnUrlLoadListener(LoadListener listener) {
        mLoadListener = listener;
        mUrlLoadListener = null;
    }

    /** In local image mode the view shows resources, and loads are not reported. */
    public void setLocalImageMode(boolean local) {
        mLocalImageMode = local;
    }

    /** Shows the resource; clickedMask: darkens while pressed (as setDefaultClickedMask). */
    public void setImageResource(int resId, boolean clickedMask) {
        setDefaultClickedMask(clickedMask);
        setImageResource(resId);
    }

    /** Shows the bitmap at its own size, centred, not scaled. */
    public void setImageBitmapForOriginalSize(Bitmap bitmap) {
        setScaleType(ScaleType.CENTER);
        setImageBitmap(bitmap);
    }

    /** The mask style: 1 a circle, 2 rounded corners, 3 darkens while pressed, else none. */
    public void setMaskType(int type) {
        int radius = type == 1 ? Integer.MAX_VALUE / 2 : Math.round(4 * getResources().getDisplayMetrics().density);
        setRoundedCornerMode(type == 1 || type == 2, radius);
        setDefaultClickedMask(type == 3);
    }

    private void notifyLoadStart() {
        if (mLocalImageMode) {
            return;
        }
        if (mUrlLoadListener != null) {
            mUrlLoadListener.onUrlLoadStart();
        } else if (mLoadListener != null) {
            mLoadListener.onLoadStart();
        }
    }

    private void notifyLoadEnd(boolean loaded) {
        if (mLocalImageMode) {
            return;
        }
        int errorCode = loaded ? 0 : LOAD_ERROR_NOT_FOUND;
        if (mUrlLoadListener != null) {
            mUrlLoadListener.onUrlLoadEnd(loaded, errorCode);
        } else if (mLoadListener != null) {
            mLoadListener.onLoadResult(loaded, errorCode);
        }
    }

    /**
     * As setImage(path, placeholderResId); circle: clipped to a circle; clickedMask: darkens
     * while pressed (as setDefaultClickedMask).
     */
    public void setImage(String path, int placeholderResId, boolean circle, boolean clickedMask) {
        if (circle) {
            setRoundedCornerMode(true, Integer.MAX_VALUE / 2);
        }
        setDefaultClickedMask(clickedMask);
        setImage(path, placeholderResId);
    }

    /**
     * Shows a picture stored by file id (its ids and keys, the source type and whether it is
     * secret). This core downloads no pictures by file id, so the picture is the one at path, as
     * setImage shows it.
     */
    public void setImageByFileId(int placeholderResId, String path, long fileId, byte[] key0, int sourceType,
            byte[] key1, byte[] key2, byte[] key4, byte[] key5, boolean secret) {
        setImage(path, placeholderResId);
    }

    /** Draws the colour (ARGB) over the picture; 0 draws nothing. */
    public void setMask(int argbColor) {
        if (mMaskColor != argbColor) {
            mMaskColor = argbColor;
            invalidate();
        }
    }

    /** The colour of the line drawn round the picture (with setBorderWidth above 0). */
    public void setBorderColor(int argbColor) {
        mBorderPaint.setColor(argbColor);
        invalidate();
    }

    /** The width in pixels of the line round the picture; 0 draws none. */
    public void setBorderWidth(int width) {
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(width);
        invalidate();
    }

    private static Bitmap decodeLocal(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String path = url;
        if (url.startsWith("file:")) {
            path = Uri.parse(url).getPath();
        }
        if (path == null || !path.startsWith("/") || !new File(path).isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mBounds.set(0, 0, w, h);
        updateClipPath();
    }

    private void updateClipPath() {
        mClipPath.reset();
        if (mRoundedCorner && mCornerRadius > 0 && !mBounds.isEmpty()) {
            mClipPath.addRoundRect(mBounds, mCornerRadius, mCornerRadius, Path.Direction.CW);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (mClickedMask) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        if (!mClipPath.isEmpty()) {
            canvas.clipPath(mClipPath);
        }
        super.onDraw(canvas);
        if (mMaskColor != 0) {
            canvas.drawColor(mMaskColor);
        }
        if (mClickedMask && isPressed()) {
            canvas.drawColor(CLICKED_MASK_COLOR);
        }
        canvas.restoreToCount(saveCount);
        float border = mBorderPaint.getStrokeWidth();
        if (border > 0) {
            float inset = border / 2f;
            canvas.drawRoundRect(mBounds.left + inset, mBounds.top + inset, mBounds.right - inset,
                    mBounds.bottom - inset, mCornerRadius, mCornerRadius, mBorderPaint);
        }
    }
}
