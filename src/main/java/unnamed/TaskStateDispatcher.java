/*
 * Sends state codes and finish events to FileCheckTask listeners whose getTaskKey equals the
 * dispatched key. Strong listeners sit in a set, and the task's silent-mode flag marks whether it
 * is registered. Weak listeners are held by WeakReference and pruned during dispatch once
 * collected. dispatchState notifies both groups and, for codes accepted by isFailureCode, also
 * calls dispatchFlag with success true only for code 1.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

public class TaskStateDispatcher {

    /**
     * Does not keep tasks alive; entries for collected tasks are removed while dispatching.
     */
    private final LinkedList<WeakReference<FileCheckTask>> weakListeners = new LinkedList<>();
    /**
     * Holds tasks strongly until removeListener is called.
     */
    private final HashSet<FileCheckTask> listeners = new HashSet<>();

    private static TaskStateDispatcher instance;

    public static TaskStateDispatcher getInstance() {
        if (instance == null) {
            synchronized (TaskStateDispatcher.class) {
                if (instance == null) {
                    instance = new TaskStateDispatcher();
                }
            }
        }
        return instance;
    }

    private TaskStateDispatcher() {
    }

    public void addListener(FileCheckTask task) {
        // A task already in silent mode is skipped, so a repeat call does not re-add it.
        if (task.isSilentMode()) {
            return;
        }
        task.setSilentMode(true);
        listeners.add(task);
    }

    public void removeListener(FileCheckTask task) {
        // Only a task in silent mode is removed, and its flag is cleared so it can be added again
        // later.
        if (!task.isSilentMode()) {
            return;
        }
        task.setSilentMode(false);
        listeners.remove(task);
    }

    public void addWeakListener(FileCheckTask task) {
        // Skipped for a task already registered strongly. Silent mode is not set here, so the same
        // task can be added weakly more than once and then be notified once per entry.
        if (task.isSilentMode()) {
            return;
        }
        weakListeners.add(new WeakReference(task));
    }

    public void dispatchState(String key, int errCode) {
        Iterator<FileCheckTask> it = listeners.iterator();
        FileCheckTask task;
        while (it.hasNext()) {
            task = it.next();
            // TextUtils.equals also matches when both keys are null.
            if (TextUtils.equals(task.getTaskKey(), key)) {
                task.onStateChange(errCode);
            }
        }
        Iterator<WeakReference<FileCheckTask>> weakIt = weakListeners.iterator();
        WeakReference<FileCheckTask> weak;
        while (weakIt.hasNext()) {
            weak = weakIt.next();
            task = weak.get();
            if (task==null) {
                // Collected references are removed through the iterator, which is allowed during
                // traversal.
                weakIt.remove();
                continue;
            }
            if (TextUtils.equals(task.getTaskKey(), key)) {
                task.onStateChange(errCode);
            }
        }
        // Finish events follow only for codes that isFailureCode accepts, with success true only
        // for code 1.
        if (FileCheckCodes.ResultCodes.isFailureCode(errCode)) {
            dispatchFlag(key, errCode == 1);
        }
    }

    /**
     * Calls onFinished on every matching task in both groups; strong listeners stay registered
     * afterwards.
     */
    public void dispatchFlag(String key, boolean success) {
        Iterator<FileCheckTask> it = listeners.iterator();
        FileCheckTask task;
        while (it.hasNext()) {
            task = it.next();
            if (TextUtils.equals(task.getTaskKey(), key)) {
                task.onFinished(success);
            }
        }
        Iterator<WeakReference<FileCheckTask>> weakIt = weakListeners.iterator();
        WeakReference<FileCheckTask> weak;
        while (weakIt.hasNext()) {
            weak = weakIt.next();
            task = weak.get();
            if (task==null) {
                weakIt.remove();
                continue;
            }
            if (TextUtils.equals(task.getTaskKey(), key)) {
                task.onFinished(success);
            }
        }
    }
}
