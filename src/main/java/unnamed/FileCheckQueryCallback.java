/*
 * Completes a query started by queryState. It ends the key's request mark in keyCache, then stores
 * the returned code and parsed statuses with flag false.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.IFileCheckStateCallback;

class FileCheckQueryCallback implements IFileCheckStateCallback {

    final FileCheckManager manager;
    final long messageId;
    final String taskId;
    final String messageKey;
    final FileCheckTask listener;

    FileCheckQueryCallback(FileCheckManager mgr, long msgId, String tkId, String msgKey, FileCheckTask task) {
        manager = mgr;
        messageId = msgId;
        taskId = tkId;
        messageKey = msgKey;
        listener = task;
    }

    @Override
    public void onResult(int errCode, byte[][] statusDatas) {
        Logger2.d("FileCheckManager", "[OnFileCheck] queryFileCheckResult end errorCode", errCode, " messageId", messageId, "taskId", taskId);
        manager.keyCache.onRequestEnd(messageKey);
        manager.updateState(messageKey, errCode, FileCheckBuilder.parseStatuses(statusDatas), false);
        // The querying task is told directly, because queryState did not register it with the
        // dispatcher on this path.
        listener.onStateChange(errCode);
        listener.onFinished(FileCheckCodes.ResultCodes.isSuccessCode(errCode));
    }
}
