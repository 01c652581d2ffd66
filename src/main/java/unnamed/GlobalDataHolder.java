package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands objects between screens of one process under a key, where an intent can't carry them
 * (the picker's selection list to DropSelectedContractActivity and the removed rows back).
 */
public class GlobalDataHolder {
    private static final GlobalDataHolder sInstance = new GlobalDataHolder();

    private final Map<String, Object> mData = new HashMap<>();

    public static GlobalDataHolder getInstance() {
        return sInstance;
    }

    public synchronized void put(String key, Object value) {
        mData.put(key, value);
    }

    public synchronized Object get(String key) {
        return mData.get(key);
    }
}
