package unnamed;

import java.util.NoSuchElementException;
import java.util.concurrent.CountDownLatch;

/**
 * A value source a caller can wait on (ContactManager.checkByCanChat): create it over an
 * OnSubscribe, which hands its values to the Subscriber, maybe later on another thread.
 */
public class Observable<T> {

    public interface OnSubscribe<T> {
        void call(Subscriber<? super T> subscriber);
    }

    private final OnSubscribe<T> onSubscribe;

    private Observable(OnSubscribe<T> onSubscribe) {
        this.onSubscribe = onSubscribe;
    }

    public static <T> Observable<T> create(OnSubscribe<T> onSubscribe) {
        return new Observable<>(onSubscribe);
    }

    public BlockingObservable<T> toBlocking() {
        return new BlockingObservable<>(this);
    }

    /** Waits on the calling thread for the source's values. */
    public static class BlockingObservable<T> {
        private final Observable<T> source;

        BlockingObservable(Observable<T> source) {
            this.source = source;
        }

        /**
         * The first value the source emits; blocks the calling thread until it comes. A source that
         * completes without a value throws NoSuchElementException.
         */
        public T first() {
            final CountDownLatch latch = new CountDownLatch(1);
            final Object[] holder = new Object[1];
            final boolean[] emitted = new boolean[1];
            source.onSubscribe.call(new Subscriber<T>() {
                @Override
                public void onNext(T value) {
                    synchronized (holder) {
                        if (!emitted[0]) {
                            holder[0] = value;
                            emitted[0] = true;
                        }
                    }
                    latch.countDown();
                }

                @Override
                public void onCompleted() {
                    latch.countDown();
                }
            });
            try {
                latch.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            synchronized (holder) {
                if (!emitted[0]) {
                    throw new NoSuchElementException("Sequence contains no elements");
                }
                @SuppressWarnings("unchecked")
                T value = (T) holder[0];
                return value;
            }
        }
    }
}
