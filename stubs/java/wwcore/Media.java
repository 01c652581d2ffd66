// Stand-in for the server side of the core's uploads (outside code): the bytes of each uploaded
// file are kept in memory under the id the upload answers with.
package wwcore;

import java.util.HashMap;
import java.util.Map;

/**
 * The uploaded files of every profile, by id.
 */
public final class Media {
    private static final Map<String, byte[]> sFiles = new HashMap<>();
    private static int sNextId;

    static {
        Core.onReset(() -> {
            synchronized (Media.class) {
                sFiles.clear();
            }
        });
    }

    private Media() {
    }

    /** Keeps the bytes; their new id. */
    public static synchronized String put(byte[] data) {
        String id = "media-" + (++sNextId);
        sFiles.put(id, data.clone());
        return id;
    }

    /** The bytes kept under the id; null when none are. */
    public static synchronized byte[] get(String id) {
        byte[] data = sFiles.get(id);
        return data == null ? null : data.clone();
    }
}
