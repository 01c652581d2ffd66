package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextPaint;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.wework.msg.model.RichTextMessageItem;
import com.tencent.weworklocal.foundation.callback.IAddMessageAlertCallback;
import com.tencent.weworklocal.foundation.callback.ICancelMessageAlertCallback;
import com.tencent.weworklocal.foundation.callback.ICommonBooleanCallback;
import com.tencent.weworklocal.foundation.callback.IRevokeMessageCallback;
import com.tencent.weworklocal.foundation.callback.ISendMessageCallback;
import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.pb.WwConversation;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.tencent.weworklocal.msg.api.ConversationID;
import com.zwfw.YueZhengYi.R;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The messages of the conversation the chat shows: loaded from the core (ConversationService), kept
 * as MessageItems sorted by time, and changed by sending, resending, revoking and deleting. Every
 * change is posted on the event topic "topic_message_list_update" with the conversation's local id
 * as a Long: 100 the list was loaded or lost items, 113 messages were added (param1 1 when it is
 * one outgoing message), 116 a message's state changed.
 */
public class MessageManager {
    public static final String TAG = "MessageManager";

    private static final String TOPIC_LIST_UPDATE = "topic_message_list_update";
    private static final String TOPIC_FILE_UPLOAD = "topic_message_list_file_upload";
    private static final int EVENT_LIST_CHANGED = 100;
    private static final int EVENT_MESSAGES_ADDED = 113;
    private static final int EVENT_MESSAGE_STATE = 116;

    /** Message states of the core. */
    private static final int STATE_SENDING = 1;
    private static final int STATE_FAILED = 3;

    private static final int CONTENT_TEXT = 0;
    /** A chat record: forwarded messages merged (its content a WwRichmessage.ForwardMessages). */
    private static final int CONTENT_FORWARD = 4;
    /** The forward picker's extra (it comes back with the result): the messages go merged, as one chat record. */
    public static final String EXTRA_MERGE_FORWARD = "select_extra_key_is_merge_forward";
    /** A file message (its content a WwRichmessage.FileMessage). */
    private static final int CONTENT_FILE = 8;
    /** An image message (its content a WwRichmessage.FileMessage with the picture's size). */
    private static final int CONTENT_IMAGE = 7;
    /** Message flag: a reply quoting another message (its extra content holds the quote). */
    private static final int FLAG_QUOTE = 512;
    /** Message flag: the sender asks for read receipts. */
    private static final int FLAG_RECEIPT = 0x10;

    /** How many messages the core gives for one page of history. */
    private static final int PAGE_SIZE = 20;

    /** The shown messages are marked read this long after they appear. */
    private static final long MARK_READ_DELAY_MILLIS = 500L;

    private static MessageManager sInstance;

    private long mConversationId;
    private final List<MessageItem> mItems = new ArrayList<>();
    /** The part of each sending file already uploaded (0 to 1), by the message's local id. */
    private final Map<Long, Float> mUploadProgress = new HashMap<>();
    /** Sent messages by the local id they were shown under while sending. */
    private final Map<Long, MessageItem> mReplacedItems = new HashMap<>();
    /** The shown items by local id, built on the first lookup after a change. */
    private Map<Long, MessageItem> mItemIndex;
    /** Local ids of messages not yet stored by the core count down from -1. */
    private long mNextLocalId = -1L;
    /** Whether the last page of history loaded was full (older messages may be there). */
    private boolean mHasMore;
    private boolean mLoadingMore;
    private final Set<Long> mReceiptEntriesShown = new HashSet<>();
    private final MessageItemComparator mComparator = new MessageItemComparator(this);

    private MessageManager() {
    }

    /** The "@name " that mentions the user in the conversation, as the edit bar inserts it. */
    public static CharSequence buildMentionText(long userId, ConversationID conversationId, TextPaint paint) {
        ContactCache.ContactInfo info = ConversationManager.getInstance().getContactById(userId);
        String name = info == null ? "" : info.getDisplayName(conversationId, false);
        return "@" + name + " ";
    }

    public static synchronized MessageManager getInstance() {
        if (sInstance == null) {
            sInstance = new MessageManager();
        }
        return sInstance;
    }

    private static ConversationService service() {
        return ConversationService.getService();
    }

    private static Conversation conversationOf(long conversationId) {
        Conversation2 conversation = ConversationManager.getInstance().getConversation(conversationId);
        return conversation == null ? null : conversation.getConversation();
    }

    private static void postListUpdate(int event, int param1, long conversationId) {
        AppContext.getEventBus().post(TOPIC_LIST_UPDATE, event, param1, 0, Long.valueOf(conversationId));
    }

    /**
     * Opens the conversation's chat from context; the callback (may be null) hears 0, or -1 when
     * there is no conversation.
     */
    public void openConversation(Context context, Conversation2 conversation,
            com.tencent.weworklocal.foundation.callback.ICommonResultCallback callback) {
        if (conversation == null) {
            if (callback != null) {
                callback.onResult(-1);
            }
            return;
        }
        context.startActivity(com.tencent.wework.msg.controller.MessageListActivity.createIntent(context,
                conversation.getLocalId(), 0, false));
        if (callback != null) {
            callback.onResult(0);
        }
    }

    /** Forgets the lookup index of the shown items; the next lookup builds it again. */
    public static void clearCache() {
        getInstance().mItemIndex = null;
    }

    // ---- the shown list ----

