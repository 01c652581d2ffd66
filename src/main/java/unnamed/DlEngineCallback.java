package unnamed;

/**
 * Hears how a DlEngineTask ended: the response, or an error code and text; progress is 0..1.
 */
public interface DlEngineCallback<T> {
    void onSuccess(T resp);

    void onFailed(int errorCode, String errorMsg);

    void onProgress(float rate);
}
