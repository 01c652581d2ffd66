/*
 * Fills a FileForwarder request from the fragment and then sends it. It sets a 404 error handler,
 * the activity, request code 257 and the local download path built from the fragment's id, name
 * and size.
 */
package unnamed;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.msg.controller.FileDownloadPreviewBaseFragment;

public class ForwardRequestFiller implements Configurator<FileForwarder.Request> {
    final FileDownloadPreviewBaseFragment fragment;

    public ForwardRequestFiller(FileDownloadPreviewBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void configure(FileForwarder.Request request) {
        request.setCallback(new ForwardErrorHandler(this));
        // getActivity() is cast to SuperActivity, so a host of any other type throws
        // ClassCastException.
        request.activityRef = new ActivityRef<>((SuperActivity) fragment.getActivity());
        request.requestCode = 257;
        request.path = FileDownloadPreviewBaseFragment.accessGetLocalDownloadPath(fragment, fragment.fileId, fragment.fileName, fragment.mFileSize);
        // sendToTarget comes last, after every field is set.
        request.sendToTarget();
    }
}
