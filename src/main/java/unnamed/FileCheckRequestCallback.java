/*
 * Receives the outcome of building a check request in checkMessageKeyed and picks the next step
 * from its code.
 */
package unnamed;

import com.tencent.weworklocal.foundation.model.pb.Crtxcgi;

class FileCheckRequestCallback implements FileCheckChainsListener {

    final FileCheckManager manager;
    final long messageId;
    final String messageKey;
    final FileCheckTask listener;

    FileCheckRequestCallback(FileCheckManager mgr, long msgId, String msgKey, FileCheckTask task) {
        manager = mgr;
        messageId = msgId;
        messageKey = msgKey;
        listener = task;
    }

    @Override
    public void onChainsChecked(int errCode, Crtxcgi.FileCheckChainsReq r) {
        Logger2.i("FileCheckManager", "[OnFileCheck] buildReq errorCode", errCode);
        switch (errCode) {
            // -1 means the request is ready: the resolved message id is set on it and the check
            // starts under this key.
            case -1:
                r.messageId = messageId;
                manager.startCheck(messageKey, r, listener);
                break;
            // Code 1 is dispatched to listeners without being stored in the manager, and the task
            // finishes as successful.
            case 1:
                TaskStateDispatcher.getInstance().dispatchState(messageKey, 1);
                listener.onFinished(true);
                break;
            // Any other code is stored and dispatched through updateState, and the task finishes
            // as failed.
            default:
                manager.updateState(messageKey, errCode, null, true);
                listener.onFinished(false);
                break;
        }
    }
}
