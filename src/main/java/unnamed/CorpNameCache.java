package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The corp names the personal cards showed, by the user's remote id, so a card shows its corp at
 * once while a fresher name is looked up.
 */
public class CorpNameCache {

    public static final CorpNameCache cache = new CorpNameCache();

    private final Map<Long, String> names = new HashMap<>();

    private CorpNameCache() {
    }

    public synchronized void put(long remoteId, String corpName) {
        names.put(remoteId, corpName);
    }

    /** The name kept for the user; "" when none is. */
    public synchronized String getCorpName(long remoteId) {
        String name = names.get(remoteId);
        return name == null ? "" : name;
    }
}
