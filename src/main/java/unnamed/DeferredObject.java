/*
 * Holds a one-shot result: resolve stores it and runs the callbacks queued so far, while done
 * either queues a callback or, once resolved, runs it at once with the stored result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The plain {@link Deferred}: a second resolve is refused.
 */
public class DeferredObject<T> implements Deferred {
    private final List<DoneCallback> mCallbacks = new ArrayList<>();
    private boolean mPending = true;
    private Object mResult;

    @Override
    public synchronized boolean isPending() {
        return mPending;
    }

    @Override
    public Deferred resolve(Object result) {
        List<DoneCallback> callbacks;
        // Callbacks are copied and the list cleared under the lock, then run after it is released,
        // so no callback runs while the lock is held.
        synchronized (this) {
            if (!mPending) {
                throw new IllegalStateException("Deferred already resolved");
            }
            mPending = false;
            mResult = result;
            callbacks = new ArrayList<>(mCallbacks);
            mCallbacks.clear();
        }
        for (DoneCallback callback : callbacks) {
            callback.onDone(result);
        }
        return this;
    }

    @Override
    public Deferred done(DoneCallback callback) {
        synchronized (this) {
            if (mPending) {
                mCallbacks.add(callback);
                return this;
            }
        }
        // Reached only after resolve has set mResult, so a late callback gets the same value as
        // the early ones.
        callback.onDone(mResult);
        return this;
    }
}
