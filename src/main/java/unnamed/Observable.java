package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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

    /** Maps a value to another (an observable, for flatMap). */
    public interface Func1<T, R> {
        R call(T value);
    }

    /** The values of the list, in order, then the end. */
    public static <T> Observable<T> from(Iterable<? extends T> values) {
        return create(subscriber -> {
            for (T value : values) {
                subscriber.onNext(value);
            }
            subscriber.onCompleted();
        });
    }

    public static <T> Observable<T> from(T[] values) {
        return from(Arrays.asList(values));
    }

    /** The values of the observables func makes of each value; ends when the source and all of them have. */
    @SuppressWarnings("unchecked")
    public <R> Observable<R> flatMap(Func1<? super T, ? extends Observable<? extends R>> func) {
        return create(subscriber -> {
            final int[] open = {1};
            final Runnable end = () -> {
                synchronized (open) {
                    if (--open[0] != 0) {
                        return;
                    }
                }
                subscriber.onCompleted();
            };
            onSubscribe.call(new Subscriber<T>() {
                @Override
                public void onNext(T value) {
                    synchronized (open) {
                        open[0]++;
                    }
                    Observable inner = func.call(value);
                    inner.onSubscribe.call(new Subscriber<R>() {
                        @Override
                        public void onNext(R inner) {
                            subscriber.onNext(inner);
                        }

                        @Override
                        public void onCompleted() {
                            end.run();
                        }

                        @Override
                        public void onError(Throwable e) {
                            subscriber.onError(e);
                        }
                    });
                }

                @Override
                public void onCompleted() {
                    end.run();
                }

                @Override
                public void onError(Throwable e) {
                    subscriber.onError(e);
                }
            });
        });
    }

    /** The values in lists of count (the last list shorter). */
    public Observable<List<T>> buffer(int count) {
        return create(subscriber -> {
            final List<T> values = new ArrayList<>();
            onSubscribe.call(new Subscriber<T>() {
                @Override
                public void onNext(T value) {
                    List<T> full = null;
                    synchronized (values) {
                        values.add(value);
                        if (values.size() == count) {
                            full = new ArrayList<>(values);
                            values.clear();
                        }
                    }
                    if (full != null) {
                        subscriber.onNext(full);
                    }
                }

                @Override
                public void onCompleted() {
                    if (!values.isEmpty()) {
                        subscriber.onNext(new ArrayList<>(values));
                    }
                    subscriber.onCompleted();
                }

                @Override
                public void onError(Throwable e) {
                    subscriber.onError(e);
                }
            });
        });
    }

    /** Runs action with each value, before it goes on. */
    public Observable<T> doOnNext(ActionCallback<? super T> action) {
        return on(action, null, null);
    }

    /** Runs action at the end, before it goes on. */
    public Observable<T> doOnCompleted(Action action) {
        return on(null, action, null);
    }

    /** Runs action with an error, before it goes on. */
    public Observable<T> doOnError(ActionCallback<Throwable> action) {
        return on(null, null, action);
    }

    private Observable<T> on(ActionCallback<? super T> next, Action completed, ActionCallback<Throwable> error) {
        return create(subscriber -> onSubscribe.call(new Subscriber<T>() {
            @Override
            public void onNext(T value) {
                if (next != null) {
                    next.call(value);
                }
                subscriber.onNext(value);
            }

            @Override
            public void onCompleted() {
                if (completed != null) {
                    completed.call();
                }
                subscriber.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                if (error != null) {
                    error.call(e);
                }
                subscriber.onError(e);
            }
        }));
    }

    /** Starts the source; its values and end go nowhere further. */
    public void subscribe() {
        onSubscribe.call(new Subscriber<T>() {
            @Override
            public void onNext(T value) {
            }

            @Override
            public void onCompleted() {
            }
        });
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
