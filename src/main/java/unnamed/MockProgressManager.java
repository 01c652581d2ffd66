/*
 * Simulates transfer progress for messages keyed by local id. startMockProgress registers an entry
 * in a shared map. A main-looper handler then ticks every 100 ms, advancing each entry by 40960
 * units and posting a mock-progress event, and it stops rescheduling once the map is empty. remove
 * drops an entry, and getProgress reads it, returning -1 for ids it does not track.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MockProgressManager implements Handler.Callback {
    private static MockProgressManager instance = null;
    private LongKeyMap<MessageManager.MessageProgress> progressMap = null;
    private Handler mHandler = null;

    protected MockProgressManager() {
        this.progressMap = new LongKeyMap<>();
        this.mHandler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * Lazy singleton in which both the synchronized method and the inner block lock on the class.
     */
    public static synchronized MockProgressManager getInstance() {
        MockProgressManager mockProgressManager;
        synchronized (MockProgressManager.class) {
            if (instance == null) {
                instance = new MockProgressManager();
            }
            mockProgressManager = instance;
        }
        return mockProgressManager;
    }

    protected void scheduleProgress(long msgLocalId, long totalSize) {
        // An id that is already tracked keeps its progress, and only new ids start at 0.
        if (this.progressMap.get(msgLocalId) == null) {
            MessageManager.MessageProgress messageProgress = new MessageManager.MessageProgress(0, totalSize, msgLocalId);
            this.progressMap.put(msgLocalId, messageProgress);
        }
        // One pending tick drives all entries, so at most one is queued from here.
        if (!this.mHandler.hasMessages(100)) {
            this.mHandler.sendEmptyMessage(100);
        }
    }

    public void startMockProgress(long msgLocalId, long length) {
        // Ids or lengths below 1 are ignored.
        if (msgLocalId >= 1 && length >= 1) {
            scheduleProgress(msgLocalId, length);
            return;
        }
    }

    public void remove(long msgLocalId) {
        this.progressMap.remove(msgLocalId);
    }

    public float getProgress(long msgLocalId) {
        MessageManager.MessageProgress messageProgress = this.progressMap.get(msgLocalId);
        if (messageProgress != null) {
            return messageProgress.getProgress();
        }
        // A return of -1 tells callers the id is not tracked.
        return -1.0f;
    }

    protected long getProgressStep() {
        return (long) Math.round((float) 40960);
    }

    // Advances every pending item; the shown fraction follows atan so it nears but never passes 0.99
    private boolean advanceAllProgress() {
        boolean progressValid = false;
        for (int i = 0; i < this.progressMap.size(); i++) {
            MessageManager.MessageProgress messageProgress = this.progressMap.valueAt(i);
            messageProgress.setCurrent(messageProgress.getCurrent() + getProgressStep());
            // Example: with total 409600, after the first tick current is 40960, and the ratio
            // uses one extra step, so atan(81920/409600)=atan(0.2)≈0.197, which divided by π/2
            // gives about 0.126.
            messageProgress.setProgress(Math.min(0.99f, Math.abs((float) (Math.atan((((float) (messageProgress.getCurrent() + getProgressStep())) * 1.0f) / ((float) messageProgress.getTotal())) / 1.5707963267948966d))));
        }
        if (this.progressMap.size() > 0) {
            progressValid = true;
        }
        return progressValid;
    }

    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message msg) {
        if (msg.what != 100) {
            return false;
        }
        if (advanceAllProgress()) {
            AppContext.getEventCenter().post("event_topic_mock_progress", 100, 0, 0, null);
            // Removing pending ticks before requeueing keeps a single tick scheduled 100 ms later.
            this.mHandler.removeMessages(100);
            this.mHandler.sendEmptyMessageDelayed(100, 100);
        }
        return true;
    }
}
