package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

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

    /**
     * Writes a JPEG copy of the picture at quality (0-100), shrunk so that its longer side is at
     * most maxSide; false when the picture cannot be read or written.
     */
    public static boolean compressImage(String srcPath, String dstPath, int quality, int maxSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, bounds);
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= maxSide || bounds.outHeight / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            Logger2.w("BitmapHelper", "compressImage: cannot read", srcPath);
            return false;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > maxSide) {
            float scale = (float) maxSide / longer;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        try (FileOutputStream out = new FileOutputStream(dstPath)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, Math.max(0, Math.min(100, quality)), out);
        } catch (IOException e) {
            Logger2.w("BitmapHelper", "compressImage", dstPath, e.getMessage());
            return false;
        } finally {
            bitmap.recycle();
        }
    }

    /** Copies the picture's file as it is; the copy's path, or the source's when the copy fails. */
    public static String copyOriginImage(String srcPath, String dstPath) {
        try (FileInputStream in = new FileInputStream(srcPath); FileOutputStream out = new FileOutputStream(dstPath)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return dstPath;
        } catch (IOException e) {
            Logger2.w("BitmapHelper", "copyOriginImage", srcPath, e.getMessage());
            return srcPath;
        }
    }

    /**
     * The picture of the bytes, scaled by scale (0 or less: its own size), decoded with the options
     * (null for the defaults); null when the bytes are no picture.
     */
    public static Bitmap decodeBitmap(byte[] data, float scale, BitmapFactory.Options options) {
        Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null || scale <= 0 || scale == 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** The bitmap shrunk, keeping its shape, so that its longer side is maxSize. */
    public static Bitmap scaleToMaxSize(Bitmap bitmap, int maxSize) {
        float scale = (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** The bitmap turned by angle degrees clockwise. */
    public static Bitmap rotate(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
