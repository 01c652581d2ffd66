/*
 * Drives a download-preview fragment's views from file-check events, reaching every view through
 * the fragment's static access methods. State 9 and a check error both mark auto-preview as
 * pending. A running check shows its text over an 80% progress bar, and a pass hides the check
 * views and allows sharing without a download. A dialog event opens the continue dialog. Every
 * other state goes on to FileCheckStateTask.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.msg.controller.FileDownloadPreviewBaseFragment;
import com.zwfw.YueZhengYi.R;

public class FileCheckStateListener2 extends FileCheckStateTask {
    final FileDownloadPreviewBaseFragment fragment;

    public FileCheckStateListener2(FileDownloadPreviewBaseFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onStateChange(int state) {
        // State 9 skips the superclass handling: the preview is marked pending, and the file views
        // are redrawn as state 256 with 0 progress.
        if (state == 9) {
            FileDownloadPreviewBaseFragment.accessSetAutoPreviewPending(fragment, true);
            FileDownloadPreviewBaseFragment.accessUpdateFileViews(fragment, 256, 0.0F);
            return;
        }
        super.onStateChange(state);
    }

    @Override
    public void onFilesCleared() {
        Logger2.d("FilePreviewFragment", "[OnFileCheck] onNone");
        ViewUtil.setGone(FileDownloadPreviewBaseFragment.accessCheckStateView(fragment));
        ViewUtil.setGone(FileDownloadPreviewBaseFragment.accessCheckResultView(fragment));
        // File state 257 is drawn as 256, and any other state is drawn unchanged. For example, a
        // fragment in 257 gets its views updated with 256 and progress 0.0.
        int i = fragment.getFileState();
        if (i == 257) {
            i = 256;
        }
        for (;;) {
            FileDownloadPreviewBaseFragment.accessUpdateFileViews(fragment, i, 0.0F);
            return;
        }
    }

    @Override
    public void onNoFiles() {
        Logger2.d("FilePreviewFragment", "[OnFileCheck] onPass");
        ViewUtil.setGone(FileDownloadPreviewBaseFragment.accessCheckStateView(fragment));
        ViewUtil.setGone(FileDownloadPreviewBaseFragment.accessCheckResultView(fragment));
        // Clears the pending auto-preview flag that state 9 or showResultText may have set, then
        // turns on share-without-download before refreshView redraws.
        FileDownloadPreviewBaseFragment.accessSetAutoPreviewPending(fragment, false);
        FileDownloadPreviewBaseFragment.accessSetShareWithoutDownload(fragment, true);
        fragment.refreshView();
    }

    @Override
    public void showProgressText(String text) {
        Logger2.d("FilePreviewFragment", "[OnFileCheck] onCheckDoing");
        // The bar is held at a fixed 80 for as long as the check runs, whatever the check's own
        // progress.
        FileDownloadPreviewBaseFragment.accessDownloadProgressBar(fragment).setProgress(80);
        ViewUtil.setGone(FileDownloadPreviewBaseFragment.accessDownloadButton(fragment));
        ViewUtil.setGone(FileDownloadPreviewBaseFragment.accessOnlineButton(fragment));
        ViewUtil.setGone(FileDownloadPreviewBaseFragment.accessCheckResultView(fragment));
        ViewUtil.setGone(FileDownloadPreviewBaseFragment.accessTipView(fragment));
        ViewUtil.setGone(FileDownloadPreviewBaseFragment.accessFileSizeView(fragment));
        ViewUtil.setVisible(FileDownloadPreviewBaseFragment.accessCheckStateView(fragment));
        ViewUtil.setVisible(FileDownloadPreviewBaseFragment.accessDownloadProgressBar(fragment));
        // The text is set after the state view and the progress bar are made visible. The download
        // and online buttons stay hidden here.
        FileDownloadPreviewBaseFragment.accessCheckStateView(fragment).setText(text);
    }

    @Override
    public void showResultText(String text) {
        Logger2.d("FilePreviewFragment", "[OnFileCheck] onCheckError");
        // Marks auto-preview pending as state 9 does, then swaps the progress bar for the result
        // view.
        FileDownloadPreviewBaseFragment.accessSetAutoPreviewPending(fragment, true);
        ViewUtil.setGone(FileDownloadPreviewBaseFragment.accessTipView(fragment));
        ViewUtil.setGone(FileDownloadPreviewBaseFragment.accessCheckStateView(fragment));
        ViewUtil.setGone(FileDownloadPreviewBaseFragment.accessFileSizeView(fragment));
        ViewUtil.setGone(FileDownloadPreviewBaseFragment.accessDownloadProgressBar(fragment));
        ViewUtil.setVisible(FileDownloadPreviewBaseFragment.accessCheckResultView(fragment));
        ViewUtil.setVisible(FileDownloadPreviewBaseFragment.accessDownloadButton(fragment));
        // The raw result text goes through the fragment's cross-deploy tips builder before it is
        // shown.
        FileDownloadPreviewBaseFragment.accessCheckResultView(fragment).setText(FileDownloadPreviewBaseFragment.accessBuildCrossDeployTips(fragment, text));
        // The download button is made visible and relabelled as download again, so the user can
        // retry after a check error.
        FileDownloadPreviewBaseFragment.accessDownloadButton(fragment).setText(R.string.file_preview_download_again);
        Logger2.d("FilePreviewFragment", "[OnFileCheck] checkEnd");
    }

    @Override
    public void showDialog() {
        Logger2.d("FilePreviewFragment", "[OnFileCheck] showDialog");
        // The check target id and task id are read from the fragment both for the dialog and for
        // the FileCheckManager status lookup, and false is the third argument. The new listener is
        // bound to getActivity(), which is null when the fragment is not attached.
        FileCheckDialogs.showContinueDialog(FileDownloadPreviewBaseFragment.accessCheckTargetId(fragment), FileDownloadPreviewBaseFragment.accessTaskId(fragment), false, FileCheckManager.getInstance().getStatuses(FileDownloadPreviewBaseFragment.accessCheckTargetId(fragment), FileDownloadPreviewBaseFragment.accessTaskId(fragment)), new FileCheckDialogListener(this, fragment.getActivity()));
    }
}
