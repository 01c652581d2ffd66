package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A count worked out now or later (a department's member count: cached, or asked of the
 * large-arch service), handed to the result callback on the main thread:
 * create(source).onResult(callback).start().
 */
public class AsyncFlow {

    /** Works out the value and hands it to the emitter. */
    public interface Source {
        void run(FlowEmitter emitter);
    }

    /** Receives each value the source emits. */
    public interface ResultCallback {
        void onResult(Integer value);
    }

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private final Source source;
    private ResultCallback resultCallback;

    private AsyncFlow(Source source) {
        this.source = source;
    }

    public static AsyncFlow create(Source source) {
        return new AsyncFlow(source);
    }

    public AsyncFlow onResult(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
        return this;
    }

    /** Runs the source; its values reach the result callback on the main thread. */
    public void start() {
        source.run(new FlowEmitter() {
            @Override
            public void onNext(Integer value) {
                deliver(value);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private void deliver(final Integer value) {
        if (resultCallback == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            resultCallback.onResult(value);
        } else {
            sMainHandler.post(() -> resultCallback.onResult(value));
        }
    }
}