    /** The conversation's items, oldest first; empty unless it is the conversation loaded last. */
    public List<MessageItem> getMessageItems(long conversationId) {
        return conversationId == mConversationId ? new ArrayList<>(mItems) : new ArrayList<>();
    }

    public MessageItem getMessageItem(long conversationId, long localId) {
        if (conversationId != mConversationId) {
            return null;
        }
        if (mItemIndex == null) {
            mItemIndex = new HashMap<>();
            for (MessageItem item : mItems) {
                mItemIndex.put(item.getLocalId(), item);
            }
        }
        MessageItem item = mItemIndex.get(localId);
        return item != null ? item : mReplacedItems.get(localId);
    }

    /**
     * The shown item of the message with that remote id (and sub id); by its local id when the
     * remote id is 0 or not among the shown items.
     */
    public MessageItem getMessageItemByRemoteId(long conversationId, long remoteId, long localId, int subId) {
        if (remoteId != 0) {
            for (MessageItem item : getMessageItems(conversationId)) {
                if (item.getRemoteId() == remoteId && item.getSubId() == subId) {
                    return item;
                }
            }
        }
        return getMessageItem(conversationId, localId, subId);
    }

    public MessageItem getMessageItem(long conversationId, long localId, int subId) {
        if (conversationId != mConversationId) {
            return null;
        }
        for (MessageItem item : mItems) {
            if (item.getLocalId() == localId && item.getSubId() == subId) {
                return item;
            }
        }
        return null;
    }

