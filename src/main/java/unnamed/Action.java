package unnamed;

/** A step run without a value (an Observable's end, Observable.doOnCompleted). */
public interface Action {
    void call();
}
