/*
 * Reads and writes an ImageView's image tint list and tint mode across API levels. On API 21 and
 * above the platform ImageView methods are used. Below that, only views that are instances of pe
 * are handled, through their support getters and setters. For any other view the getters return
 * null and the setters do nothing.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ImageViewTintHelper {
    @Nullable
    public static ColorStateList getImageTintList(@NonNull ImageView image) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 21) {
            return image.getImageTintList();
        }
        // Below API 21 only a pe instance has a tint to report, and any other view yields null.
        if (image instanceof pe) {
            return ((pe) image).getSupportImageTintList();
        }
        return null;
    }

    public static void setImageTintList(@NonNull ImageView image, @Nullable ColorStateList tintList) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 21) {
            image.setImageTintList(tintList);
            // on API 21 the drawable is set again so the tint takes effect
            if (Build.VERSION.SDK_INT == 21) {
                Drawable drawable = image.getDrawable();
                // The refresh runs only when a drawable is present and a tint list is set, and a
                // stateful drawable first takes the view's current drawable state so it is drawn
                // in that state.
                if (drawable != null && image.getImageTintList() != null) {
                    if (drawable.isStateful()) {
                        drawable.setState(image.getDrawableState());
                    }
                    image.setImageDrawable(drawable);
                }
            }
        } else if (image instanceof pe) {
            ((pe) image).setSupportImageTintList(tintList);
        }
    }

    @Nullable
    public static PorterDuff.Mode getImageTintMode(@NonNull ImageView image) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 21) {
            return image.getImageTintMode();
        }
        if (image instanceof pe) {
            return ((pe) image).getSupportImageTintMode();
        }
        return null;
    }

    public static void setImageTintMode(@NonNull ImageView image, @Nullable PorterDuff.Mode mode) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 21) {
            image.setImageTintMode(mode);
            // on API 21 the drawable is set again so the tint takes effect
            if (Build.VERSION.SDK_INT == 21) {
                Drawable drawable = image.getDrawable();
                // As in the list setter, the refresh depends on a tint list being set on the view.
                if (drawable != null && image.getImageTintList() != null) {
                    if (drawable.isStateful()) {
                        drawable.setState(image.getDrawableState());
                    }
                    image.setImageDrawable(drawable);
                }
            }
        } else if (image instanceof pe) {
            ((pe) image).setSupportImageTintMode(mode);
        }
    }

}
