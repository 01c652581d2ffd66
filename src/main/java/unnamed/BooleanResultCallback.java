package unnamed;

/**
 * The outcome of a job: whether it succeeded, with the data it gives back (may be null).
 */
public interface BooleanResultCallback {
    void onResult(boolean result, String data);
}
