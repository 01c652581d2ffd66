package unnamed;

import com.tencent.wework.common.views.PhotoImageView;

/** Holds the avatar view of a contact row. */
public class PhotoHelper {
    final PhotoImageView mPhotoView;

    public PhotoHelper(PhotoImageView photoView) {
        mPhotoView = photoView;
    }
}
