package unnamed;

/**
 * Receives an Observable's values (Observable.OnSubscribe.call): any number of onNext, then
 * onCompleted.
 */
public interface Subscriber<T> {
    void onNext(T value);

    void onCompleted();
}
