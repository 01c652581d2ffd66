package unnamed;

import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;

/**
 * Runs after the pass has been reported for the listener's message and task.
 */
class FileCheckPassCallback implements ICommonResultCallback {

    final FileCheckNextClickListener parent;

    FileCheckPassCallback(FileCheckNextClickListener listenerRef) {
        parent = listenerRef;
    }

    @Override
    public void onResult(int errCode) {
        if (parent.handler.isActivityGone()) {
            return;
        }
        String curKey = FileCheckManager.buildKey(parent.messageId, parent.taskId);
        // Code 1 is stored and dispatched only when errCode is 0. The flag does nothing here because
        // it only applies to code 3.
        if (errCode == 0) {
            FileCheckManager.getInstance().updateState(curKey, 1, null, true);
        }
        parent.handler.onActivityLost();
    }
}
