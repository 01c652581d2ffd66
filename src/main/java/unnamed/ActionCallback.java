package unnamed;

import rx.functions.Action1;

/**
 * Hears one result of an action (a path found, a check answered; an Observable's error,
 * Observable.doOnError).
 */
public interface ActionCallback<T> extends Action1<T> {
}
