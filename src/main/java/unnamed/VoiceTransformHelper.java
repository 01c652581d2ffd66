/*
 * Tracks voice-to-text conversions of voice messages and tells the UI through the event center.
 * startTransform stores a VoiceTransformInfo snapshot per message id and asks ConversationService
 * to translate. It also queues a 300 ms poll on a main-thread handler and, 200 ms later, posts
 * event 100 on voice_message_transform. Each poll re-reads every entry still transforming and
 * compares its text with the stored snapshot. When the state changed or the new-text length is
 * positive, it stores the new snapshot and posts event 101. Polling reschedules itself while any
 * entry is still transforming.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.foundation.callback.IPickMessageCallback;
import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;
import com.tencent.weworklocal.msg.api.ConversationID;
import com.zwfw.YueZhengYi.R;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class VoiceTransformHelper implements Handler.Callback {

    /**
     * Read by every translate request from doTransformVoiceText. It is static and public, so
     * changing it affects all later requests from any caller.
     */
    public static boolean forceRequest = false;
    private static final String TAG = "VoiceMessageTransformHelper";

    /**
     * Weak references to handlers made by createHandler, so clearAllTransform can purge their
     * queued work without keeping them alive. Entries are only removed by clearAllTransform.
     */
    private Collection<WeakReference<Handler>> weakHandlers = new HashSet<>();

    /**
     * Holder idiom: the JVM initializes this class once, on the first getInstance call, so exactly
     * one helper is created without explicit locking.
     */
    static class InstanceHolder {
        private static VoiceTransformHelper INSTANCE = new VoiceTransformHelper();
    }

    public Handler createHandler(Handler.Callback callback) {
        Handler handler = new Handler(Looper.getMainLooper(), callback);
        weakHandlers.add(new WeakReference<>(handler));
        return handler;
    }

    private VoiceTransformHelper() {
        // Polling uses the main looper with this helper as callback, so handleMessage and the
        // comparisons it triggers run on the main thread.
        mHandler = new Handler(Looper.getMainLooper(), this);
    }

    public static VoiceTransformHelper getInstance() {
        return VoiceTransformHelper.InstanceHolder.INSTANCE;
    }

    /**
     * Latest snapshot per message id. An entry's presence marks the message as being transformed
     * and blocks re-entry in startTransform.
     */
    private ConcurrentHashMap<IMessageItemDefine.MessageID, VoiceTransformHelper.VoiceTransformInfo> transformMap = new ConcurrentHashMap<>();
    private Handler mHandler;
    private final static int MSG_TRANSFORM_UPDATE = 100;

    public interface VoiceTransformCallback {
        void onResult(int errorCode, WwMessage.VoiceTransInfo info);
    }

    /**
     * When offline, shows an alert with a network error text and an acknowledge button. In both
     * cases it returns the connectivity result.
     */
    public static boolean checkNetwork(Context context) {
        boolean connected = NetworkUtil.isNetworkConnected();
        if (!connected) {
            DialogUtil2.showAlert(context, null, AppContext.getString(R.string.message_list_voice_transform_network_error), AppContext.getString(com.tencent.qmui.R.string.common_I_know), null);
        }
        return connected;
    }

    /**
     * A null id or message is only logged. A second call for an id already in the map returns
     * early, so each message gets one request until its entry is cleared.
     */
    public void startTransform(IMessageItemDefine.MessageID messageID, Message message) {
        if (messageID != null && message != null) {
            VoiceTransformInfo oldInfo = getTransformInfo(messageID);
            if (oldInfo != null) {
                Logger2.i(TAG, "startTransform reentry messageID", messageID);
                return;
            }

            Logger2.i(TAG, "startTransform messageID", messageID);
            oldInfo = new VoiceTransformInfo(messageID.getConversationID(), message);
            // Stored before the request starts, so onTransformStateChanged, which ignores
            // untracked ids, has a baseline to compare against.
            transformMap.put(messageID, oldInfo);
            // With a null callback, the translate result is only logged by
            // VoiceTransformPickCallback, and updates come from polling the stored message.
            doTransformVoiceText(message, null);
            // Only one poll is kept queued; a poll already pending for another message also covers
            // this one.
            if (!mHandler.hasMessages(MSG_TRANSFORM_UPDATE)) {
                mHandler.sendEmptyMessageDelayed(MSG_TRANSFORM_UPDATE, 300L);
            }
            ThreadUtil2.runOnMainThread(new VoiceTransformStartTask(this, messageID), 200L);
        } else {
            Logger2.i(TAG, "startTransform messageID is null");
        }
    }

    /**
     * Empties the map first, so a poll that still runs finds nothing transforming and does not
     * reschedule. It then removes all queued work from the registered handlers and from the
     * polling handler.
     */
    public void clearAllTransform() {
        Logger2.i(TAG, "clearAllTransform");
        transformMap.clear();
        Iterator iterator = weakHandlers.iterator();
        while (iterator.hasNext()) {
            WeakReference<Handler> weakReference = (WeakReference) iterator.next();
            if (weakReference.get() != null) {
                weakReference.get().removeCallbacksAndMessages(null);
            }
        }
        weakHandlers.clear();
        mHandler.removeCallbacksAndMessages(null);
    }

    public void clearTransform(IMessageItemDefine.MessageID messageID) {
        Logger2.i(TAG, "clearTransform messageID", messageID);
        synchronized (this) {
            transformMap.remove(messageID);
        }
        // Event 101 is posted even when no entry existed, so listeners are notified regardless.
        AppContext.getEventCenter().post("voice_message_transform", 101, 0, 0, messageID);
    }

    public VoiceTransformInfo getTransformInfo(IMessageItemDefine.MessageID messageID) {
        return transformMap.get(messageID);
    }

    /**
     * Compares a message's current transform info with the stored snapshot and decides whether to
     * replace it and notify. Non-voice messages and ids no longer tracked, for example after
     * clearTransform, are ignored.
     */
    public void onTransformStateChanged(ConversationID conversationID, Message message) {
        if (!MessageItem.isVoiceMessage(message)) {
            return;
        }
        // The lookup key is rebuilt from the message and given the conversation id, so it can
        // match the key stored by startTransform.
        IMessageItemDefine.MessageID messageId = new IMessageItemDefine.MessageID(IMessageItemDefine.MessageID.getMessageID(message));
        messageId.setConversationID(conversationID);

        VoiceTransformInfo lastInfo = getTransformInfo(messageId);
        if (lastInfo == null) {
            return;
        }

        Logger2.i(TAG, "onMessageTransformStateChanged message", message);
        VoiceTransformInfo newTransformInfo = new VoiceTransformInfo(messageId.getConversationID(), message);

        // Counts the length of the common prefix of the new and old texts. Example: old "hel" and
        // new "hello" give 3, after comparing "h", "he" and "hel".
        int forwardEqualLen = 0;
        int minInfoLen = Math.min(newTransformInfo.getResultText().length(), lastInfo.getResultText().length());
        while (forwardEqualLen < minInfoLen && newTransformInfo.getResultText().substring(0, forwardEqualLen + 1).contentEquals(lastInfo.getResultText().substring(0, forwardEqualLen + 1))) {
            ++forwardEqualLen;
        }
        // The new text's length past the prefix, but never below the previous newLength. In the
        // example, max(5 - 3, 0) = 2. Because the old value carries forward, a positive newLength
        // stays positive on every later update.
        int finalLen = Math.max(newTransformInfo.getResultText().length() - forwardEqualLen, lastInfo.newLength);
        if (finalLen > 0) {
            // Capped at 3: an addition of 5 characters records 3. When finalLen is 0, newLength
            // keeps its default of 0.
            newTransformInfo.newLength = Math.min(finalLen, 3);
        }

        // Replaces the entry only when the new state is nonzero and either the state changed or
        // finalLen is positive. For example, the same state 1, identical text and a previous
        // newLength of 0 give no event.
        if (newTransformInfo.state != 0 && (lastInfo.state != newTransformInfo.state || finalLen > 0)) {
            Logger2.i(TAG, "onMessageTransformStateChanged newTransformInfo", newTransformInfo);
            transformMap.put(messageId, newTransformInfo);
            AppContext.getEventCenter().post("voice_message_transform", 101, 0, 0, messageId);
        }

    }

    /**
     * Without a profile or a message, a non-null callback gets code 1 on the main thread after 10
     * ms; a null callback gets nothing.
     */
    private static void doTransformVoiceText(Message message, IPickMessageCallback callback) {
        Logger2.i(TAG, "doTransformVoiceText message", message, "sForceRequest", forceRequest);
        boolean isProfileExist = AccountUtil.isProfileExist();
        if (isProfileExist && message != null) {
            ConversationService.getService().TranslateVoiceText(message, forceRequest, new VoiceTransformPickCallback(callback));
        } else if (callback != null) {
            ThreadUtil2.runOnMainThread(new VoiceTransformErrorTask(callback), 10L);
        }
    }

    /**
     * Asks the service to collapse the message's voice text and only logs the result. transformMap
     * is left untouched; clearTransform is what removes an entry.
     */
    public static void stopTransform(Message message) {
        if (message != null) {
            Logger2.i(TAG, "stopTransform", IMessageItemDefine.MessageID.getMessageID(message));
            ConversationService.getService().CollapseVoiceText(message, new VoiceTransformStopCallback());
        }
    }

    /**
     * On a poll, refreshes every entry still transforming and queues the next poll 300 ms later
     * only if at least one was. Returning false lets the Handler go on to its own handleMessage.
     */
    @Override
    public boolean handleMessage(android.os.Message msg) {
        switch (msg.what) {
            case MSG_TRANSFORM_UPDATE:
                boolean transforming = false;
                // Entries may be replaced during this loop, since onTransformStateChanged puts
                // into the map; ConcurrentHashMap iterators are weakly consistent and do not throw
                // ConcurrentModificationException.
                for (VoiceTransformInfo voiceTransformInfo : transformMap.values()) {
                    if (voiceTransformInfo.isTransforming()) {
                        onTransformStateChanged(voiceTransformInfo.conversationId, voiceTransformInfo.mMessage);
                        transforming = true;
                    }
                }
                if (transforming && !mHandler.hasMessages(MSG_TRANSFORM_UPDATE)) {
                    mHandler.sendEmptyMessageDelayed(MSG_TRANSFORM_UPDATE, 300L);
                }
                break;
        }
        return false;
    }


    /**
     * Translates by voice id, version and duration instead of by message.
     * VoiceTransformParseCallback parses the raw result bytes into a VoiceTransInfo before
     * callback receives them.
     */
    public static void translateVoiceText(String voiceid, byte[] version, long duration, VoiceTransformHelper.VoiceTransformCallback callback) {
        ConversationService.getService().TranslateVoiceText(voiceid, version, duration, new VoiceTransformParseCallback(callback));
    }

    /**
     * Snapshot of one message's transform state, read from the message's extras at construction.
     * It does not follow later changes, so each poll builds a new one through
     * onTransformStateChanged.
     */
    public static class VoiceTransformInfo {
        public int state = 0;
        /**
         * Length of newly appeared text, 0 to 3, set in onTransformStateChanged; 0 by default.
         */
        public int newLength;
        private byte[] voiceId;
        private String resultText;
        private ConversationID conversationId;
        private Message mMessage;

        public VoiceTransformInfo(ConversationID conversationId, Message message) {
            this.conversationId = conversationId;
            this.mMessage = message;
            // Without extras or voice text info, the state stays 0 and the text and voice id stay
            // null, which the getters turn into non-null empty values.
            if (message != null && message.requestInfo() != null && message.getInfo().extras != null) {
                WwMessage.VoiceTransInfo voiceTransInfo = message.getInfo().extras.voiceTextInfo;
                if (voiceTransInfo != null) {
                    this.state = voiceTransInfo.state;
                    this.voiceId = voiceTransInfo.voiceid;
                    this.resultText = StringUtil.fromBytes(voiceTransInfo.transText);
                }
            }

        }

        public String getResultText() {
            return StringUtil.nullToEmpty(this.resultText);
        }

        public byte[] getVoiceBytes() {
            return AppContext.nonNullBytes(this.voiceId);
        }

        /**
         * States 0, 3 and 4 count as not transforming. Any other state, such as 1, keeps the entry
         * polled.
         */
        public boolean isTransforming() {
            return this.state != 0 && 4 != this.state && 3 != this.state;
        }

        @Override
        public String toString() {
            return StringUtil.joinPairs("mConvID", this.conversationId, "state", this.state, "mNewLength", this.newLength, "mVoideId", this.voiceId, "mResultText", this.resultText);
        }
    }
}
