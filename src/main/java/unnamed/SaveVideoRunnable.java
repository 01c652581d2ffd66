/*
 * Inserts a video into the album, then posts the success flag to the main thread as a
 * SaveVideoResultRunnable, which shows the toast.
 */
package unnamed;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.msg.views.ShowVideoViewPagerItemView;

public class SaveVideoRunnable implements Runnable {
    final ShowVideoViewPagerItemView view;
    final String filePath;

    public SaveVideoRunnable(ShowVideoViewPagerItemView view, String filePath) {
        this.view = view;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        // When filePath does not exist on disk, it falls back to the view's mVideoPath after
        // StringUtil.convertPath.
        String finalSrcStr = FileUtil.isFileExist(filePath) ? filePath : StringUtil.convertPath(view.mVideoPath);
        // A null return from insertVideo counts as failure.
        boolean isSuc = AlbumEngine.insertVideo(finalSrcStr) != null;
        ThreadUtil2.runOnMainThread(new SaveVideoResultRunnable(this, isSuc));
    }
}
