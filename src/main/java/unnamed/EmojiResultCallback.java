package unnamed;

import com.tencent.pb.emoji.storage.EmojiInfo;

/**
 * Hears how a sticker's load, check or decode went.
 */
public interface EmojiResultCallback {
    void onResult(EmojiInfo info, boolean success);
}
