package unnamed;

import android.util.LongSparseArray;

/**
 * A map from long keys to values, kept sorted by key (get, put, remove, size, valueAt).
 */
public class LongKeyMap<V> extends LongSparseArray<V> {
}
