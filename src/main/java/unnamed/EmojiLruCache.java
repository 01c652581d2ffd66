/*
 * LRU cache of byte arrays that measures each entry by its length, so the max size from
 * EmojiCacheManager is a byte budget.
 */
package unnamed;

import android.util.LruCache;

class EmojiLruCache extends LruCache {
    final EmojiCacheManager cacheManager;

    EmojiLruCache(EmojiCacheManager cacheManager, int maxSize) {
        super(maxSize);
        this.cacheManager = cacheManager;
    }




    @Override
    protected int sizeOf(Object key, Object queryKey) {
        return byteSize((String) key, (byte[]) queryKey);
    }

    /**
     * A null value counts as zero bytes.
     */
    protected int byteSize(String key, byte[] queryKey) {
        if (queryKey != null) {
            return queryKey.length;
        }
        return 0;
    }

}
