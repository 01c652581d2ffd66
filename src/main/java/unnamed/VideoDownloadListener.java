/*
 * Turns FileCleaner download callbacks into "topic_download" events. It posts code 1 with percent
 * and size during the download, and code 2 with an error code at the end.
 */
package unnamed;

import com.tencent.wework.msg.views.ShowVideoViewPagerItemView;

public class VideoDownloadListener implements FileCleaner.DownloadProgressListener {
    final ShowVideoViewPagerItemView view;

    public VideoDownloadListener(ShowVideoViewPagerItemView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(String fileKey, int percent, int size) {
        AppContext.getEventCenter().post("topic_download", 1, percent, size, fileKey);
    }

    @Override
    public void onFinished(String fileKey, int total) {
        // The final total sets the result. For example, total 2048 gives errCode 0, while 0 or a
        // negative total gives -1, which is also logged when mFromType is 3 or 4.
        int errCode = total > 0 ? 0 : -1;
        AppContext.getEventCenter().post("topic_download", 2, errCode, 0, fileKey);

        if (errCode != 0 && (view.mFromType == 3
                || view.mFromType == 4)
        ) {
            Logger2.e("ShowVideoViewPagerItemView", "FILE_LOAD_OR_DOWNLOAD video item error, callback null, and src key", fileKey);
        }
    }
}
