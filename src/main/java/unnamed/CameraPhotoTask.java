/*
 * Runs after a camera capture to prepare the photo and send it into the fragment's conversation.
 * It takes the shared camera file and processes it in place. It then decodes the file and re-saves
 * it through saveBitmap. Finally it posts a PhotoSendTask to the main thread, which resets the
 * fragment's camera state and sends the chosen path.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.msg.controller.MessageListFragment;

import java.io.File;

public class CameraPhotoTask implements Runnable {
    final MessageListFragment fragment;

    public CameraPhotoTask(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final File localFile = MessageSendCallback.getCameraFile();
        // A null or missing file ends the task with a warning, and nothing is sent.
        if (localFile == null || !localFile.exists()) {
            Logger2.w("MessageListFragment", "onActivityResult", (localFile == null ? "" : Boolean.valueOf(localFile.exists())));
            return;
        }

        BitmapHelper.processImage(localFile.getAbsolutePath(), localFile.getAbsolutePath());

        Bitmap bitmap = BitmapFactory.decodeFile(localFile.getAbsolutePath());
        String sendPath = MessageSendCallback.saveBitmap(bitmap);
        // Prefer the re-saved copy; fall back to the original photo
        if (FileUtil.isFileExist(sendPath)) {
            // The original is deleted only after the re-saved copy is found on disk, so the
            // original is kept whenever the copy is absent.
            FileUtil.deleteFile(localFile.getAbsolutePath());
        } else {
            sendPath = localFile.getAbsolutePath();
        }

        Logger2.d("MessageListFragment", "camare onActivityResult sendPath: ", sendPath);
        // PhotoSendTask does the sending on the main thread.
        ThreadUtil2.runOnMainThread(new PhotoSendTask(this, sendPath));
    }
}
