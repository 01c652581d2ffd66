/*
 * Menu item handler that dispatches on the item id rather than the position. The fragment actions
 * are forward, jump to conversation, favorite, download-and-open, share, cloud-disk forward, share
 * URL, external open, permission management, save to phone, and open by another app. Open and
 * share first check the IDC file size limit and show a toast instead when it is exceeded.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.msg.controller.FileDownloadPreviewBaseFragment;
import com.tencent.wework.msg.model.MessageItem;
import com.zwfw.YueZhengYi.R;

public class FilePreviewMenuClickListener implements AdapterView.OnItemClickListener {
    final FileDownloadPreviewBaseFragment fragment;

    public FilePreviewMenuClickListener(FileDownloadPreviewBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Logger2.v("FilePreviewFragment", "onItemClick", Integer.valueOf(position));
    // The long id is cast to int. Unknown ids hit default and return without acting.
    switch((int)id)
    {
      default:
        return;
      case 256:
        FileDownloadPreviewBaseFragment.accessGoForward(fragment);
        return;
      case 257:
        FileDownloadPreviewBaseFragment.accessJumpToConversation(fragment);
        return;
      case 259:
        // Id 259 opens through the download action only when the file's state is within the IDC
        // size limit.
        if (MessageItem.isExceedIDCFileSizeLimit(FileDownloadPreviewBaseFragment.accessMessageFileState(fragment))) {
          ToastUtil.show(R.string.file_preview_download_unable_open_file, 1);
          return;
        }
        FileDownloadPreviewBaseFragment.accessHandleDownloadAction(fragment, true);
        return;
      case 260:
        // Id 260 uses the same size check as 259 but shows the share-specific toast.
        if (MessageItem.isExceedIDCFileSizeLimit(FileDownloadPreviewBaseFragment.accessMessageFileState(fragment))) {
          ToastUtil.show(R.string.file_preview_download_unable_share_wx, 1);
          return;
        }
        FileDownloadPreviewBaseFragment.accessShareFile(fragment);
        return;
      case 258:
        FileDownloadPreviewBaseFragment.accessDoFavorite(fragment);
        return;
      case 267:
        FileDownloadPreviewBaseFragment.accessForwardToCloudDisk2(fragment);
        return;
      case 268:
        FileDownloadPreviewBaseFragment.accessGetFileShareUrl(fragment);
        return;
      case 22:
        Context context = fragment.getContext();
        if (context != null) {
          // Skipped when the fragment has no context. Otherwise the fragment's id, aesKey, size
          // and name are passed directly to FileOpenHelper.
          FileOpenHelper.INSTANCE.open(context, fragment.fileId, fragment.aesKey, fragment.mFileSize, fragment.fileName);
        }
        return;
      case 269:
        FileDownloadPreviewBaseFragment.accessShowPermissionManage(fragment);
        return;
      case 270:
        fragment.saveFileToPhone();
        return;
      // Case 271 has no statements and drops out of the switch to the call below. Every other case
      // returns, so only id 271 reaches that call.
      case 271:
    }
    FileDownloadPreviewBaseFragment.accessGoOpenByOtherApp(fragment);
  }
}
