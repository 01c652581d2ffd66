package unnamed;

/**
 * Hears one result of an action (a path found, a check answered).
 */
public interface ActionCallback<T> {
    void call(T value);
}
