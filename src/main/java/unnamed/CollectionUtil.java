package unnamed;

import java.util.Collection;

/**
 * Null-safe collection helpers.
 */
public class CollectionUtil {
    private CollectionUtil() {
    }

    /** The number of elements; 0 for null. */
    public static int count(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }
}
