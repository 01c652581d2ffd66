/*
 * Runnable that, for each entry of a missed-send file delete notice, passes the entry's MD5 and
 * its file IDs to FileCleaner.
 */
package unnamed;

import android.util.Log;

import com.tencent.weworklocal.foundation.model.pb.WwMessage;

final class DeleteMissSendFileTask implements Runnable {
    final WwMessage.MissSendFileDeleteNotify notify;

    DeleteMissSendFileTask(WwMessage.MissSendFileDeleteNotify deleteNotify) {
        this.notify = deleteNotify;
    }

    @Override
    public void run() {
        // Any Throwable, even one from a single entry, ends the loop and is only logged, so later
        // entries are not processed.
        try {
            for (WwMessage.DeleteFileInfo fileInfo : this.notify.fileInfos) {
                // Null entries are skipped.
                if (fileInfo != null) {
                    FileCleaner.getInstance().deleteByMd5(StringUtils.nonNullString(fileInfo.fileMd5));
                    FileCleaner.getInstance().deleteByIds(fileInfo.fileIds);
                }
            }
        } catch (Throwable err) {
            Log.e("AccountHelp", "deleteMissSendFile errorInfo: ", err);
        }
    }
}
