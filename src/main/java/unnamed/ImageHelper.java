package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.FileOutputStream;
import java.io.IOException;

/** Pictures made from other files. */
public class ImageHelper {
    /**
     * The preview picture of the video at videoPath, made from its first frame and kept at
     * previewPath when not there yet; "" when the video gives no frame.
     */
    public static String getPreviewPath(String previewPath, String videoPath) {
        if (com.tencent.wework.common.utils.FileUtil.isFileExist(previewPath)) {
            return previewPath;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return "";
            }
            try (FileOutputStream out = new FileOutputStream(previewPath)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return previewPath;
        } catch (RuntimeException | IOException e) {
            Logger2.w("ImageHelper", "getPreviewPath", videoPath, e);
            return "";
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }
}
