package unnamed;

import android.widget.ImageView;

import com.zwfw.YueZhengYi.R;

/**
 * Records on an image view which message's picture (and which file) it was last given, so a
 * recycled view can tell whether it still shows that message's picture.
 */
public class ImageCacheHelper {

    private ImageCacheHelper() {
    }

    public static void record(ImageView imageView, String path, long localId) {
        imageView.setTag(R.id.image_cache_local_id, Long.valueOf(localId));
        imageView.setTag(R.id.image_cache_path, path);
    }

    /**
     * True when the view was last given the picture of the message with this local id.
     */
    public static boolean isRecorded(ImageView imageView, long localId) {
        Object recorded = imageView.getTag(R.id.image_cache_local_id);
        return recorded instanceof Long && ((Long) recorded).longValue() == localId;
    }
}
