package unnamed;

/**
 * Small function types for passing lookups around.
 */
public class FuncUtil {

    private FuncUtil() {
    }

    /** Maps one value to another. */
    public interface Mapper<T, R> {
        R apply(T value);
    }
}