    private int indexOf(long localId) {
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).getLocalId() == localId) {
                return i;
            }
        }
        return -1;
    }

    /** Puts the item where the one with that local id was; false when that one is gone. */
    private boolean replaceItem(long conversationId, long localId, MessageItem item) {
        int index = conversationId == mConversationId ? indexOf(localId) : -1;
        if (index < 0) {
            return false;
        }
        mItems.set(index, item);
        Collections.sort(mItems, mComparator);
        mItemIndex = null;
        // A row still bound to the sending id (the list refreshes after this) finds the sent message.
        if (item.getLocalId() != localId) {
            mReplacedItems.put(localId, item);
        }
        postListUpdate(EVENT_MESSAGE_STATE, 0, conversationId);
        return true;
    }

    /**
     * Loads the conversation's newest page of messages from the core; they become the shown list,
     * and the newest is marked read shortly after.
     */
    public void loadMessages(final long conversationId) {
        Conversation conversation = conversationOf(conversationId);
        if (conversation == null) {
            Logger2.w(TAG, "loadMessages", "no conversation", conversationId);
            return;
        }
        service().GetHistoryMessage(conversation, null, 0, false, (errorCode, messages) -> {
            Logger2.i(TAG, "loadMessages", "onResult", conversationId, errorCode, messages == null ? 0 : messages.length);
            if (errorCode != 0) {
                return;
            }
            mConversationId = conversationId;
            mItems.clear();
            mReplacedItems.clear();
            addPage(conversationId, messages);
            if (!mItems.isEmpty()) {
                ThreadUtil2.runOnMainThread(new MarkReadDelayRunnable(this, mItems.get(mItems.size() - 1).getLocalId()),
                        MARK_READ_DELAY_MILLIS);
            }
        });
    }

    /** Adds a page of history to the shown items, in order, and tells the list; a full page may have more before it. */
    private void addPage(long conversationId, Message[] messages) {
        mHasMore = messages != null && messages.length >= PAGE_SIZE;
        if (messages != null) {
            for (Message message : messages) {
                mItems.add(MessageItem.build(message));
            }
        }
        Collections.sort(mItems, mComparator);
        mItemIndex = null;
        postListUpdate(EVENT_LIST_CHANGED, 0, conversationId);
    }

    /** Whether messages older than the shown ones may be there: the last page loaded was full. */
    public boolean hasMoreMessages(long conversationId) {
        return conversationId == mConversationId && mHasMore;
    }

    /**
     * Loads the page of messages before the oldest shown one and puts it before the shown items
     * (topic_message_list_update, 100). False when a load is running or there is nothing older.
     */
    public boolean loadMoreMessages(final long conversationId) {
        Conversation conversation = conversationOf(conversationId);
        if (mLoadingMore || !hasMoreMessages(conversationId) || mItems.isEmpty() || conversation == null) {
            return false;
        }
        mLoadingMore = true;
        service().GetHistoryMessage(conversation, mItems.get(0).getOriginalMessage(), 0, false, (errorCode, messages) -> {
            mLoadingMore = false;
            Logger2.i(TAG, "loadMoreMessages", "onResult", conversationId, errorCode, messages == null ? 0 : messages.length);
            if (errorCode != 0 || conversationId != mConversationId) {
                return;
            }
            addPage(conversationId, messages);
        });
        return true;
    }

    /** Marks the shown message read: the conversation's unread count drops to the messages after it. */
    public void markRead(long messageId) {
        MessageItem item = getMessageItem(mConversationId, messageId);
        if (item == null || item.getOriginalMessage() == null) {
            return;
        }
        service().SendAck(item.getOriginalMessage());
    }

    /** Acknowledges a received message that asked for a read receipt. */
    public void sendReceipt(Message message) {
        Logger2.i(TAG, "sendReceipt", message);
        service().SendAck(message);
    }

    /** The first showing of a message's receipt entry is logged once. */
    public void onReceiptEntryShown(long remoteId) {
        if (mReceiptEntriesShown.add(remoteId)) {
            Logger2.i(TAG, "onReceiptEntryShown", remoteId);
        }
    }

    // ---- sending ----

    /**
     * Sends the text (a reply quoting the item when quoted is not null). It is shown outgoing at
     * once, then as sent or failed when the core answers.
     */
    public void sendTextMessage(long conversationId, CharSequence text, MessageItem quoted) {
        if (text == null) {
            return;
        }
        WwMessage.ExtraContent extraContent = quoted != null && quoted.getOriginalMessage() != null ? buildQuote(quoted) : null;
        send(conversationId, CONTENT_TEXT, RichTextMessageItem.toContent(text),
                extraContent == null ? 0 : FLAG_QUOTE, extraContent);
    }

    /**
     * Sends the content of a message the user just revoked again, asking for a read receipt (the
     * "add receipt" entry). The content is taken from the shown item, which still has it.
     */
    public void resendWithReceipt(Context context, Message revoked) {
        if (revoked == null || revoked.getInfo() == null) {
            return;
        }
        WwMessage.Message info = revoked.getInfo();
        MessageItem item = getMessageItem(info.conversationId, info.id);
        WwMessage.Message source = item != null && item.getOriginalMessage() != null ? item.getOriginalMessage().getInfo() : info;
        Logger2.i(TAG, "resendWithReceipt", info.conversationId, info.id);
        send(info.conversationId, source.contentType, source.content, (source.flag & FLAG_QUOTE) | FLAG_RECEIPT, source.extraContent);
    }

    private void send(long conversationId, int contentType, byte[] content, int flag, WwMessage.ExtraContent extraContent) {
        Conversation conversation = conversationOf(conversationId);
        if (conversation == null) {
            Logger2.w(TAG, "send", "no conversation", conversationId);
            return;
        }
        Message message = outgoing(conversation, contentType, content, flag, extraContent);
        service().SendMessage(conversation, message, new SendMessageCallbackWrapper2(new SendResultCallback(conversationId, message.getInfo().id), message, conversation));
    }

    /** A new message of the user's into the conversation, shown as sending in the open chat. */
    private Message outgoing(Conversation conversation, int contentType, byte[] content, int flag, WwMessage.ExtraContent extraContent) {
        WwMessage.Message info = new WwMessage.Message();
        info.id = mNextLocalId--;
        info.conversationId = conversation.getInfo().id;
        info.convType = conversation.getInfo().type;
        info.sender = Application.getInstance().GetProfileManager().GetCurrentProfile().getVid();
        info.contentType = contentType;
        info.content = content;
        info.sendTime = (int) ConversationManager.getServerTimeSeconds();
        info.state = STATE_SENDING;
        info.flag = flag;
        info.extraContent = extraContent;
        Message message = Message.newMessage(info);
        show(message, 1);
        return message;
    }

    /** Shows the new message at once when its conversation is the shown one (param1 1: one outgoing message). */
    private void show(Message message, int param1) {
        if (message.getInfo().conversationId == mConversationId) {
            mItems.add(MessageItem.build(message));
            Collections.sort(mItems, mComparator);
            mItemIndex = null;
            postListUpdate(EVENT_MESSAGES_ADDED, param1, mConversationId);
        }
    }

    /** Whether the text message holds one of the corp's sensitive words (the callback on the main thread). */
    public void CheckMessageMatchSensitiveWords(WwMessage.Message info, ICommonBooleanCallback callback) {
        service().CheckMessageMatchSensitiveWords(info, callback);
    }

    /** Adds a notice only this device shows to the conversation: the core keeps it, the open chat shows it at once. */
    public void addLocalMessage(Conversation conversation, Message message) {
        service().addLocalMessage(conversation, message);
        WwMessage.Message info = message.getInfo();
        info.id = mNextLocalId--;
        info.conversationId = conversation.getInfo().id;
        info.sendTime = (int) ConversationManager.getServerTimeSeconds();
        show(message, 0);
    }

    /** The notice that a message held one of the corp's sensitive words and was not sent. */
    public static Message buildSensitiveWordMessage() {
        return buildTip(R.string.message_send_sensitive_word_tip);
    }

    /** The notice that a message was not sent: the user may not chat with the other side yet (chat apply). */
    public static Message buildChatDeniedMessage() {
        return buildTip(R.string.message_send_chat_denied_tip);
    }

    /** The notice that a message was not sent: the chat with the other side is limited. */
    public static Message buildRoomDeniedMessage() {
        return buildTip(R.string.message_send_room_denied_tip);
    }

    /** A notice of the chat: a local tip whose content is a RoomTipsList of the text. */
    private static Message buildTip(int textRes) {
        WwRichmessage.RoomTips tips = new WwRichmessage.RoomTips();
        tips.tips = AppContext.getString(textRes);
        WwRichmessage.RoomTipsList list = new WwRichmessage.RoomTipsList();
        list.tipslist = new WwRichmessage.RoomTips[]{tips};
        WwMessage.Message info = new WwMessage.Message();
        info.contentType = MessageItem.CONTENT_TYPE_LOCAL_TIP;
        info.content = MessageNano.toByteArray(list);
        return Message.newMessage(info);
    }

    /** Sends a voice (content type 16; its content a WwRichmessage.FileMessage of the recording). */
    public void sendVoiceMessage(long conversationId, String path) {
        send(conversationId, 16, MessageNano.toByteArray(fileMessageOf(new java.io.File(path))), 0, null);
    }

    /** Sends a link (content type 13; its content the WwRichmessage.LinkMessage). */
    public void sendLinkMessage(long conversationId, WwRichmessage.LinkMessage link) {
        send(conversationId, 13, MessageNano.toByteArray(link), 0, null);
    }

    /**
     * Sends the chat apply with the reason to the user vid. This core has no apply channel of its
     * own: the apply is the reason as a text message in the single chat with that user.
     */
    public void sendChatApply(long vid, String reason) {
        Conversation2 single = ConversationManager.getInstance().getConversationByUser(vid);
        if (single == null || single.getConversation() == null) {
            Logger2.w(TAG, "sendChatApply", "no single chat", vid);
            return;
        }
        Conversation conversation = single.getConversation();
        WwMessage.Message info = new WwMessage.Message();
        info.id = mNextLocalId--;
        info.conversationId = conversation.getInfo().id;
        info.convType = conversation.getInfo().type;
        info.sender = Application.getInstance().GetProfileManager().GetCurrentProfile().getVid();
        info.contentType = CONTENT_TEXT;
        info.content = RichTextMessageItem.toContent(reason);
        info.sendTime = (int) ConversationManager.getServerTimeSeconds();
        info.state = STATE_SENDING;
        service().SendMessage(conversation, Message.newMessage(info), new ApplyMessageSendCallback(this));
    }

    /** The quote of a reply: the quoted message's type, sender, time and rich content. */
    private static WwMessage.ExtraContent buildQuote(MessageItem quoted) {
        WwMessage.Message origin = quoted.getOriginalMessage().getInfo();
        WwRichmessage.ForwardMessage forward = new WwRichmessage.ForwardMessage();
        forward.contenttype = origin.contentType;
        forward.uin = origin.sender;
        forward.time = origin.sendTime;
        MessageNano rich = quoted.getRichMessage();
        if (rich instanceof WwRichmessage.RichMessage) {
            forward.setExtension(WwRichmessage.rICHMESSAGE, (WwRichmessage.RichMessage) rich);
        }
        WwMessage.ExtraQuoteMessage quote = new WwMessage.ExtraQuoteMessage();
        quote.message = forward;
        WwMessage.ExtraContent extraContent = new WwMessage.ExtraContent();
        extraContent.setExtension(WwMessage.qUOTEMESSAGE, quote);
        return extraContent;
    }

    /** Sends a failed message again; it shows as sending until the core answers. */
    public void resendMessage(Context context, final long conversationId, long localId, int subId) {
        MessageItem item = getMessageItem(conversationId, localId, subId);
        Conversation conversation = conversationOf(conversationId);
        if (item == null || item.getOriginalMessage() == null || conversation == null) {
            Logger2.w(TAG, "resendMessage", "not found", conversationId, localId, subId);
            return;
        }
        Message message = item.getOriginalMessage();
        message.getInfo().state = STATE_SENDING;
        replaceItem(conversationId, localId, MessageItem.build(message));
        service().ReSendMessage(conversation, message, new SendMessageCallbackWrapper(new SendResultCallback(conversationId, localId)));
    }

    /** Puts the core's answer to a send in place of the message shown as sending. */
    private class SendResultCallback implements ISendMessageCallback {
        private final long mSendConversationId;
        private final long mLocalId;

        SendResultCallback(long conversationId, long localId) {
            mSendConversationId = conversationId;
            mLocalId = localId;
        }

        /** A file's upload: its rows show the part sent (topic_message_list_file_upload, 108). */
        @Override
        public void onProgress(Message message, long progressed, long total) {
            if (total > 0) {
                mUploadProgress.put(mLocalId, (float) progressed / total);
                AppContext.getEventBus().post(TOPIC_FILE_UPLOAD, 108, 0, 0, new ProgressInfo(mLocalId));
            }
        }

        @Override
        public void onResult(int errorCode, Conversation conversation, Message message) {
            Logger2.i(TAG, "sendMessage", "onResult", errorCode, mSendConversationId, mLocalId, message);
            mUploadProgress.remove(mLocalId);
            if (errorCode == 0 && message != null) {
                if (conversation != null) {
                    ConversationUpdater.updateLastMessage(conversation, message);
                }
                replaceItem(mSendConversationId, mLocalId, MessageItem.build(message));
                return;
            }
            MessageItem item = getMessageItem(mSendConversationId, mLocalId);
            if (item != null && item.getOriginalMessage() != null) {
                Message failed = item.getOriginalMessage();
                failed.getInfo().state = STATE_FAILED;
                replaceItem(mSendConversationId, mLocalId, MessageItem.build(failed));
            }
        }
    }

    // ---- revoking ----

    /** Whether revoking is refused in the conversation (looked up by id when null): gone, app or broadcast. */
    public static boolean isRevokeForbidden(Conversation2 conversation, long conversationId) {
        Conversation2 c = conversation != null ? conversation : ConversationManager.getInstance().getConversation(conversationId);
        return c == null || c.isSystemConversation() || c.isBroadcastConversation();
    }

    /** Revokes the user's own message; the shown item turns into the revoked notice on success. */
    public void revokeMessage(final Message message, final IRevokeMessageCallback callback) {
        service().RevokeMessage(message, (errorCode, result) -> {
            Logger2.i(TAG, "revokeMessage", "onResult", errorCode, result);
            // The callback runs while the shown item still has the content (resendWithReceipt reads it).
            if (callback != null) {
                callback.onResult(errorCode, result);
            }
            if (errorCode == 0 && result != null && result.getInfo() != null) {
                replaceItem(result.getInfo().conversationId, result.getInfo().id, MessageItem.build(result));
            }
        });
    }

    // ---- reminders ----

    /** Reminds the user of the message at time (ms); the reminder keeps the message's rich content. */
    public void createMessageAlert(WwConversation.Conversation conversation, final Message message, long time,
            MessageNano richMessage, final IAddMessageAlertCallback callback) {
        String content = richMessage == null ? "" : new String(MessageNano.toByteArray(richMessage), StandardCharsets.ISO_8859_1);
        service().AddMessageAlert(new Conversation(conversation), message, new Date(time), content, errorCode -> {
            Logger2.i(TAG, "createMessageAlert", "onResult", errorCode, message);
            if (callback != null) {
                callback.onResult(errorCode);
            }
        });
    }

    public void cancelMessageAlert(final Message message, final ICancelMessageAlertCallback callback) {
        long localId = message == null || message.getInfo() == null ? 0L : message.getInfo().id;
        service().CancelMessageAlert(message, localId, errorCode -> {
            Logger2.i(TAG, "cancelMessageAlert", "onResult", errorCode, message);
            if (callback != null) {
                callback.onResult(errorCode);
            }
        });
    }

    // ---- deleting ----

    /** Asks whether to delete count messages; the listener hears the buttons. */
    public static void confirmDelete(Context context, int count, DialogInterface.OnClickListener listener) {
        String question = count > 1 ? AppContext.getString(R.string.message_list_delete_confirm_multi, count)
                : AppContext.getString(R.string.message_list_delete_confirm);
        DialogUtil2.showConfirmDialog(context, null, question, AppContext.getString(R.string.message_list_delete),
                AppContext.getString(R.string.common_cancel), listener);
    }

    /** Deletes the message the user confirmed deleting from its menu. */
    public void handleClockAction(Context context, Conversation2 conversation, MessageItem item) {
        if (conversation == null || item == null) {
            Logger2.w(TAG, "handleClockAction", "no conversation or item");
            return;
        }
        delete(conversation.getConversation(), conversation.getLocalId(), item);
    }

    public void deleteMessage(Context context, long conversationId, long localId, int subId) {
        MessageItem item = getMessageItem(conversationId, localId, subId);
        Conversation conversation = conversationOf(conversationId);
        if (item == null || conversation == null) {
            Logger2.w(TAG, "deleteMessage", "not found", conversationId, localId, subId);
            return;
        }
        delete(conversation, conversationId, item);
    }

    public void removeMessage(long conversationId, long localId) {
        MessageItem item = getMessageItem(conversationId, localId);
        Conversation conversation = conversationOf(conversationId);
        if (item == null || conversation == null) {
            Logger2.w(TAG, "removeMessage", "not found", conversationId, localId);
            return;
        }
        delete(conversation, conversationId, item);
    }

    /** Deletes the message from the user's history in the core and from the shown list. */
    private void delete(Conversation conversation, long conversationId, MessageItem item) {
        Logger2.i(TAG, "delete", conversationId, item.getLocalId());
        service().DeleteMsg(conversation, item.getOriginalMessage());
        if (conversationId == mConversationId && mItems.remove(item)) {
            mItemIndex = null;
            postListUpdate(EVENT_LIST_CHANGED, 0, conversationId);
        }
    }

    // ---- others ----

    /** How far a message's upload has got: bytes sent of the total and the shown fraction (0..1). */
    /** The part of the sending message's file already uploaded, 0 to 1; -1 when it is not uploading. */
    public float getDownloadProgress(long localId) {
        Float progress = mUploadProgress.get(localId);
        return progress == null ? -1f : progress;
    }

    /** Which sending message's upload moved on (the event of topic_message_list_file_upload). */
    public static class ProgressInfo {
        private final long mLocalMessageId;

        ProgressInfo(long localMessageId) {
            mLocalMessageId = localMessageId;
        }

        public int getLocalMessageId() {
            return (int) mLocalMessageId;
        }
    }

    public static class MessageProgress {
        private final long mMsgLocalId;
        private final long mTotal;
        private long mCurrent;
        private float mProgress;

        public MessageProgress(long current, long total, long msgLocalId) {
            mCurrent = current;
            mTotal = total;
            mMsgLocalId = msgLocalId;
            mProgress = total > 0 ? (float) current / total : 0f;
        }

        public long getCurrent() {
            return mCurrent;
        }

        public void setCurrent(long current) {
            mCurrent = current;
        }

        public long getTotal() {
            return mTotal;
        }

        public float getProgress() {
            return mProgress;
        }

        public void setProgress(float progress) {
            mProgress = progress;
        }

        @Override
        public String toString() {
            return "MessageProgress{" + mMsgLocalId + " " + mCurrent + "/" + mTotal + "}";
        }
    }

    /**
     * Sends the file at the path to the conversation as a file message (its name, size and local
     * path); isQrScan tells a file sent by a scan or a tool (logged). False when the conversation
     * or the file is not there.
     */
    public boolean sendFileMessage(long conversationId, String path, boolean isQrScan) {
        java.io.File file = path == null ? null : new java.io.File(path);
        if (file == null || !file.isFile() || conversationOf(conversationId) == null) {
            Logger2.w(TAG, "sendFileMessage", "no file or conversation", conversationId, path, isQrScan);
            return false;
        }
        Logger2.i(TAG, "sendFileMessage", conversationId, path, isQrScan);
        send(conversationId, CONTENT_FILE, MessageNano.toByteArray(fileMessageOf(file)), 0, null);
        return true;
    }

    /** A file message of the local file: its name, size and path. */
    private static WwRichmessage.FileMessage fileMessageOf(java.io.File file) {
        WwRichmessage.FileMessage fileMessage = new WwRichmessage.FileMessage();
        fileMessage.fileName = file.getName().getBytes(StandardCharsets.UTF_8);
        fileMessage.size = file.length();
        fileMessage.url = file.getPath().getBytes(StandardCharsets.UTF_8);
        return fileMessage;
    }

    /**
     * Sends the picture at the path to the conversation as an image message (its name, size,
     * local path and picture size). False when the conversation or the file is not there.
     */
    public boolean sendImage(long conversationId, String path) {
        java.io.File file = path == null ? null : new java.io.File(path);
        if (file == null || !file.isFile() || conversationOf(conversationId) == null) {
            Logger2.w(TAG, "sendImage", "no file or conversation", conversationId, path);
            return false;
        }
        android.graphics.BitmapFactory.Options bounds = new android.graphics.BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(path, bounds);
        Logger2.i(TAG, "sendImage", conversationId, path, bounds.outWidth, bounds.outHeight);
        WwRichmessage.FileMessage fileMessage = fileMessageOf(file);
        fileMessage.width = Math.max(bounds.outWidth, 0);
        fileMessage.height = Math.max(bounds.outHeight, 0);
        send(conversationId, CONTENT_IMAGE, MessageNano.toByteArray(fileMessage), 0, null);
        return true;
    }

    /** A picture that goes as it is, never compressed: a GIF (compressing would stop it moving). */
    public static boolean shouldSendOriginal(String path) {
        return com.tencent.wework.common.utils.FileUtil.isGifFile(path);
    }

    /**
     * Forwards one message: opens the picker of the conversations to forward it to (for the result
     * pendingRequestCode; the data intent's extras go along), then closes the activity when close
     * is set. False when there is no activity or the message is not a message item.
     */
    public static boolean forwardMessageSingle(Activity activity, android.content.Intent data,
            com.tencent.wework.msg.api.IMsgItem message, boolean close, int pendingRequestCode) {
        if (activity == null || !(message instanceof MessageItem)) {
            Logger2.w(TAG, "forwardMessageSingle", "no activity or item", activity, message);
            return false;
        }
        MessageItem item = (MessageItem) message;
        ForwardHelper.getInstance().setForwardItem(item);
        CharSequence summary = item.getBaseForwardSummary();
        if (android.text.TextUtils.isEmpty(summary)) {
            summary = MessageItem.generateForwardSingleMessageSummaryForMulti(item.getConversationId(), item);
        }
        android.content.Intent picker = ContactPickerResult.createForwardIntent(activity, 1, item.getConversationId(),
                item.getLocalId(), String.valueOf(item.getSubId()), "", summary, data, 0, 0);
        activity.startActivityForResult(picker, pendingRequestCode);
        if (close) {
            activity.finish();
        }
        return true;
    }

    /**
     * Sends what is forwarded (items, or the message ForwardHelper holds when null) to every
     * contact the picker returned in data: a picked conversation gets it directly, a picked user in
     * the single chat with them (made when there is none). When the picker was asked for a merged
     * forward (EXTRA_MERGE_FORWARD) the messages go as one chat record; otherwise one by one, and
     * several messages only after the user confirms (ForwardMessagesClickListener). Closes activity
     * when close.
     */
    public static void handleForwardResult(Activity activity, android.content.Intent data, List<MessageItem> items,
            boolean close, int forwardMode) {
        List<MessageItem> messages = items != null ? new ArrayList<>(items) : new ArrayList<>();
        MessageItem held = ForwardHelper.getInstance().getForwardItem();
        if (items == null && held != null) {
            messages.add(held);
        }
        boolean merge = data.getBooleanExtra(EXTRA_MERGE_FORWARD, false);
        Logger2.i(TAG, "handleForwardResult", messages.size(), forwardMode, merge);
        MessageManager manager = getInstance();
        com.tencent.wework.contact.model.ContactItem[] targets = ContactPickerResult.getSelectedContacts(data);
        if (merge) {
            manager.mergeForwardMessages(activity, targets, messages, null);
        } else if (messages.size() > 1 && activity != null) {
            sendToPicked(targets, id -> DialogUtil2.showConfirmDialog(activity, null,
                    AppContext.getString(R.string.forward_messages_one_by_one_confirm, messages.size()),
                    AppContext.getString(R.string.common_send), AppContext.getString(R.string.common_cancel),
                    new ForwardMessagesClickListener(manager, messages, activity, id, 0L, null)));
        } else {
            sendToPicked(targets, id -> {
                for (MessageItem item : messages) {
                    manager.forwardMessage(activity, id, item, 0L, null);
                }
            });
        }
        if (close && activity != null) {
            activity.finish();
        }
    }

    /**
     * Hands each picked contact's conversation id to send: a picked conversation's own, a picked
     * user's single chat (made when there is none). The count of the targets, conversations and users.
     */
    public static int sendToPicked(com.tencent.wework.contact.model.ContactItem[] targets, java.util.function.LongConsumer send) {
        int count = 0;
        for (com.tencent.wework.contact.model.ContactItem target : targets) {
            if (target.mType == 3) {
                send.accept(target.getItemId());
                count++;
            } else if (target.mType == 1 && target.mUser != null) {
                service().CreateConversation("", new com.tencent.weworklocal.foundation.model.User[] {target.mUser}, null, null,
                        false, true, 0, null, (errorCode, conversation, errMsg) -> {
                            if (errorCode == 0 && conversation != null) {
                                send.accept(conversation.getInfo().id);
                            } else {
                                Logger2.w(TAG, "sendToPicked", "no single chat", errorCode, errMsg);
                            }
                        });
                count++;
            }
        }
        return count;
    }

    /**
     * Forwards the message into the conversation through the forward chain (ProgressiveSendCallback:
     * the sensitive-word and permission checks, the media converted for the target's side when the
     * options ask for it, the file check); it shows as sending in the open chat. sendFlags are logged.
     */
    public void forwardMessage(Activity context, long conversationId, MessageItem item, long sendFlags, ForwardOptions options) {
        Conversation conversation = conversationOf(conversationId);
        Message original = item == null ? null : item.getOriginalMessage();
        if (conversation == null || original == null || original.getInfo() == null) {
            Logger2.w(TAG, "forwardMessage", "no conversation or message", conversationId, item);
            return;
        }
        Logger2.i(TAG, "forwardMessage", conversationId, original.getInfo().id, sendFlags, context);
        Message message = outgoing(conversation, original.getInfo().contentType, original.getInfo().content, 0, null);
        ISendMessageCallback result = new SendResultCallback(conversationId, message.getInfo().id);
        service().SendMessage(conversation, message, new ProgressiveSendCallback(result, message, conversation, options, result));
    }

    /**
     * Forwards the messages merged: one chat record (content type 4, a ForwardMessages of each
     * message's type, sender, time and content) to each picked contact; a picked user gets it in the
     * single chat with them, made when there is none (MergeForwardCallback, RichMergeForwardCallback
     * with options).
     */
    public void mergeForwardMessages(Context context, com.tencent.wework.contact.model.ContactItem[] targets,
            List<MessageItem> items, ForwardOptions options) {
        WwRichmessage.ForwardMessages record = new WwRichmessage.ForwardMessages();
        List<WwRichmessage.ForwardMessage> entries = new ArrayList<>();
        for (MessageItem item : items) {
            if (item.getOriginalMessage() != null && item.getOriginalMessage().getInfo() != null) {
                entries.add(toForwardMessage(item.getOriginalMessage().getInfo()));
            }
        }
        record.messages = entries.toArray(new WwRichmessage.ForwardMessage[0]);
        for (com.tencent.wework.contact.model.ContactItem target : targets) {
            if (target.mType == 3) {
                sendForwardMessage(conversationOf(target.getItemId()), record, CONTENT_FORWARD, options, null);
            } else if (target.mType == 1 && target.mUser != null) {
                com.tencent.weworklocal.foundation.model.User[] users = {target.mUser};
                service().CreateConversation("", users, null, null, false, true, 0, null, options == null
                        ? new MergeForwardCallback(this, record, CONTENT_FORWARD, null, context, users)
                        : new RichMergeForwardCallback(options, record, CONTENT_FORWARD, null, context, users));
            }
        }
    }

    /** One message as an entry of a chat record: its type, sender, time and content (as QuotableMessageItem reads it back). */
    private static WwRichmessage.ForwardMessage toForwardMessage(WwMessage.Message info) {
        WwRichmessage.ForwardMessage entry = new WwRichmessage.ForwardMessage();
        entry.contenttype = info.contentType;
        entry.uin = info.sender;
        entry.time = info.sendTime;
        if (info.extraContent != null) {
            entry.extraDatas = MessageNano.toByteArray(info.extraContent);
        }
        int type = info.contentType;
        try {
            if (MessageItem.isTextMessage(type)) {
                entry.setExtension(WwRichmessage.rICHMESSAGE, WwRichmessage.RichMessage.parseFrom(info.content));
            } else if (MessageItem.isImageMessage(type) || MessageItem.isFileMessage(type) || MessageItem.isVoiceMessage(type)) {
                entry.setExtension(WwRichmessage.fILEMESSAGE, WwRichmessage.FileMessage.parseFrom(info.content));
            } else if (MessageItem.isForwardMessage(type)) {
                entry.setExtension(WwRichmessage.fORWARDMESSAGES, WwRichmessage.ForwardMessages.parseFrom(info.content));
            } else if (MessageItem.isLink(type) || MessageItem.isWeAppMessage(type)) {
                entry.setExtension(WwRichmessage.lINKMESSAGE, WwRichmessage.LinkMessage.parseFrom(info.content));
            } else if (MessageItem.isLocation(type)) {
                entry.setExtension(WwRichmessage.lOCATIONMESSAGE, WwRichmessage.LocationMessage.parseFrom(info.content));
            } else if (MessageItem.isDynamicExpression(type)) {
                entry.setExtension(WwRichmessage.eMOTIONMESSAGE, WwRichmessage.EmotionMessage.parseFrom(info.content));
            } else if (MessageItem.isVideoMessage(type)) {
                entry.setExtension(WwRichmessage.vIDEOMESSAGE, WwRichmessage.VideoMessage.parseFrom(info.content));
            } else {
                WwRichmessage.BytesMessage bytes = new WwRichmessage.BytesMessage();
                bytes.content = info.content;
                entry.setExtension(WwRichmessage.bYTEMESSAGES, bytes);
            }
        } catch (com.google.protobuf.nano.InvalidProtocolBufferNanoException e) {
            Logger2.w(TAG, "toForwardMessage", type, e);
        }
        return entry;
    }

    /**
     * Sends the forward content (of content type forwardType) into the conversation through the
     * forward chain (ForwardSendCallback); the callback, or the open chat when null, hears the result.
     */
    public static void sendForwardMessage(Conversation conversation, MessageNano content, int forwardType,
            ForwardOptions options, ISendMessageCallback callback) {
        if (conversation == null) {
            Logger2.w(TAG, "sendForwardMessage", "no conversation", forwardType);
            return;
        }
        MessageManager manager = getInstance();
        Message message = manager.outgoing(conversation, forwardType, MessageNano.toByteArray(content), 0, null);
        ISendMessageCallback result = callback != null ? callback
                : manager.new SendResultCallback(conversation.getInfo().id, message.getInfo().id);
        service().SendMessagesSerial(conversation, new Message[] {message},
                new ForwardSendCallback(result, message, conversation, options, result));
    }

    /** Sends the rich message (a text the user added to a forward) into the conversation; nothing when null. */
    public static void sendRichMessage(long conversationId, WwRichmessage.RichMessage richMessage, ForwardOptions options,
            ISendMessageCallback callback) {
        if (richMessage != null) {
            getInstance().send(conversationId, CONTENT_TEXT, MessageNano.toByteArray(richMessage), 0, null);
        }
    }

    /**
     * How a forward goes out: enterprise marks a target on the enterprise side (a SaaS-side target
     * otherwise), so MessageConvertUtil converts the message's media when the target is on the other
     * side; useConvertedMessage sends the converted message; the rich message (a text the user adds)
     * follows the forward; url and filePath: a picture already uploaded or on disk.
     */
    public static class ForwardOptions {
        public boolean enterprise;
        public boolean useConvertedMessage;
        public String url;
        public String filePath;
        private WwRichmessage.RichMessage mRichMessage;
        private boolean mHasRichMessage;

        public WwRichmessage.RichMessage getRichMessage() {
            return mRichMessage;
        }

        public void setRichMessage(WwRichmessage.RichMessage richMessage) {
            mRichMessage = richMessage;
        }

        public void setHasRichMessage(boolean hasRichMessage) {
            mHasRichMessage = hasRichMessage;
        }
    }

    /**
     * Points the video or file message at the converted media: its url (and a video's preview
     * picture, when given), written back into the message's content.
     */
    public static void setMediaUrls(Message message, String url, String previewUrl) {
        WwMessage.Message info = message.getInfo();
        try {
            if (MessageItem.isVideoMessage(info.contentType)) {
                WwRichmessage.VideoMessage video = WwRichmessage.VideoMessage.parseFrom(info.content);
                setMediaUrls(video, info.contentType, url, previewUrl);
                info.content = MessageNano.toByteArray(video);
            } else {
                WwRichmessage.FileMessage file = WwRichmessage.FileMessage.parseFrom(info.content);
                setFileUrlByType(file, info.contentType, url);
                info.content = MessageNano.toByteArray(file);
            }
        } catch (com.google.protobuf.nano.InvalidProtocolBufferNanoException e) {
            Logger2.w(TAG, "setMediaUrls", info.contentType, e);
        }
    }

    public static void setMediaUrls(WwRichmessage.VideoMessage video, int contentType, String url, String previewUrl) {
        video.url = url == null ? new byte[0] : url.getBytes(StandardCharsets.UTF_8);
        if (previewUrl != null) {
            video.previewImgUrl = previewUrl.getBytes(StandardCharsets.UTF_8);
        }
    }

    public static void setFileUrl(WwRichmessage.FileMessage file, String url) {
        file.url = url == null ? new byte[0] : url.getBytes(StandardCharsets.UTF_8);
    }

    public static void setImageUrl(WwRichmessage.FileMessage file, String url) {
        setFileUrl(file, url);
    }

    /** A picture's or a file's url, by the message's content type. */
    public static void setFileUrlByType(WwRichmessage.FileMessage file, int contentType, String url) {
        if (MessageItem.isImageMessage(contentType)) {
            setImageUrl(file, url);
        } else {
            setFileUrl(file, url);
        }
    }

    /** Logs the long-pressed message of the shown list (for debugging). */
    public static void onMessageLongClicked(long localId, int subId) {
        MessageManager manager = getInstance();
        MessageItem item = manager.getMessageItem(manager.mConversationId, localId, subId);
        Logger2.d(TAG, "onMessageLongClicked", localId, subId,
                item == null || item.getOriginalMessage() == null ? null : item.getOriginalMessage());
    }

    /** Tells the user that the quoted message is not there any more. */
    public static void showOriginalMessageNotFound(Activity activity) {
        DialogUtil2.showAlert(activity, null, AppContext.getString(R.string.message_list_original_message_not_found),
                AppContext.getString(R.string.common_ok), null);
    }

    /**
     * Whether messages may be forwarded into the conversation: the user is in it, it is not
     * dismissed and it is not read-only. When not, the user is told.
     */
    public static boolean canForwardTo(Context context, long conversationId) {
        ConversationManager manager = ConversationManager.getInstance();
        Conversation2 conversation = manager.getConversation(conversationId);
        if (conversation != null && !conversation.isDismissed() && !manager.isReadOnlyConversation(conversationId)) {
            return true;
        }
        Logger2.w(TAG, "canForwardTo refused", conversationId, context);
        ToastUtil.showToast(R.string.forward_target_unavailable, 0);
        return false;
    }
}
