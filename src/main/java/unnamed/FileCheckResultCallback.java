/*
 * Final result handler for doFileCheck. It stores the code and parsed statuses with isFlag true,
 * so listeners see the entry flagged during dispatch when the code is 3.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.IFileCheckStateCallback;

class FileCheckResultCallback implements IFileCheckStateCallback {

    final FileCheckManager manager;
    final FileCheckTask listener;
    final String messageKey;

    FileCheckResultCallback(FileCheckManager mgr, FileCheckTask task, String key) {
        manager = mgr;
        listener = task;
        messageKey = key;
    }

    @Override
    public void onResult(int errCode, byte[][] statusDatas) {
        Logger2.d("FileCheckManager", "[OnFileCheck] onResult", errCode);
        // Only code 1 counts as success. The task is told before the state is stored, so during
        // onFinished the manager still holds the earlier code.
        listener.onFinished(errCode == 1);
        manager.updateState(messageKey, errCode, FileCheckBuilder.parseStatuses(statusDatas), true);
    }
}
