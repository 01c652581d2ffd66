/*
 * Callback for the progressive forward send. onBeforeNet starts the sensitive-word check. When the
 * check passes, SensitiveCheckCallback decides whether conversion is needed and starts a ticker
 * that shows fake progress for the first half. ForwardConvertCallback stops the ticker and stores
 * the converted message, and the file check answers the native callback. onResult applies the
 * converted content, and onProgress maps the real upload onto the second half.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.weworklocal.foundation.callback.ILocalSendMessageCallback;
import com.tencent.weworklocal.foundation.callback.ISendMessageCallback;
import com.tencent.weworklocal.foundation.logic.CommonNativeCallback;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;
import com.zwfw.YueZhengYi.R;

import java.util.HashMap;

final class ProgressiveSendCallback implements ILocalSendMessageCallback {
    final ISendMessageCallback progressCallback;
    final Message message;
    final Conversation conversation;
    final MessageManager.ForwardOptions options;
    final ISendMessageCallback callback;
    /**
     * Delay between ticks, fixed at 150 ms.
     */
    private int tickDelayMs;
    Runnable progressTicker;
    /**
     * Set by SensitiveCheckCallback. When true, onProgress reports the upload as the second half
     * and onResult applies the converted content.
     */
    boolean needsConvert;
    /**
     * Read by ProgressTicker to stop ticking. It is set by ForwardConvertCallback, or when
     * conversion fails to parse.
     */
    boolean forwardConverted;
    /**
     * Bound to the main looper, so ticks and progress reports from the ticker run on the main
     * thread.
     */
    private Handler mHandler;
    /**
     * Reported to callback clamped to at most 49, keeping the first half below the real upload's
     * starting value of 50.
     */
    int simulatedProgress;
    /**
     * Converted messages keyed by message id. ForwardConvertCallback fills it and onResult reads
     * it.
     */
    HashMap<Long, WwMessage.Message> convertedByMsgId;

    ProgressiveSendCallback(ISendMessageCallback callback, Message message, Conversation conversation, MessageManager.ForwardOptions options, ISendMessageCallback progressCallback) {
        this.progressTicker = new ProgressTicker(this);
        this.needsConvert = false;
        this.forwardConverted = false;
        this.simulatedProgress = 0;
        this.tickDelayMs = 150;
        this.mHandler = new Handler(Looper.getMainLooper());
        this.convertedByMsgId = new HashMap<>();
        this.progressCallback = progressCallback;
        this.message = message;
        this.conversation = conversation;
        this.options = options;
        this.callback = callback;
    }

    @Override
    public void onBeforeNet(int errorCode, Conversation c, Message m, final CommonNativeCallback callback) {
        Logger2.i(MessageManager.TAG, "onBeforeNet, errorCode: " + errorCode + ", message: " + message);
        // Checks this.message rather than m. The native callback is handed on so that the check
        // chain can answer it.
        MessageManager.getInstance().CheckMessageMatchSensitiveWords(message.getInfo(), new SensitiveCheckCallback(this, callback));
    }

    @Override
    public void onResult(int errorCode, Conversation c, Message m) {
        Logger2.i(MessageManager.TAG, "doSendMessage()->onResult:", errorCode);
        if (m != null) {
            try {
                // The info is refreshed before the last-message update and the conversion lookup.
                // Any throwable is ignored.
                m.requestInfo();
            } catch (Throwable ignored) {
            }
        }

        switch (errorCode) {
            // whole group is muted
            case 27:
                ToastUtil.showToast(ContactSorter.getInstance().hasMultiAdmin() ?
                        R.string.group_mgr_send_message_failed_for_forbidden_all_multi_admin
                        : R.string.group_mgr_send_message_failed_for_forbidden_all);
                break;
            // sender is muted
            case 28:
                ToastUtil.showToast(ContactSorter.getInstance().hasMultiAdmin() ?
                        R.string.group_mgr_send_message_failed_for_forbidden_person_multi_admin
                        : R.string.group_mgr_send_message_failed_for_forbidden_person);
                break;
            default:
                break;
        }
        // Only a successful send that has both message and conversation updates the last message.
        if (errorCode == 0 && m != null && c != null) {
            ConversationUpdater.updateLastMessage(c, m);
        }
        if (this.needsConvert) {
            try {
                // The lookup yields null when nothing was stored for this id. Any throwable in
                // this block, including one from a null m, is only logged, so callback still gets
                // the result.
                WwMessage.Message signedMessage = convertedByMsgId.get(m.getInfo().id);
                MessageConvertUtil.applyContentToMessage(signedMessage, m, c, this.options);
            } catch (Throwable e) {
                Logger2.log(Log.INFO, MessageManager.TAG, "doSendMessage", e);
            }
        }
        if (callback != null) {
            callback.onResult(errorCode, c, m);
        }
    }

    @Override
    public void onProgress(Message message, long now, long total) {
        if (callback != null) {
            if (this.needsConvert) {
                // the converted upload counts as the second half of the progress bar
                if (total == 0) {
                    // A zero total is reported as exactly half, 50 of 100.
                    callback.onProgress(message, 50, 100);
                } else {
                    // For example, 30 of 100 is reported as 130 of 200, which is 65%.
                    callback.onProgress(message, now + total, total + total);
                }
            } else {
                callback.onProgress(message, now, total);
            }
        }
    }

    /**
     * ProgressTicker calls this again while it stays below 50, which forms the loop.
     */
    final void postProgressTick() {
        this.mHandler.postDelayed(this.progressTicker, (long) this.tickDelayMs);
    }
}
