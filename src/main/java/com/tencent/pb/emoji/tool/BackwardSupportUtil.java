/*
 * Checks once, when the class is loaded, whether the platform ExifInterface class can be found,
 * and keeps the outcome in a shared public flag that callers can refresh by calling the check
 * again. Also holds a stream decoder that stamps each decoded bitmap with a density scaled from
 * the platform default, and a parcelable latitude/longitude pair whose equality allows a small
 * tolerance.
 */
package com.tencent.pb.emoji.tool;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;

import java.io.InputStream;

import unnamed.ImageDecoder;
import unnamed.LatLongDataCreator;
import unnamed.Logger2;

public class BackwardSupportUtil {

    /**
     * Set on every probe: true only when the latest Class.forName lookup found the class.
     */
    public static boolean isChecked = false;

    public static boolean checkExifInterface() {
        try {
            // A missing class throws ClassNotFoundException, which is an Exception, so the catch
            // branch records false.
            Class.forName("android.media.ExifInterface");
            Logger2.i("MicroMsg.EXIF", "android.media.ExifInterface find");
            isChecked = true;
            return true;
        } catch (Exception e) {
            Logger2.w("MicroMsg.EXIF", "android.media.ExifInterface can not found");
            isChecked = false;
            return false;
        }
    }

    static {
        // Runs during class initialization, so the flag already holds a probe result before any
        // caller reads it.
        checkExifInterface();
    }

    public static class DensityBitmapDecoder {
        public static Bitmap decodeStream(InputStream is, float density, int maxWidth, int maxHeight) {
            // For example, density 2.0 gives 160 * 2.0 = 320.0, which becomes 320 after the int
            // cast below.
            float newDensity = DisplayMetrics.DENSITY_DEFAULT * density;
            Bitmap original = ImageDecoder.decodeStream(is, density, maxWidth, maxHeight);
            // A null result from the decoder is returned unchanged, with no density set.
            if (original != null) {
                original.setDensity((int) newDensity);
            }
            return original;
        }
    }

    public static class ExifHelper {

        public static class LatLongData implements Parcelable {
            private static final float PRECISION = 0.000001f;

            public float latitude = 0.0f;
            public float longtitude = 0.0f;

            public static final Parcelable.Creator<LatLongData> CREATOR = new LatLongDataCreator();

            @Override
            public int hashCode() {
                // equals compares within a tolerance, so no rounding of the coordinates can keep
                // equal points in the same bucket; a constant keeps hashCode consistent with equals.
                return 0;
            }

            @Override
            public boolean equals(Object obj) {
                if (!(obj instanceof LatLongData)) {
                    return false;
                }
                LatLongData other = (LatLongData) obj;
                // Both coordinates must differ by less than PRECISION; for example, latitudes 0.0
                // and 0.0000005 count as equal.
                if (Math.abs(latitude - other.latitude) < PRECISION && Math.abs(longtitude - other.longtitude) < PRECISION) {
                    return true;
                }
                return false;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel out, int flags) {
                // Latitude is written first and then longitude, so the reading side must read them
                // back in that same order.
                out.writeFloat(latitude);
                out.writeFloat(longtitude);
            }
        }
    }
}
