/*
 * Rx source that emits a single false to each subscriber and then completes, with no error path.
 */
package unnamed;

import rx.Observable;
import rx.Subscriber;

public final class FalseValueOnSubscribe implements Observable.OnSubscribe<Boolean> {
    @Override
    public void call(Subscriber<? super Boolean> subscriber) {
        subscriber.onNext(false);
        subscriber.onCompleted();
    }
}
