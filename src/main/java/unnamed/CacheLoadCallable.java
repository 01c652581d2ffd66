/*
 * Callable that wraps a cache load so it can run on an executor. call delegates to loadCache,
 * which passes the stored key, context, request listener and mode unchanged to CacheLoader.load
 * and returns its Result.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

class CacheLoadCallable implements Callable {
    final String cacheKey;
    final Context context;
    final CacheRequest listener;
    final int mode;

    CacheLoadCallable(String cacheKey, Context context, CacheRequest listener, int mode) {
        this.cacheKey = cacheKey;
        this.context = context;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public Object call() throws Exception {
        return loadCache();
    }

    public CacheLoader.Result loadCache() {
        CacheLoader.Result ret = CacheLoader.load(this.cacheKey, context, this.listener, this.mode);
        return ret;
    }
}
