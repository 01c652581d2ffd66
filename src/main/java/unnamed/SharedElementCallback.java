/*
 * Abstract base for shared-element transition callbacks that capture a view as a Parcelable
 * snapshot and rebuild it as a view. onCaptureSharedElementSnapshot returns a Bundle with a
 * bitmap, a scale type name and an optional image matrix for an ImageView that has a drawable and
 * no background. Otherwise it returns a Bitmap of the whole view drawn through its global matrix.
 * onCreateSnapshotView turns either form back into an ImageView. Both capture paths scale the
 * bitmap down to about MAX_IMAGE_SIZE pixels, the other hooks are empty defaults, and a() reports
 * readiness at once.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import java.util.List;
import java.util.Map;

public abstract class SharedElementCallback {
    /**
     * Bundle keys shared by capture and restore; onCreateSnapshotView finds the bitmap only under
     * the same key string.
     */
    private static final String BUNDLE_SNAPSHOT_BITMAP = "sharedElement:snapshot:bitmap";

    private static final String BUNDLE_SNAPSHOT_IMAGE_MATRIX = "sharedElement:snapshot:imageMatrix";

    private static final String BUNDLE_SNAPSHOT_IMAGE_SCALETYPE = "sharedElement:snapshot:imageScaleType";

    // Snapshots are scaled down to at most this many pixels
    private static final int MAX_IMAGE_SIZE = 1024 * 1024;

    /**
     * Scratch matrix created on the first whole-view capture and overwritten with set() on each
     * later capture.
     */
    private Matrix OX;

    public interface OnSharedElementsReadyListener {

        void onSharedElementsReady();
    }

    /**
     * Returns null when the drawable path does not apply and the screen bounds round to zero or
     * negative width or height.
     */
    public Parcelable onCaptureSharedElementSnapshot(View sharedElement, Matrix viewToGlobalMatrix,
            RectF screenBounds) {
        if (sharedElement instanceof ImageView) {
            ImageView imageView = (ImageView) sharedElement;
            Drawable drawable = imageView.getDrawable();
            Drawable background = imageView.getBackground();
            // Only an ImageView with a drawable and no background uses the drawable path.
            // Otherwise, or when q returns null, control falls through to drawing the whole view.
            if (drawable != null && background == null) {
                Bitmap bitmap = q(drawable);
                if (bitmap != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(BUNDLE_SNAPSHOT_BITMAP, bitmap);
                    bundle.putString(BUNDLE_SNAPSHOT_IMAGE_SCALETYPE,
                            imageView.getScaleType().toString());
                    // The image matrix is stored as nine floats, and only for the MATRIX scale
                    // type; other scale types store only their name.
                    if (imageView.getScaleType() == ImageView.ScaleType.MATRIX) {
                        Matrix matrix = imageView.getImageMatrix();
                        float[] values = new float[9];
                        matrix.getValues(values);
                        bundle.putFloatArray(BUNDLE_SNAPSHOT_IMAGE_MATRIX, values);
                    }
                    return bundle;
                }
            }
        }
        int width = Math.round(screenBounds.width());
        int height = Math.round(screenBounds.height());
        Bitmap bitmap = null;
        if (width > 0 && height > 0) {
            // For 2048x1024 bounds, 2,097,152 pixels give a scale of 0.5, so the bitmap becomes
            // 1024x512. Views at or under 1,048,576 pixels keep a scale of 1.
            float scale = Math.min(1f, ((float) MAX_IMAGE_SIZE) / (width * height));
            // The compound assignment truncates the float product back to int, so 1001 * 0.5
            // becomes 500.
            width *= scale;
            height *= scale;

            if (OX == null) {
                OX = new Matrix();
            }
            // The order matters. The view-to-global transform comes first, then a shift that puts
            // the bounds' top-left at the origin, then the same scale that shrank the bitmap size.
            OX.set(viewToGlobalMatrix);
            OX.postTranslate(-screenBounds.left, -screenBounds.top);
            OX.postScale(scale, scale);

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.concat(OX);
            sharedElement.draw(canvas);
        }
        return bitmap;
    }

    /**
     * Renders a drawable into a bitmap of about MAX_IMAGE_SIZE pixels or fewer. It returns null
     * when either intrinsic dimension is not positive, as with the -1 that a ColorDrawable
     * reports.
     */
    private static Bitmap q(Drawable drawable) {
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            return null;
        }
        float scale = Math.min(1f, ((float) MAX_IMAGE_SIZE) / (drawableWidth * drawableHeight));
        if (drawable instanceof BitmapDrawable) {
            // An unscaled BitmapDrawable returns its own bitmap rather than a copy, so the
            // snapshot shares that bitmap.
            if (scale == 1f) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }
        // The casts truncate. For example, a 3000x1000 drawable gets a scale of about 0.3495 and a
        // 1048x349 bitmap.
        int width = (int) (drawableWidth * scale);
        int height = (int) (drawableHeight * scale);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The drawable's bounds are saved here and restored after drawing, so the temporary
        // 0,0,width,height bounds do not stay on the drawable.
        Rect existingBounds = drawable.getBounds();
        int left = existingBounds.left;
        int top = existingBounds.top;
        int right = existingBounds.right;
        int bottom = existingBounds.bottom;
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        drawable.setBounds(left, top, right, bottom);
        return bitmap;
    }

    /**
     * Rebuilds a view from a snapshot. It returns null for a Bundle without a bitmap and for any
     * Parcelable that is neither a Bundle nor a Bitmap.
     */
    public View onCreateSnapshotView(Context context, Parcelable snapshot) {
        View view = null;
        if (snapshot instanceof Bundle) {
            Bundle bundle = (Bundle) snapshot;
            Bitmap bitmap = bundle.getParcelable(BUNDLE_SNAPSHOT_BITMAP);
            if (bitmap == null) {
                return null;
            }
            ImageView imageView = new ImageView(context);
            view = imageView;
            imageView.setImageBitmap(bitmap);
            // valueOf needs the enum name that capture wrote; a missing or unknown name makes it
            // throw.
            imageView.setScaleType(ImageView.ScaleType.valueOf(
                    bundle.getString(BUNDLE_SNAPSHOT_IMAGE_SCALETYPE)));
            if (imageView.getScaleType() == ImageView.ScaleType.MATRIX) {
                float[] values = bundle.getFloatArray(BUNDLE_SNAPSHOT_IMAGE_MATRIX);
                Matrix matrix = new Matrix();
                // Restores the nine floats saved at capture into a new Matrix.
                matrix.setValues(values);
                imageView.setImageMatrix(matrix);
            }
        } else if (snapshot instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) snapshot;
            ImageView imageView = new ImageView(context);
            view = imageView;
            imageView.setImageBitmap(bitmap);
        }
        return view;
    }

    /**
     * This hook and the three that follow are empty defaults, so a subclass overrides only the
     * ones it needs.
     */
    public void onSharedElementStart(List<String> sharedElementNames, List<View> sharedElements,
            List<View> sharedElementSnapshots) {
    }

    public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements,
            List<View> sharedElementSnapshots) {
    }

    public void onRejectSharedElements(List<View> rejectedSharedElements) {
    }

    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
    }

    /**
     * The default calls the listener right away on the caller's thread and does not read the names
     * or views.
     */
    public void a(List<String> names, List<View> views,
            OnSharedElementsReadyListener listener) {
        listener.onSharedElementsReady();
    }
}
