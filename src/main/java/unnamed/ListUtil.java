package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Null-safe list helpers.
 */
public class ListUtil {
    private ListUtil() {
    }

    /** The list itself, or a new empty list for null. */
    public static <T> List<T> nonNull(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    /** The number of elements; 0 for null. */
    public static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }
}
