package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * State a message row keeps across recycling (an expanded text, a played voice), by local message
 * id; the list that owns the rows holds one and hands it to each row.
 */
public class MessageSavedDataDelegate {

    private final Map<Long, Object> mData = new HashMap<>();

    public void save(long localMessageId, Object data) {
        mData.put(localMessageId, data);
    }

    /** The data saved for the message, or null. */
    public Object load(long localMessageId) {
        return mData.get(localMessageId);
    }
}
