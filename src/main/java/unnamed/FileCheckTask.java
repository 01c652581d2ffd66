/*
 * The base type for file-check listeners. It carries the taskKey that subclasses use to look up
 * statuses and a silent-mode flag, and provides empty progress and state hooks; onFinished is left
 * to subclasses.
 */
package unnamed;

public abstract class FileCheckTask implements OnFinishListener {

    protected String taskKey;
    private boolean silentMode;

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    public void setSilentMode(boolean isSilent) {
        this.silentMode = isSilent;
    }

    public boolean isSilentMode() {
        return this.silentMode;
    }

    public String getTaskKey() {
        return this.taskKey;
    }

    public void onProgress(long currentLength, long totalLength) {

    }

    public void onStateChange(int newState) {

    }

}
