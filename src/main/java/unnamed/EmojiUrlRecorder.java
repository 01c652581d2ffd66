package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The address each sticker (by its md5) was last downloaded from.
 */
public class EmojiUrlRecorder {
    private static final Map<String, String> sUrls = new HashMap<>();

    private EmojiUrlRecorder() {
    }

    /** Records the address of the sticker with that md5; empty ones are skipped. */
    public static synchronized void record(String md5, String url) {
        if (!StringUtil.isEmpty(md5) && !StringUtil.isEmpty(url)) {
            sUrls.put(md5, url);
        }
    }
}
