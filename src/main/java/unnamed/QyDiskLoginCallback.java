/*
 * Handles the login result when a tapped file is a QyDisk file. A nonzero errorCode shows msg as a
 * toast. With errorCode 0, code 0 opens the file through the holder's openFile, code 4 shows the
 * file-deleted toast, and any other code opens the detail page for the message's file content.
 */
package unnamed;

import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.msg.model.MessageItem;
import com.zwfw.YueZhengYi.R;

class QyDiskLoginCallback implements ICommonLoginCallback {
    final FileClickListener parentListener;
    final MessageItem messageItem;

    QyDiskLoginCallback(FileClickListener parentListener, MessageItem messageItem) {
        this.parentListener = parentListener;
        this.messageItem = messageItem;
    }

    @Override
    public void onLogin(int errorCode, int code, int type, String msg) {
        if (errorCode == 0) {
            if (code == 0) {
                parentListener.holder.openFile(messageItem, parentListener.holder.forwardMessage.time, parentListener.holder.forwardMessage.uin);
            } else if (code == 4) {
                ToastUtil.showToast(R.string.common_qy_disk_file_has_been_deleted);
            } else {
                QyDiskFileHelper.getInstance().openFileDetail(this.parentListener.holder.getActivity(), messageItem
                .getFileContent());
            }
        } else {
            ToastUtil.showToast(msg);
        }
    }
}
