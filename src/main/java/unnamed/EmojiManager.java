package unnamed;

import android.content.Context;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.common.utils.FileUtil;

import java.io.File;

/**
 * Decodes stickers: a GIF's frames go into its EmojiInfo (setFramesInfo); the callback hears on
 * the main thread whether the GIF decoded cleanly.
 */
public class EmojiManager {
    private static final String TAG = "EmojiManager";
    private static final EmojiManager sInstance = new EmojiManager();

    private EmojiManager() {
    }

    public static EmojiManager getInstance() {
        return sInstance;
    }

    /** Decodes the GIF file at path into info. */
    public void decodeFile(EmojiInfo info, Context context, String path, EmojiResultCallback callback) {
        decodeBytes(info, context, StringUtil.isEmpty(path) ? null : FileUtil.readFile(new File(path)), callback);
    }

    /** Decodes the GIF's bytes into info; a failed decode leaves info's frames as they were. */
    public void decodeBytes(final EmojiInfo info, Context context, byte[] data, final EmojiResultCallback callback) {
        GifImageDrawable frames = GifUtil.isGif(data) ? new GifImageDrawableBuilder().fromBytes(data).build() : null;
        final boolean success = frames != null && frames.getError().getErrorCode() == 0;
        if (success) {
            info.setFramesInfo(frames);
        } else {
            Logger2.w(TAG, "decode failed", info.getMd5(), frames == null ? "not a gif" : frames.getError());
        }
        if (callback != null) {
            ThreadUtil2.runOnMainThread(() -> callback.onResult(info, success));
        }
    }
}
