package unnamed;

import com.tencent.mmkv.MMKV;
import com.tencent.wework.login.model.MainDeptPathMmkvInitializer;

/**
 * Texts kept per signed-in account and per user id, in the MMKV store MainDeptPathMmkvInitializer
 * opens for the account: what was kept stays there after the next login.
 */
public class MapCache {
    private MMKV store;
    private String storeKey;

    /** The signed-in account (corp and vid) the store belongs to. */
    public String keyOf() {
        return AccountUtil.getCorpId() + "_" + AccountUtil.getVid();
    }

    /** The text kept for the id, or null. */
    public String get(long id) {
        return store().decodeString(String.valueOf(id));
    }

    public void put(long id, String text) {
        store().encode(String.valueOf(id), text);
    }

    private MMKV store() {
        String key = keyOf();
        if (store == null || !key.equals(storeKey)) {
            store = new MainDeptPathMmkvInitializer(this).invoke();
            storeKey = key;
        }
        return store;
    }
}
