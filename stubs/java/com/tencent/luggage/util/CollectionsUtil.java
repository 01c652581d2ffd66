package com.tencent.luggage.util;

import java.util.Collection;

/**
 * Stands in for com.tencent.luggage.util.CollectionsUtil (the mini-program runtime's collection
 * helpers): only the null-safe empty check the picker uses.
 */
public final class CollectionsUtil {
    private CollectionsUtil() {
    }

    /** Null or no elements. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
