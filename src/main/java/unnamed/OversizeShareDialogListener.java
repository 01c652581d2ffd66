package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.msg.controller.FileDownloadPreviewBaseFragment;

/**
 * The file is too big to share to WeChat: confirming hands it to another app instead.
 */
public class OversizeShareDialogListener implements DialogInterface.OnClickListener {
    final FileDownloadPreviewBaseFragment fragment;

    public OversizeShareDialogListener(FileDownloadPreviewBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            FileDownloadPreviewBaseFragment.accessGoOpenByOtherApp(fragment);
        }
    }
}
