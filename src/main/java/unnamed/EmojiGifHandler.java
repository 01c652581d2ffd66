package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.pb.emoji.ui.EmojiGifView;

import java.lang.ref.WeakReference;

/**
 * Brings an EmojiGifView's cache-check and load results to the main thread: message 101 with the
 * EmojiInfo, arg1 0 for success and 1 for failure. Holds the view weakly.
 */
public class EmojiGifHandler extends Handler {
    private static final int MSG_DECODE_RESULT = 101;

    private final WeakReference<EmojiGifView> viewRef;

    public EmojiGifHandler(EmojiGifView view) {
        super(Looper.getMainLooper());
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void handleMessage(Message msg) {
        EmojiGifView view = viewRef.get();
        if (msg.what == MSG_DECODE_RESULT && view != null) {
            EmojiGifView.applyEmojiInfo(view, (EmojiInfo) msg.obj, msg.arg1 == 0);
        }
    }
}
