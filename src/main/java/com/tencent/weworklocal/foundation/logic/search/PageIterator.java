package com.tencent.weworklocal.foundation.logic.search;

import java.util.Arrays;

/**
 * Walks a search result page by page. Each page is an array of the result's own item type
 * (SearchedUser[], Conversation[], ...), so callers may cast it to that.
 */
public class PageIterator {

    /** Items per page. */
    public static final int PAGE_SIZE = 50;

    private final Object[] mItems;
    private int mNext;

    public PageIterator(Object[] items) {
        mItems = items;
    }

    public boolean hasNext() {
        return mItems != null && mNext < mItems.length;
    }

    /** The next page, or an empty array of the item type when all pages have been read. */
    public Object[] nextPage() {
        if (mItems == null) {
            return new Object[0];
        }
        int from = Math.min(mNext, mItems.length);
        int to = Math.min(from + PAGE_SIZE, mItems.length);
        mNext = to;
        return Arrays.copyOfRange(mItems, from, to);
    }
}
