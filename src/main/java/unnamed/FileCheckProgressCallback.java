/*
 * Forwards file-check progress from doFileCheck to the task. For a check started in state 6, it
 * moves the key's state to 0 when progress reports current equal to total.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.IFtnProgressCallback;

class FileCheckProgressCallback implements IFtnProgressCallback {

    final FileCheckManager manager;
    final int initialState;
    final FileCheckTask listener;
    final String messageKey;

    /**
     * Starts at the initial state; once it becomes 0, later progress events no longer touch the
     * manager.
     */
    private int currentState;

    FileCheckProgressCallback(FileCheckManager mgr, int initState, FileCheckTask task, String msgKey) {
        manager = mgr;
        initialState = initState;
        listener = task;
        messageKey = msgKey;
        currentState = this.initialState;
    }

    @Override
    public void onProgress(String s, int current, int total) {
        Logger2.d("FileCheckManager", "[OnFileCheck] onProgress", current, "total",total);
        listener.onProgress(current, total);
        // all files done: leave state 6 for state 0
        if(currentState==6 && current==total){
            currentState=0;
            manager.updateState(messageKey,currentState,null,true);
        }
    }
}
