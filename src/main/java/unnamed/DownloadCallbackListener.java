/*
 * Passes a cloud-disk picture download back into its image page, first as progress and then as a
 * result. Only error code 0 changes the page's state, its stored path and what it shows.
 */
package unnamed;

import com.tencent.wework.msg.controller.ShowImageViewPagerItemView;
import com.tencent.wework.statistics.SS;
import com.tencent.weworklocal.common.controller.FileDownloadEngine;
import com.tencent.weworklocal.foundation.logic.QyDiskService;

// 下载
/**
 * A picture's download: its progress on the page, then its result (0: downloaded) shown there.
 */
public class DownloadCallbackListener implements SaasVideoDownloader.DownloadCallback {
    final ShowImageViewPagerItemView view;

    public DownloadCallbackListener(ShowImageViewPagerItemView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(String fileKey, int progress, int total) {
        // Progress is pushed only when progress equals 258. total must be non-zero or the integer division
        // throws.
        if (progress == 258) {
            // Worked numbers: progress 258 with total 258 gives 258/258*100 = 100, but total 300
            // gives 258/300 = 0 before the multiply, so 0 is pushed.
            ShowImageViewPagerItemView.setProgress(this.view, progress / total * 100);
        }
    }

    @Override
    public void onDownloadResult(final String fileId, int i) {
        Logger2.d("log", "imageAsyncLoad -> downloadFileForCloudDisk fileId: ", fileId, "errorCode:", i);
        // A nonzero code is only logged above, and the page gets no result callback for it.
        if (i == 0) {
            this.view.loadStatus.setSrcLoaded(true);
            ShowImageViewPagerItemView showImageViewPagerItemView = this.view;
            // The local path comes from the file id plus the file name in the page's image info.
            // It is stored before the result call below so that call can read it.
            showImageViewPagerItemView.mImagePath = FileDownloadEngine.getDownloadPath(fileId, ShowImageViewPagerItemView.getImageInfo(showImageViewPagerItemView).fileName);
            QyDiskService.getService().QyDiskReport(6, new String[]{fileId});
            SS.report(79506034, "file_download_clicked", 1);
            ShowImageViewPagerItemView showImageViewPagerItemView2 = this.view;
            // The flag pair false/true is the same one the source-request listeners pass. The path
            // stored just above is sent as the result path.
            showImageViewPagerItemView2.onImageLoadResult(fileId, showImageViewPagerItemView2.mImagePath, i, false, true);
        }
    }
}
