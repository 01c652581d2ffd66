package unnamed;

import android.graphics.Point;

/**
 * Picture sizes and bitmaps.
 */
public class BitmapHelper {

    private BitmapHelper() {
    }

    /**
     * The size a picture of width x height is shown at: shrunk to fit within the max bounds,
     * then grown (keeping its shape) until it reaches the min bounds, and finally clamped to the
     * bounds (the picture is cropped to the slot). An unknown size gives a square at the max
     * bounds' smaller side.
     */
    public static Point calculateScaledSize(int width, int height, int maxWidth, int maxHeight, int minWidth, int minHeight) {
        if (width <= 0 || height <= 0) {
            int side = Math.min(maxWidth, maxHeight);
            return new Point(side, side);
        }

        float scale = Math.min(1f, Math.min((float) maxWidth / width, (float) maxHeight / height));
        float scaledWidth = width * scale;
        float scaledHeight = height * scale;
        if (scaledWidth < minWidth || scaledHeight < minHeight) {
            float grow = Math.max(minWidth / scaledWidth, minHeight / scaledHeight);
            scaledWidth *= grow;
            scaledHeight *= grow;
        }

        int x = Math.max(minWidth, Math.min(maxWidth, Math.round(scaledWidth)));
        int y = Math.max(minHeight, Math.min(maxHeight, Math.round(scaledHeight)));
        return new Point(x, y);
    }
}
