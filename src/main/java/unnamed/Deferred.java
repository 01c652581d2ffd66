package unnamed;

/**
 * A value that comes later: resolved once; the done callbacks hear it (at once when added after).
 */
public interface Deferred {
    boolean isPending();

    Deferred resolve(Object result);

    Deferred done(DoneCallback callback);
}
