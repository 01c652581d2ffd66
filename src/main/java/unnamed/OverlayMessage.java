package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;

/**
 * A short text shown over the call page for duration milliseconds.
 */
public class OverlayMessage {
    public CharSequence text;
    public int duration;

    /** Has the queue the page's messages go to. */
    public interface Provider {
        Queue getQueue();
    }

    /**
     * Shows its messages one after another: the next one when the one shown has had its time.
     */
    public static class Queue {

        /** Shows a message. */
        public interface Listener {
            void onShow(OverlayMessage message);
        }

        private final ArrayDeque<OverlayMessage> pending = new ArrayDeque<>();
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable next = this::showNext;
        private Listener listener;
        private boolean showing;

        public void setListener(Listener listener) {
            this.listener = listener;
        }

        public void add(OverlayMessage message) {
            pending.add(message);
            if (!showing) {
                showNext();
            }
        }

        private void showNext() {
            OverlayMessage message = pending.poll();
            showing = message != null;
            if (message == null) {
                return;
            }
            if (listener != null) {
                listener.onShow(message);
            }
            handler.postDelayed(next, message.duration);
        }
    }
}
