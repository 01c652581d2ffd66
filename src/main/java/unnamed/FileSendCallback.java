/*
 * Sends the first picked message item into the fragment's conversation once a selection finishes.
 * An empty list, or a conversation where sending is not allowed, ends it silently. In encrypted
 * mode the item's file key goes to a storage switch, and FileDownloadCallback then downloads and
 * sends the file. Otherwise the item is forwarded directly with a no-op send callback.
 */
package unnamed;

import com.tencent.wework.msg.api.IMsgItem;
import com.tencent.wework.msg.controller.MessageListFragment;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.wework.statistics.SS;
import com.tencent.weworklocal.foundation.logic.QyDiskService;

import java.util.List;

public class FileSendCallback implements DoneCallback<List<IMsgItem>> {
    final MessageListFragment fragment;

    public FileSendCallback(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDone(List<IMsgItem> list) {
        if (AppContext.sizeOf(list) <= 0 || !MessageManager.canSendMessage(fragment.getActivity(), MessageListFragment.getConversationId(fragment))) {
            return;
        } else if (EncryptHelper.IsEncryptEnable()) {
            // Only the first item is read, and items after it are ignored.
            String fileKey = StringUtil.toSafeString(list.get(0).getFileContent().extra);
            String fileName = StringUtil.toSafeString(list.get(0).getFileContent().fileName);
            long fileSize = list.get(0).getFileContent().size;
            QyDiskService.getService().ChangeStorageIdForDownload(fileKey, 2, new FileDownloadCallback(this, fileName, fileKey, fileSize));
        } else {
            // Records 1 when the first item's content type is 13, and 0 otherwise.
            SS.addCommonRecordPbByVid(79506034, "tab2_conv_sent", list.get(0).getContentType() == 13 ? 1 : 0);
            MessageManager.getInstance().forwardMessage(fragment.getActivity(), MessageListFragment.getConversationId(fragment), MessageItem.safeCast(list.get(0)), -1L, null, new SendMessageNoOpCallback(this));
        }
    }
}
