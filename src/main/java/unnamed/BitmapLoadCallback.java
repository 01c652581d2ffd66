package unnamed;

import android.graphics.drawable.BitmapDrawable;

/**
 * The result of a bitmap load: the request's tag, an error code (0 on success) and the bitmap,
 * null when it did not load.
 */
public interface BitmapLoadCallback {
    void onCallBack(Object extraTag, int errCode, BitmapDrawable result);
}
