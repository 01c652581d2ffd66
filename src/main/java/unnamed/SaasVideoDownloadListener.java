/*
 * Relays SaaS video download callbacks to the event center on "topic_download". Progress posts
 * code 1 with progress and total, and results post code 2 with errCode; both carry the file key.
 */
package unnamed;

import com.tencent.wework.msg.views.ShowVideoViewPagerSaasItemView;

public class SaasVideoDownloadListener implements SaasVideoDownloader.DownloadCallback {
    final ShowVideoViewPagerSaasItemView view;

    public SaasVideoDownloadListener(ShowVideoViewPagerSaasItemView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(String fileKey, int progress, int total) {
        AppContext.getEventCenter().post("topic_download", 1, progress, total, fileKey);
    }

    @Override
    public void onDownloadResult(String fileKey, int errCode) {
        AppContext.getEventCenter().post("topic_download", 2, errCode, 0, fileKey);

        // A failure is logged only when the view's mFromType is 3 or 4. For other types only the
        // event is posted.
        if (errCode != 0 && (view.mFromType == 3
                || view.mFromType == 4)
        ) {
            Logger2.e(ShowVideoViewPagerSaasItemView.TAG, "FILE_LOAD_OR_DOWNLOAD video item error, callback null, and src key", fileKey);
        }
    }
}
