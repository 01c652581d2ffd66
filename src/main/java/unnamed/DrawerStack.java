package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app drawer's bookkeeping: the drawer screens open, by task, the task in front and the
 * conversation each task's drawer was opened from.
 */
public class DrawerStack {
    private static final String TAG = "DrawerStack";

    public static final DrawerStack instance = new DrawerStack();

    /** The drawer screens' classes, by task. */
    private final Map<Integer, List<Class<?>>> mTasks = new HashMap<>();
    /** The conversation each task's drawer was opened from. */
    private final Map<Integer, Long> mConversations = new HashMap<>();
    private int mCurrentTaskId = -1;

    private DrawerStack() {
    }

    public synchronized void onActivityCreated(Class<?> cls, int taskId) {
        List<Class<?>> classes = mTasks.get(taskId);
        if (classes == null) {
            classes = new ArrayList<>();
            mTasks.put(taskId, classes);
        }
        classes.add(cls);
    }

    public synchronized void onActivityResumed(int taskId) {
        mCurrentTaskId = taskId;
    }

    /** Keeps the conversation the task's drawer was opened from. */
    public synchronized void saveState(int taskId, long conversationId) {
        mConversations.put(taskId, conversationId);
        Logger2.i(TAG, "saveState", taskId, conversationId);
    }

    /**
     * The view the next drawer screen scales up from; null: no drawer opener in this build marks
     * one, so the screens start plainly.
     */
    public View getCurrentAnchorView() {
        return null;
    }

    public synchronized void onActivityFinished(Class<?> cls) {
        List<Class<?>> classes = mTasks.get(mCurrentTaskId);
        if (classes != null) {
            classes.remove(cls);
        }
    }

    /** Takes the activity's class off its task's drawer screens. */
    public synchronized void removeActivity(Activity activity) {
        List<Class<?>> classes = mTasks.get(activity.getTaskId());
        if (classes != null) {
            classes.remove(activity.getClass());
        }
    }

    /** Forgets the task once its last drawer screen has gone. */
    public synchronized void onTaskFinished(int taskId) {
        List<Class<?>> classes = mTasks.get(taskId);
        if (classes == null || classes.isEmpty()) {
            mTasks.remove(taskId);
            mConversations.remove(taskId);
            if (mCurrentTaskId == taskId) {
                mCurrentTaskId = -1;
            }
        }
    }

    /** The number of activities in the task (as the system counts them); 0 when it has none. */
    public static int getStackSize(Activity activity, int taskId) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.AppTask task : am.getAppTasks()) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            if (info.id == taskId) {
                return info.numActivities;
            }
        }
        return 0;
    }
}
