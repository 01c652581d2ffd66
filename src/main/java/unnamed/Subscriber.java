package unnamed;

/**
 * Receives an Observable's values (Observable.OnSubscribe.call): any number of onNext, then
 * onCompleted, or onError (ignored unless the receiver takes it).
 */
public interface Subscriber<T> {
    void onNext(T value);

    void onCompleted();

    default void onError(Throwable e) {
    }
}
