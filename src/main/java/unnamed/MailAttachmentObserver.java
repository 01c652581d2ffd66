/*
 * Hears attachment state changes from the mail layer and passes them to the preview fragment
 * through its static access methods. Events for another attachment index, or arriving while the
 * fragment is not added, are dropped. A downloading state hands the progress to the file views, a
 * done state sends a file state message and then a delayed preview, and any other state refreshes
 * the view state.
 */
package unnamed;

import com.tencent.wework.msg.controller.FileDownloadPreviewBaseFragment;
import com.tencent.weworklocal.foundation.logic.MailService;
import com.tencent.weworklocal.foundation.model.Mail;
import com.tencent.weworklocal.foundation.observer.IMailObserver;

/**
 * Follows the download of the previewed mail attachment: its progress, then the downloaded or
 * stopped card.
 */
public class MailAttachmentObserver implements IMailObserver {
    final FileDownloadPreviewBaseFragment fragment;

    public MailAttachmentObserver(FileDownloadPreviewBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAttachmentStateChanged(Mail mail, int index, int state, float progress) {
        // The observer hears every attachment of the mail, so only the index the fragment previews
        // counts; a fragment that is not added has nothing to update.
        if (index != FileDownloadPreviewBaseFragment.accessAttachmentIndex(fragment) || !fragment.isAdded()) {
            return;
        }
        switch (state) {
            case MailService.ATTACH_STATE_DOWNLOADING:
                FileDownloadPreviewBaseFragment.accessUpdateFileViews(fragment, 258, progress);
                break;
            case MailService.ATTACH_STATE_DONE:
                FileDownloadPreviewBaseFragment.accessSendFileStateMessage(fragment, 0L, 257);
                FileDownloadPreviewBaseFragment.accessSendPreviewDelayed(fragment, true);
                break;
            // Every state other than downloading and done takes this branch.
            default:
                FileDownloadPreviewBaseFragment.accessRefreshViewState(fragment, 259);
                break;
        }
    }
}
