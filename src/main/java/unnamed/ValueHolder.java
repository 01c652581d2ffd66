package unnamed;

/**
 * A value filled in by one step and read by a later one.
 */
public class ValueHolder<T> {
    public T value;
}
