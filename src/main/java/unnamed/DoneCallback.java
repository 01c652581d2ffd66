package unnamed;

/**
 * Hears the value a {@link Deferred} is resolved with.
 */
public interface DoneCallback {
    void onDone(Object result);
}
