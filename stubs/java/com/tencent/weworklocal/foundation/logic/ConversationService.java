// Stand-in for the native core's ConversationService (outside code): the signed-in user's
// conversations and messages over the in-memory message store (wwcore.Chats); every result comes
// back through the app's callback on the main looper.
package com.tencent.weworklocal.foundation.logic;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.msg.model.RichTextMessageItem;
import com.tencent.weworklocal.foundation.callback.DecryptConvMessageCallback;
import com.tencent.weworklocal.foundation.callback.DecryptMsgCallback;
import com.tencent.weworklocal.foundation.callback.GetConversationQRCodeCallback;
import com.tencent.weworklocal.foundation.callback.IAddMessageAlertCallback;
import com.tencent.weworklocal.foundation.callback.ICancelMessageAlertCallback;
import com.tencent.weworklocal.foundation.callback.ICharRuleResultCallback;
import com.tencent.weworklocal.foundation.callback.ICheckChatPermissionCallback;
import com.tencent.weworklocal.foundation.callback.ICommonBooleanCallback;
import com.tencent.weworklocal.foundation.callback.ICommonCallback;
import com.tencent.weworklocal.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;
import com.tencent.weworklocal.foundation.callback.ICommonResultDataCallback;
import com.tencent.weworklocal.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.weworklocal.foundation.callback.IConversationListCallback;
import com.tencent.weworklocal.foundation.model.pb.LocalJNI;
import com.tencent.weworklocal.foundation.callback.ICoversationOperateCallback;
import com.tencent.weworklocal.foundation.callback.ICreateConversationCallback;
import com.tencent.weworklocal.foundation.callback.IDismissConversationCallback;
import com.tencent.weworklocal.foundation.callback.IExitConversationCallback;
import com.tencent.weworklocal.foundation.callback.IGetHistoryMessageCallback;
import com.tencent.weworklocal.foundation.callback.IGetNewerMessageCallback;
import com.tencent.weworklocal.foundation.callback.IGetRecentSearchDatasCallback;
import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.callback.IHideConversationCallback;
import com.tencent.weworklocal.foundation.callback.ILocalSendMessageCallback;
import com.tencent.weworklocal.foundation.callback.IModifyConversationNameCallback;
import com.tencent.weworklocal.foundation.callback.IPickMessageCallback;
import com.tencent.weworklocal.foundation.callback.IRemoveMembersCallback;
import com.tencent.weworklocal.foundation.callback.IRevokeMessageCallback;
import com.tencent.weworklocal.foundation.callback.ISearchConversationCallback;
import com.tencent.weworklocal.foundation.callback.ISearchMessageCallback;
import com.tencent.weworklocal.foundation.callback.ISearchUserCallback;
import com.tencent.weworklocal.foundation.callback.ISearchUserCallback2;
import com.tencent.weworklocal.foundation.callback.ISendMessageCallback;
import com.tencent.weworklocal.foundation.callback.ISetConversationTopCallback;
import com.tencent.weworklocal.foundation.callback.ISetShieldCallback;
import com.tencent.weworklocal.foundation.callback.ISuccessCallback;
import com.tencent.weworklocal.foundation.callback.IVoipRuleResultCallback;
import com.tencent.weworklocal.foundation.callback.SetConversationOpenCallback;
import com.tencent.weworklocal.foundation.common.NativeHandleHolder;
import com.tencent.weworklocal.foundation.observer.IConversationListObserver;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.tencent.weworklocal.foundation.model.pb.WwUser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import wwcore.ChatModels;
import wwcore.Chats;
import wwcore.Core;
import wwcore.CoreData;
import wwcore.Org;

public class ConversationService extends NativeHandleHolder {

    public static final int SYNC_STATE_NONE = Core.ProfileState.SYNC_NONE;
    public static final int SYNC_STATE_DONE = Core.ProfileState.SYNC_DONE;
    public static final int SYNC_STATE_RUNNING = Core.ProfileState.SYNC_RUNNING;

    /** QR code operations: turn the group's join code off, on, or make a new one. */
    public static final int QRCODE_DISABLE = 0;
    public static final int QRCODE_ENABLE = 1;
    public static final int QRCODE_RESET = 2;

    private static final SecureRandom RANDOM = new SecureRandom();

    protected ConversationService(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /** The current profile's service, looked up on every call. */
    public static ConversationService getService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService();
    }

    private Core.ProfileState profile() {
        return Core.get().lookup(mNativeHandle, Core.ProfileState.class);
    }

    /** The signed-in user; 0 for the temporary profile, which has no conversations. */
    private long vid() {
        Core.ProfileState p = profile();
        return p.account == null ? 0L : p.account.vid;
    }

    private static Chats chats() {
        return Chats.get();
    }

    private Chats.Conv conv(Conversation c) {
        return chats().conv(vid(), ChatModels.convId(c));
    }

    private Conversation model(Chats.Conv c) {
        return c == null ? null : ChatModels.conversation(c, vid());
    }

    private static void post(Runnable task) {
        Core.get().postToMain(task);
    }

    private static String error(int code) {
        switch (code) {
            case Chats.ERR_NOT_LOGIN:
                return "未登录";
            case Chats.ERR_NO_CONVERSATION:
                return "会话不存在";
            case Chats.ERR_NO_MESSAGE:
                return "消息不存在";
            case Chats.ERR_NOT_SENDER:
                return "只能撤回自己发送的消息";
            case Chats.ERR_REVOKE_EXPIRED:
                return "消息已超过可撤回时间";
            case Chats.ERR_NOT_OWNER:
                return "仅群主可操作";
            case Chats.ERR_BAD_ARGUMENT:
                return "参数错误";
            case Chats.ERR_NO_USER:
                return "成员不在企业通讯录中";
            case Chats.ERR_UNSUPPORTED:
                return "不支持此操作";
            default:
                return "";
        }
    }

    // ---- sync ----

    private final List<IConversationListObserver> mListObservers = new CopyOnWriteArrayList<>();

    /** The observer hears sync-state changes and new conversations, on the main looper. */
    public void AddObserver(IConversationListObserver observer) {
        if (observer != null && !mListObservers.contains(observer)) {
            mListObservers.add(observer);
        }
    }

    public void RemoveObserver(IConversationListObserver observer) {
        mListObservers.remove(observer);
    }

    private void setSyncState(Core.ProfileState profile, int state) {
        int old = profile.conversationSyncState();
        profile.setConversationSyncState(state);
        if (old != state) {
            for (IConversationListObserver observer : mListObservers) {
                observer.OnSyncStateChanged(old, state);
            }
        }
    }

    /** How long a sync with the server takes, in ms. */
    public static final long SYNC_MILLIS = 1000L;

    /** 0 = not synced, 2 = syncing, 1 = synced. */
    public int GetSyncState() {
        return profile().conversationSyncState();
    }

    /**
     * Syncs the signed-in profile's conversations: the state goes to syncing now and, once the
     * server's waiting messages are in, to synced on the main looper after SYNC_MILLIS. The
     * temporary profile has nothing to sync.
     */
    public void Sync() {
        final Core.ProfileState profile = profile();
        if (!profile.isLogined()) {
            return;
        }
        setSyncState(profile, SYNC_STATE_RUNNING);
        Core.get().postToMainDelayed(() -> {
            chats().syncFromServer();
            setSyncState(profile, SYNC_STATE_DONE);
        }, SYNC_MILLIS);
    }

    /** The sync of the SaaS deployment's conversations: this stand-in's one server is synced by {@link #Sync()}. */
    public void SyncForSaas() {
    }

    /** Fetches the conversation list from the server again: a new sync (the callback may be null). */
    public void FetchSessionList(ICommonCallback callback) {
        Sync();
        if (callback != null) {
            final int code = profile().isLogined() ? 0 : Chats.ERR_NOT_LOGIN;
            post(() -> callback.call(code, 0L, 0L, null));
        }
    }

    /** The conversation list: pinned first, then the most recently active; hidden ones left out. */
    public void GetConversationList(final IConversationListCallback callback) {
        final long vid = vid();
        final Conversation[] list = vid == 0L ? new Conversation[0]
                : ChatModels.conversations(chats().list(vid), vid);
        post(() -> callback.onResult(vid == 0L ? Chats.ERR_NOT_LOGIN : 0, list));
    }

    /** The conversations of the list matching one of the keys (type and server id). */
    public void GetConversationListByKey(LocalJNI.ConversationKeyList keys, final IConversationListCallback callback) {
        final long vid = vid();
        List<Conversation> found = new ArrayList<>();
        if (vid != 0L && keys != null && keys.converationKeyList != null) {
            for (Conversation c : ChatModels.conversations(chats().list(vid), vid)) {
                for (LocalJNI.ConversationKey key : keys.converationKeyList) {
                    if (key.remoteId == c.getRemoteId() && key.type == c.getInfo().type) {
                        found.add(c);
                        break;
                    }
                }
            }
        }
        final Conversation[] list = found.toArray(new Conversation[0]);
        post(() -> callback.onResult(vid == 0L ? Chats.ERR_NOT_LOGIN : 0, list));
    }

    // ---- creating ----

    /**
     * Checks that the users may be chatted with: each must be a user of the corp. On success the
     * callback gets the users back as the core knows them.
     */
    public void checkChatPermission(ArrayList<User> users, int scene, final ICheckChatPermissionCallback callback) {
        final Org org = Core.get().org();
        final List<User> checked = new ArrayList<>();
        StringBuilder missing = new StringBuilder();
        for (User u : users) {
            CoreData.OrgUser found = u == null ? null : org.user(u.getRemoteId());
            if (found == null) {
                missing.append(missing.length() == 0 ? "" : ",").append(u == null ? 0L : u.getRemoteId());
            } else {
                checked.add(wwcore.OrgModels.user(found));
            }
        }
        final int code = missing.length() == 0 ? 0 : Chats.ERR_NO_USER;
        final String msg = code == 0 ? "" : error(code) + ": " + missing;
        final User[] result = code == 0 ? checked.toArray(new User[0]) : new User[0];
        post(() -> callback.onResult(code, msg, result));
    }

    /**
     * The chat rules for the vids (chat apply): in this core nobody needs a chat apply, and a vid
     * that is no user of the org is denied (as checkChatPermission refuses it).
     */
    public void nativeCheckUserChatApply(long[] vids, final ICharRuleResultCallback callback) {
        final Org org = Core.get().org();
        List<Long> denied = new ArrayList<>();
        for (long vid : vids) {
            if (org.user(vid) == null) {
                denied.add(vid);
            }
        }
        final long[] denyVids = new long[denied.size()];
        for (int i = 0; i < denyVids.length; i++) {
            denyVids[i] = denied.get(i);
        }
        post(() -> callback.onResult(0, denyVids, new long[0]));
    }

    /** Whether chatting with the user needs a chat apply first: in this core nobody needs one. */
    public boolean CheckUserNeedChatApply(User user) {
        return false;
    }

    /** The call rule for the user: no apply needed; denied when the user is no user of the org. */
    public void CheckUserChatApplyForVoip(User user, final IVoipRuleResultCallback callback) {
        final boolean deny = Core.get().org().user(user.getRemoteId()) == null;
        post(() -> callback.onResult(0, false, deny));
    }

    /**
     * Creates a conversation of the signed-in user with the users: one other user gives the single
     * chat with them (found again if it exists), more a group owned by the creator. The file
     * assistant is the user's conversation with itself. The callback gets the new conversation.
     */
    public void CreateConversation(String name, User[] users, Conversation conversation, byte[] bArr,
            boolean isFileAssistant, boolean immediately, int budiness, int[] iArr,
            final ICommonConversationOperateCallback callback) {
        create(name, users, isFileAssistant, callback);
    }

    /** Creates the conversation once the members have been checked. */
    public void OnCreateConversation(String name, User[] users, ICommonConversationOperateCallback callback) {
        create(name, users, false, callback);
    }

    private void create(String name, User[] users, boolean isFileAssistant,
            final ICommonConversationOperateCallback callback) {
        final long vid = vid();
        List<Long> ids = ChatModels.userIds(users);
        ids.remove(vid);
        int code = 0;
        Chats.Conv created = null;
        if (vid == 0L) {
            code = Chats.ERR_NOT_LOGIN;
        } else if (ids.isEmpty() && !isFileAssistant) {
            code = Chats.ERR_BAD_ARGUMENT;
        } else {
            for (Long id : ids) {
                if (Core.get().org().user(id) == null) {
                    code = Chats.ERR_NO_USER;
                }
            }
            if (code == 0) {
                created = chats().create(vid, name, ids);
            }
        }
        final int result = code;
        final Conversation model = model(created);
        post(() -> {
            callback.onResult(result, model, error(result));
            if (result == 0) {
                for (IConversationListObserver observer : mListObservers) {
                    observer.onAddConversations(new Conversation[] {model});
                }
            }
        });
    }

    // ---- messages ----

    /**
     * Sends the message: it is stored, the callback hears progress and then the sent message; a
     * muted sender hears Chats.ERR_FORBIDDEN_ALL / ERR_FORBIDDEN_PERSON and nothing is stored.
     */
    public void SendMessage(final Conversation conversation, final Message message, final ISendMessageCallback callback) {
        final Chats.Conv c = conv(conversation);
        if (c == null) {
            post(() -> callback.onResult(vid() == 0L ? Chats.ERR_NOT_LOGIN : Chats.ERR_NO_CONVERSATION, conversation, message));
            return;
        }
        final int refused = chats().sendRefusal(c, vid());
        if (refused != 0) {
            post(() -> callback.onResult(refused, conversation, message));
            return;
        }
        final Chats.Msg m = chats().send(c, vid(), ChatModels.contentType(message), ChatModels.content(message),
                ChatModels.extras(message));
        ChatModels.keepSent(m, message.getInfo());
        final Message sent = ChatModels.message(m);
        final Conversation model = model(c);
        post(() -> {
            callback.onProgress(sent, m.content.length, m.content.length);
            callback.onResult(0, model, sent);
        });
    }

    /**
     * Sends the message the local way: a muted sender is refused as by the other SendMessage; then,
     * before it goes out, onBeforeNet(0, ...) asks the app: 1 refuses it (ERR_REFUSED), 0 (the code
     * the core gave) sends it, as is or, with data, the serialized WwMessage.Message given instead;
     * any other answer stops the send with that code.
     */
    public void SendMessage(final Conversation conversation, final Message message, final ILocalSendMessageCallback callback) {
        final Chats.Conv c = conv(conversation);
        if (c == null) {
            post(() -> callback.onResult(vid() == 0L ? Chats.ERR_NOT_LOGIN : Chats.ERR_NO_CONVERSATION, conversation, message));
            return;
        }
        final int refused = chats().sendRefusal(c, vid());
        if (refused != 0) {
            post(() -> callback.onResult(refused, conversation, message));
            return;
        }
        final long vid = vid();
        post(() -> callback.onBeforeNet(0, conversation, message, (code, data) -> {
            int contentType = ChatModels.contentType(message);
            byte[] content = ChatModels.content(message);
            byte[] extras = ChatModels.extras(message);
            WwMessage.Message sentInfo = message.getInfo();
            if (code == 1) {
                post(() -> callback.onResult(Chats.ERR_REFUSED, conversation, message));
                return;
            }
            if (code == 0 && data != null && data.length > 0) {
                try {
                    WwMessage.Message replaced = WwMessage.Message.parseFrom(data);
                    contentType = replaced.contentType;
                    content = replaced.content;
                    extras = ChatModels.extrasBytes(replaced.extras);
                    sentInfo = replaced;
                } catch (InvalidProtocolBufferNanoException e) {
                    post(() -> callback.onResult(Chats.ERR_BAD_ARGUMENT, conversation, message));
                    return;
                }
            } else if (code != 0) {
                post(() -> callback.onResult(code, conversation, message));
                return;
            }
            Chats.Msg m = chats().send(c, vid, contentType, content, extras);
            ChatModels.keepSent(m, sentInfo);
            Message sent = ChatModels.message(m);
            Conversation model = ChatModels.conversation(c, vid);
            post(() -> {
                callback.onProgress(sent, m.content.length, m.content.length);
                callback.onResult(0, model, sent);
            });
        }));
    }

    /** Whether the text of the message holds one of the corp's sensitive words (the callback on the main looper). */
    public void CheckMessageMatchSensitiveWords(WwMessage.Message info, final ICommonBooleanCallback callback) {
        String text = info == null || info.content == null || info.contentType != Chats.CONTENT_TEXT ? ""
                : RichTextMessageItem.textOf(info.content);
        boolean found = false;
        for (String word : Core.get().data().sensitiveWords) {
            found |= Chats.matches(text, word);
        }
        final boolean match = found;
        post(() -> callback.onResult(match));
    }

    /** Sends a failed message again: a new copy is stored. */
    public void ReSendMessage(Conversation conversation, Message message, ISendMessageCallback callback) {
        SendMessage(conversation, message, callback);
    }

    /** Sends the messages one after the other; the callback hears each. */
    public void SendMessagesSerial(Conversation c, Message[] ms, ISendMessageCallback callback) {
        for (Message m : ms) {
            SendMessage(c, m, callback);
        }
    }

    public void SendMessagesSerial(Conversation c, Message[] ms, ILocalSendMessageCallback callback) {
        for (Message m : ms) {
            SendMessage(c, m, callback);
        }
    }

    /** Stores a message in the conversation that only this device shows (a tip, no sending). */
    public void addLocalMessage(Conversation conversation, Message message) {
        Chats.Conv c = conv(conversation);
        if (c != null && message != null) {
            chats().addLocal(c, vid(), ChatModels.contentType(message), ChatModels.content(message));
        }
    }

    /**
     * Up to a page of messages older than ms (the newest page when ms is null), oldest first. A
     * revoked message is returned without content.
     */
    public void GetHistoryMessage(Conversation conversation, Message ms, int flags, boolean forRecall,
            final IGetHistoryMessageCallback callback) {
        final Chats.Conv c = conv(conversation);
        if (c == null) {
            post(() -> callback.onResult(Chats.ERR_NO_CONVERSATION, new Message[0]));
            return;
        }
        final Message[] list = ChatModels.messages(chats().history(c, vid(), ChatModels.msgId(ms)));
        post(() -> callback.onResult(0, list));
    }

    /** The messages newer than the given one. */
    public void GetNewerMessageListByMsg(Conversation conversation, long svrId, long localId,
            final IGetNewerMessageCallback callback) {
        final Chats.Conv c = conv(conversation);
        if (callback == null) {
            return;
        }
        if (c == null) {
            post(() -> callback.onResult(Chats.ERR_NO_CONVERSATION, conversation, new Message[0]));
            return;
        }
        long anchor = localId;
        if (anchor == 0L && svrId != 0L) {
            Chats.Msg m = chats().msg(svrId);
            anchor = m == null ? 0L : m.id;
        }
        final Message[] list = ChatModels.messages(chats().newer(c, vid(), anchor));
        final Conversation model = model(c);
        post(() -> callback.onResult(0, model, list));
    }

    /** Deletes the message from the user's own history. */
    public void DeleteMsg(Conversation c, Message ms) {
        Chats.Conv conv = conv(c);
        if (conv != null) {
            conv.seat(vid()).deleted.add(ChatModels.msgId(ms));
        }
    }

    public void DeleteMsg(Conversation c, Message[] mArr, final ICommonResultCallback callback) {
        Chats.Conv conv = conv(c);
        if (conv != null) {
            for (Message m : mArr) {
                conv.seat(vid()).deleted.add(ChatModels.msgId(m));
            }
        }
        final int code = conv == null ? Chats.ERR_NO_CONVERSATION : 0;
        post(() -> callback.onResult(code));
    }

    /** Clears the conversation's history for the user. */
    public void ClearConvMsgs(Conversation c, final ICommonResultCallback callback) {
        Chats.Conv conv = conv(c);
        if (conv != null) {
            for (Chats.Msg m : conv.messages) {
                conv.seat(vid()).deleted.add(m.id);
            }
            conv.seat(vid()).unread = 0;
        }
        final int code = conv == null ? Chats.ERR_NO_CONVERSATION : 0;
        post(() -> callback.onResult(code));
    }

    /** Revokes the user's own message; the callback gets it back in its revoked state. */
    public void RevokeMessage(Message ms, final IRevokeMessageCallback callback) {
        Chats.Msg m = chats().msg(ChatModels.msgId(ms));
        final int code = vid() == 0L ? Chats.ERR_NOT_LOGIN
                : m == null || chats().conv(vid(), m.convId) == null ? Chats.ERR_NO_MESSAGE : chats().revoke(vid(), m);
        final Message result = code == 0 ? ChatModels.message(m) : ms;
        post(() -> callback.onResult(code, result));
    }

    /** Revokes a message after its receipt was acknowledged; the same rules. */
    public void RevokeMessageByAck(Message ms, IRevokeMessageCallback callback) {
        RevokeMessage(ms, callback);
    }

    /** Acknowledges a received message: the conversation's unread count drops to what is newer. */
    public void SendAck(Message message) {
        Chats.Msg m = chats().msg(ChatModels.msgId(message));
        Chats.Conv c = m == null ? null : chats().conv(vid(), m.convId);
        if (c != null) {
            int newer = 0;
            for (Chats.Msg each : c.messages) {
                if (each.id > m.id && each.sender != vid()) {
                    newer++;
                }
            }
            c.seat(vid()).unread = Math.min(c.seat(vid()).unread, newer);
        }
    }

    /**
     * The members of the message's conversation other than its sender who have read it (read) or
     * not yet (!read). A member has read it when it is not among the newest seat(member).unread
     * messages sent by others (SendAck and MarkReaded lower that count).
     */
    public void GetMessageReadUsers(Message message, boolean read, final IGetUserByIdCallback callback) {
        Chats.Msg m = chats().msg(ChatModels.msgId(message));
        Chats.Conv c = m == null ? null : chats().conv(vid(), m.convId);
        final Org org = Core.get().org();
        final List<User> users = new ArrayList<>();
        if (c != null) {
            for (Long member : c.members) {
                if (member == m.sender) {
                    continue;
                }
                int newer = 0;
                for (Chats.Msg each : c.messages) {
                    if (each.id > m.id && each.sender != member) {
                        newer++;
                    }
                }
                if ((newer >= c.seat(member).unread) == read) {
                    CoreData.OrgUser found = org.user(member);
                    WwUser.User info = new WwUser.User();
                    info.remoteId = member;
                    users.add(found != null ? wwcore.OrgModels.user(found) : new User(info));
                }
            }
        }
        final int code = c == null ? Chats.ERR_NO_MESSAGE : 0;
        final User[] result = users.toArray(new User[0]);
        post(() -> callback.onResult(code, result));
    }

    /** Marks the conversation read up to its newest message. */
    public void MarkReaded(Conversation c) {
        markRead(c);
    }

    /** The same; resetUnread (dropping a "marked unread" flag) changes nothing more here. */
    public void MarkReaded(Conversation c, boolean resetUnread) {
        markRead(c);
    }

    private void markRead(Conversation c) {
        Chats.Conv conv = conv(c);
        if (conv != null) {
            conv.seat(vid()).unread = 0;
        }
    }

    /** Marks the messages handled (e.g. approval cards acted on). */
    public void MarkMessageHandled(Conversation conversation, Message[] messages) {
        Chats.Conv conv = conv(conversation);
        if (conv != null) {
            for (Message m : messages) {
                conv.seat(vid()).handled.add(ChatModels.msgId(m));
            }
        }
    }

    public void ClearConversationUnreadReachedClockCount(Conversation conversation) {
        markRead(conversation);
    }

    /** Saves (or with null clears) the user's draft in the conversation. */
    public void SaveDraft(Conversation c, Message saveDraft) {
        Chats.Conv conv = conv(c);
        if (conv != null) {
            conv.seat(vid()).draft = saveDraft == null ? null
                    : new Chats.Msg(0L, conv.id, vid(), ChatModels.contentType(saveDraft), ChatModels.content(saveDraft), chats().now());
        }
    }

    /** Pins a message at the top of the group for all members. */
    public void SetTopMessage(Conversation c, Message ms, final ISuccessCallback callback) {
        Chats.Conv conv = conv(c);
        Chats.Msg m = chats().msg(ChatModels.msgId(ms));
        final int code = conv == null ? Chats.ERR_NO_CONVERSATION
                : m == null || m.convId != conv.id || m.isRevoked() ? Chats.ERR_NO_MESSAGE : 0;
        if (code == 0) {
            conv.topMessageId = m.id;
            conv.topMessageBy = vid();
        }
        post(() -> callback.onResult(code));
    }

    public void GetTopMessage(Conversation c, final IPickMessageCallback callback) {
        Chats.Conv conv = conv(c);
        final Chats.Msg m = conv == null || conv.topMessageId == 0L ? null : chats().msg(conv.topMessageId);
        final int code = conv == null ? Chats.ERR_NO_CONVERSATION : m == null ? Chats.ERR_NO_MESSAGE : 0;
        final Message result = ChatModels.message(m);
        if (result != null) {
            if (result.getInfo().extras == null) {
                result.getInfo().extras = new com.tencent.weworklocal.foundation.model.pb.WwMessage.MessageExtras();
            }
            result.getInfo().extras.topMsgCreatorId = conv.topMessageBy;
        }
        post(() -> callback.onResult(code, result));
    }

    public boolean HasTopMessage(Conversation c) {
        Chats.Conv conv = conv(c);
        return conv != null && conv.topMessageId != 0L;
    }

    /** The group notice is removed from the top of the conversation. */
    public void CancelTopNotice(Conversation conversation) {
        Chats.Conv conv = conv(conversation);
        if (conv != null) {
            conv.notice = "";
        }
    }

    /** Sets the group notice (its text is the rich message's serialized form). */
    public void SetGroupNotification(Conversation conversation, WwRichmessage.RichMessage richMessage,
            final ICoversationOperateCallback callback) {
        final Chats.Conv conv = conv(conversation);
        if (conv != null && richMessage != null) {
            conv.notice = new String(com.google.protobuf.nano.MessageNano.toByteArray(richMessage), StandardCharsets.ISO_8859_1);
        }
        final int code = conv == null ? Chats.ERR_NO_CONVERSATION : 0;
        final Conversation model = model(conv);
        post(() -> callback.onResult(code, model));
    }

    /** A reminder about a message at the date. */
    public void AddMessageAlert(Conversation conversation, Message message, Date date, String str,
            final IAddMessageAlertCallback callback) {
        Chats.Conv conv = conv(conversation);
        final int code = conv == null ? Chats.ERR_NO_CONVERSATION : date == null ? Chats.ERR_BAD_ARGUMENT : 0;
        if (code == 0) {
            conv.seat(vid()).alerts.put(ChatModels.msgId(message), date.getTime());
        }
        post(() -> callback.onResult(code));
    }

    public void CancelMessageAlert(Message message, long localId, final ICancelMessageAlertCallback callback) {
        Chats.Msg m = chats().msg(ChatModels.msgId(message));
        Chats.Conv conv = m == null ? null : chats().conv(vid(), m.convId);
        final int code = conv == null || conv.seat(vid()).alerts.remove(m.id) == null ? Chats.ERR_NO_MESSAGE : 0;
        post(() -> callback.onResult(code));
    }

    /**
     * Turns a voice message into its text: the message's extras get the text state (3 done with
     * the recognized text, 4 failed when nothing was made out), in the store and in the message
     * given, which stands for the core's message as the app holds it.
     */
    public void TranslateVoiceText(Message message, boolean needClientTrans, final IPickMessageCallback callback) {
        Chats.Msg m = chats().msg(ChatModels.msgId(message));
        if (m != null) {
            WwMessage.MessageExtras extras = message.getInfo().extras != null ? message.getInfo().extras : new WwMessage.MessageExtras();
            extras.voiceTextInfo = new WwMessage.VoiceTransInfo();
            extras.voiceTextInfo.voiceid = String.valueOf(m.remoteId).getBytes(StandardCharsets.UTF_8);
            extras.voiceTextInfo.state = m.voiceText.isEmpty() ? 4 : 3;
            extras.voiceTextInfo.transText = m.voiceText.getBytes(StandardCharsets.UTF_8);
            m.extras = ChatModels.extrasBytes(extras);
            m.voiceTextShown = true;
            message.getInfo().extras = extras;
        }
        final int code = m == null ? Chats.ERR_NO_MESSAGE : 0;
        post(() -> callback.onResult(code, message));
    }

    public void TranslateVoiceText(String id, byte[] bArr, long l, final ICommonResultDataCallback callback) {
        post(() -> callback.onResult(Chats.ERR_UNSUPPORTED, null));
    }

    /** Folds the voice text of the message away again. */
    public void CollapseVoiceText(Message message, final IPickMessageCallback callback) {
        Chats.Msg m = chats().msg(ChatModels.msgId(message));
        if (m != null) {
            m.voiceTextShown = false;
        }
        final int code = m == null ? Chats.ERR_NO_MESSAGE : 0;
        final Message result = m == null ? message : ChatModels.message(m);
        post(() -> callback.onResult(code, result));
    }

    /** Messages whose app info is the given one, sent in the time range; the newest is picked. */
    public void GetMessageByAppInfo(String appInfo, long oldestTime, long newestTime, boolean fromRemote,
            final IPickMessageCallback callback) {
        Chats.Msg found = null;
        for (Chats.Conv c : chats().list(vid())) {
            for (Chats.Msg m : chats().visible(c, vid())) {
                if (appInfo != null && appInfo.equals(m.appInfo) && m.sendTime >= oldestTime
                        && (newestTime == 0L || m.sendTime <= newestTime) && (found == null || m.id > found.id)) {
                    found = m;
                }
            }
        }
        final int code = found == null ? Chats.ERR_NO_MESSAGE : 0;
        final Message result = ChatModels.message(found);
        if (callback != null) {
            post(() -> callback.onResult(code, result));
        }
    }

    /** The stored message with its app info filled in. */
    public void GetMessageWithAppInfo(Message message, final IPickMessageCallback callback) {
        Chats.Msg m = chats().msg(ChatModels.msgId(message));
        final int code = m == null ? Chats.ERR_NO_MESSAGE : 0;
        final Message result = m == null ? message : ChatModels.message(m);
        if (callback != null) {
            post(() -> callback.onResult(code, result));
        }
    }

    /** Resends a file that failed to go out of the session; the file message is sent again. */
    public void ResendOutFileMsg(long localSessionId, WwRichmessage.OutFileSendFailMsg outFileSendFailMsg,
            final ISuccessCallback callback) {
        Chats.Conv conv = chats().conv(vid(), localSessionId);
        final int code = conv == null ? Chats.ERR_NO_CONVERSATION : outFileSendFailMsg == null ? Chats.ERR_BAD_ARGUMENT : 0;
        if (code == 0) {
            chats().send(conv, vid(), 8, com.google.protobuf.nano.MessageNano.toByteArray(outFileSendFailMsg), null);
        }
        post(() -> callback.onResult(code));
    }

    // ---- encryption ----

    /** Whether messages of the conversation are sent encrypted: message encryption is on for the corp. */
    public boolean conversationNeedEncrypt(Conversation conversation) {
        return conversation != null && !conversation.isSaasConversation()
                && Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                .GetMessageEncryptService().IsEncryptEnable();
    }

    /**
     * Decrypts a message of the session. Messages are kept in clear in this core, so it comes back
     * as it is, unless decryption is forced to fail (debug setting).
     */
    public void decryptMessage(byte[] sessionId, final Message message, final DecryptMsgCallback callback) {
        final int code = MessageEncryptService.current().decryptCode();
        post(() -> callback.onResult(code, message));
    }

    public void decryptMessage(Conversation conversation, final Message message, final DecryptConvMessageCallback callback) {
        final int code = MessageEncryptService.current().decryptCode();
        Chats.Msg m = chats().msg(ChatModels.msgId(message));
        final Message origin = m == null ? message : ChatModels.message(m);
        post(() -> callback.onResult(code, message, code == 0 ? origin : null));
    }

    // ---- conversation settings ----

    /** Renames a group: only a member may, and the name must not be empty. */
    public void ModifyConversationName(Conversation c, final String name, final IModifyConversationNameCallback callback) {
        final Chats.Conv conv = conv(c);
        final int code = conv == null ? Chats.ERR_NO_CONVERSATION
                : conv.type != Chats.TYPE_GROUP || name == null || name.trim().isEmpty() ? Chats.ERR_BAD_ARGUMENT : 0;
        if (code == 0) {
            conv.name = name.trim();
        }
        final Conversation model = model(conv);
        post(() -> callback.onResult(code, model, error(code)));
    }

    /** The user's own nickname in the group. */
    public void ModifyConversationNickName(Conversation c, String nickName, final ICoversationOperateCallback callback) {
        final Chats.Conv conv = conv(c);
        if (conv != null) {
            conv.seat(vid()).nickName = nickName == null ? "" : nickName;
        }
        final int code = conv == null ? Chats.ERR_NO_CONVERSATION : 0;
        final Conversation model = model(conv);
        post(() -> callback.onResult(code, model));
    }

    /** Pins the conversation to the top of the user's list, or unpins it. */
    public void SetTop(Conversation c, boolean top, final ISetConversationTopCallback callback) {
        final Chats.Conv conv = conv(c);
        if (conv != null) {
            conv.seat(vid()).top = top;
        }
        final int code = conv == null ? Chats.ERR_NO_CONVERSATION : 0;
        final Conversation model = model(conv);
        post(() -> callback.onResult(code, model));
    }

    /** Mutes the conversation for the user, or unmutes it. */
    public void SetShield(Conversation c, boolean shield, final ISetShieldCallback callback) {
        final Chats.Conv conv = conv(c);
        if (conv != null) {
            conv.seat(vid()).shield = shield;
            conv.seat(vid()).shieldUntil = 0L;
        }
        final int code = conv == null ? Chats.ERR_NO_CONVERSATION : 0;
        final Conversation model = model(conv);
        post(() -> callback.onResult(code, model));
    }

    /** Mutes the conversation for remainTime seconds (0 or less unmutes). */
    public void SetShieldWithRemainTime(Conversation c, int remainTime, final ISetShieldCallback callback) {
        final Chats.Conv conv = conv(c);
        if (conv != null) {
            conv.seat(vid()).shield = remainTime > 0;
            conv.seat(vid()).shieldUntil = remainTime > 0 ? chats().now() + remainTime : 0L;
        }
        final int code = conv == null ? Chats.ERR_NO_CONVERSATION : 0;
        final Conversation model = model(conv);
        post(() -> callback.onResult(code, model));
    }

    /** Hides the conversation from the user's list until a new message arrives. */
    public void HideConversation(Conversation c, final IHideConversationCallback callback) {
        final Chats.Conv conv = conv(c);
        if (conv != null) {
            conv.seat(vid()).hidden = true;
        }
        final int code = conv == null ? Chats.ERR_NO_CONVERSATION : 0;
        final Conversation model = model(conv);
        post(() -> callback.onResult(code, model));
    }

    /** Shows a hidden conversation in the list again. */
    public void ShowConversation(Conversation conversation) {
        Chats.Conv conv = conv(conversation);
        if (conv != null) {
            conv.seat(vid()).hidden = false;
        }
    }

    /** Keeps the conversation (it is listed even without messages). */
    public void SaveConversation(Conversation conversation) {
        ShowConversation(conversation);
    }

    public void FirstEnterConversation(Conversation conversation) {
        Chats.Conv conv = conv(conversation);
        if (conv != null) {
            conv.seat(vid()).entered = true;
        }
    }

    /** Counts the user's visits, which orders the groups the user uses most. */
    public void IncrementMemberHotOfConversation(Conversation conversation) {
        Chats.Conv conv = conv(conversation);
        if (conv != null) {
            conv.seat(vid()).hot++;
        }
    }

    /** Opens or closes the conversation's message window for the user. */
    public void setConversationOpen(Conversation conversation, boolean toOpened, final SetConversationOpenCallback callback) {
        Chats.Conv conv = conv(conversation);
        if (conv != null) {
            conv.seat(vid()).opened = toOpened;
        }
        final int code = conv == null ? Chats.ERR_NO_CONVERSATION : 0;
        post(() -> callback.onResult(code, error(code)));
    }

    /** Whether members wait to be added (the group asks for confirmation and some are pending). */
    public boolean ConvSupportOfflineMsgAndDoHavePendingMember(Conversation conversation) {
        Chats.Conv conv = conv(conversation);
        return conv != null && conv.confirmAddMember && !conv.pending.isEmpty();
    }

    /** The conversation again, as it is now. */
    public void UpdateConversationsFromSvr(Conversation conversation, final ICoversationOperateCallback callback) {
        final Chats.Conv conv = conv(conversation);
        final int code = conv == null ? Chats.ERR_NO_CONVERSATION : 0;
        final Conversation model = model(conv);
        post(() -> callback.onResult(code, model));
    }

    /** The conversation by its remote id, if the user is in it; the scene is not needed here. */
    public Conversation GetCacheConversationByKey(int scene, long remoteId) {
        return model(chats().conv(vid(), remoteId));
    }

    /** Sets conversation flags: each pair is {flag, value}. */
    public void SetConversationFlags(Conversation setConv, int[][] flags, final ICommonConversationOperateCallback callback) {
        final Chats.Conv conv = conv(setConv);
        if (conv != null && flags != null) {
            for (int[] pair : flags) {
                if (pair != null && pair.length >= 2) {
                    conv.flags.put(pair[0], pair[1]);
                }
            }
        }
        final int code = conv == null ? Chats.ERR_NO_CONVERSATION : 0;
        final Conversation model = model(conv);
        post(() -> callback.onResult(code, model, error(code)));
    }

    public void SetConversationRoomNewFlag(Conversation c, long flag, final ICoversationOperateCallback callback) {
        final Chats.Conv conv = conv(c);
        if (conv != null) {
            conv.roomNewFlag = flag;
        }
        final int code = conv == null ? Chats.ERR_NO_CONVERSATION : 0;
        final Conversation model = model(conv);
        post(() -> callback.onResult(code, model));
    }

    public void SetCustomInfo(Conversation conversation, byte[] customInfo) {
        Chats.Conv conv = conv(conversation);
        if (conv != null) {
            conv.customInfo = customInfo == null ? new byte[0] : customInfo.clone();
        }
    }

    public byte[] GetCustomInfo(Conversation conversation) {
        Chats.Conv conv = conv(conversation);
        return conv == null ? null : conv.customInfo.clone();
    }

    /** Collects the group into (or takes it out of) the user's contact list. */
    public void SaveGroupConvToContactList(Conversation c, boolean isSave, final ICommonConversationOperateCallback callback) {
        final Chats.Conv conv = conv(c);
        final int code = conv == null ? Chats.ERR_NO_CONVERSATION : conv.type != Chats.TYPE_GROUP ? Chats.ERR_BAD_ARGUMENT : 0;
        if (code == 0) {
            conv.seat(vid()).savedToContacts = isSave;
            conv.seat(vid()).collected = isSave;
        }
        final Conversation model = model(conv);
        post(() -> callback.onResult(code, model, error(code)));
    }

    /** The groups the user saved to the contact list. */
    public Conversation[] GetCollectionConvList() {
        return ChatModels.conversations(chats().collected(vid()), vid());
    }

    public void SearchCollectedConversations(String strKey, final IConversationListCallback callback) {
        List<Chats.Conv> found = new ArrayList<>();
        for (Chats.Conv c : chats().searchConversations(vid(), strKey, Core.get().org())) {
            if (c.seat(vid()).collected) {
                found.add(c);
            }
        }
        final Conversation[] result = ChatModels.conversations(found, vid());
        post(() -> callback.onResult(0, result));
    }

    // ---- members ----

    /** Adds corp users to a group (a single chat becomes a new group with them). */
    public void AddMembers(Conversation c, User[] userlist, final ICommonConversationOperateCallback callback) {
        final Chats.Conv conv = conv(c);
        List<Long> ids = ChatModels.userIds(userlist);
        int code = conv == null ? Chats.ERR_NO_CONVERSATION : ids.isEmpty() ? Chats.ERR_BAD_ARGUMENT : 0;
        for (Long id : ids) {
            if (code == 0 && Core.get().org().user(id) == null) {
                code = Chats.ERR_NO_USER;
            }
        }
        Chats.Conv target = conv;
        if (code == 0) {
            if (conv.type == Chats.TYPE_SINGLE) {
                List<Long> members = new ArrayList<>(conv.members);
                members.addAll(ids);
                members.remove(vid());
                target = chats().create(vid(), "", new ArrayList<>(new java.util.LinkedHashSet<>(members)));
            } else {
                chats().addMembers(conv, ids);
            }
        }
        final int result = code;
        final Conversation model = model(target);
        post(() -> callback.onResult(result, model, error(result)));
    }

    public void AddMembersWithoutCheck(Conversation c, User[] userlist, ICommonConversationOperateCallback callback) {
        AddMembers(c, userlist, callback);
    }

    /**
     * Asks to add users to a group that needs the owner's confirmation: the owner (or an admin)
     * adds them at once, anyone else leaves them pending.
     */
    public void RequestAddMemebers(Conversation conversation, User[] groupUserList, String reason,
            final ICommonConversationOperateCallback callback) {
        final Chats.Conv conv = conv(conversation);
        if (conv != null && conv.confirmAddMember && conv.owner != vid() && !conv.admins.contains(vid())) {
            conv.pending.addAll(ChatModels.userIds(groupUserList));
            final Conversation model = model(conv);
            post(() -> callback.onResult(0, model, ""));
            return;
        }
        AddMembers(conversation, groupUserList, callback);
    }

    /** The owner lets pending users in. */
    public void AllowAddMembers(Conversation conversation, User inviter, User[] invitedMembers, Message message,
            final ICommonConversationOperateCallback callback) {
        final Chats.Conv conv = conv(conversation);
        final int code = conv == null ? Chats.ERR_NO_CONVERSATION
                : conv.owner != vid() && !conv.admins.contains(vid()) ? Chats.ERR_NOT_OWNER : 0;
        if (code == 0) {
            chats().addMembers(conv, ChatModels.userIds(invitedMembers));
        }
        final Conversation model = model(conv);
        post(() -> callback.onResult(code, model, error(code)));
    }

    /** Adds users and the WeChat friends' group members together; here both lists are corp users. */
    public void AddMemebersMergeWxFriend(Conversation creatorConv, User[] users, User[] memList,
            String wxGroupAuditMemsOpenId, byte[] partnerTotalInfo, ICommonConversationOperateCallback addMemCallback) {
        List<User> all = new ArrayList<>();
        Collections.addAll(all, users == null ? new User[0] : users);
        Collections.addAll(all, memList == null ? new User[0] : memList);
        AddMembers(creatorConv, all.toArray(new User[0]), addMemCallback);
    }

    /** Removes members from a group: only the owner or an admin may; the owner stays. */
    public void RemoveMembers(Conversation c, User[] userlist, final IRemoveMembersCallback callback) {
        final Chats.Conv conv = conv(c);
        final int code = conv == null ? Chats.ERR_NO_CONVERSATION
                : conv.owner != vid() && !conv.admins.contains(vid()) ? Chats.ERR_NOT_OWNER : 0;
        if (code == 0) {
            chats().removeMembers(conv, ChatModels.userIds(userlist));
        }
        final Conversation model = model(conv);
        post(() -> callback.onResult(code, model, error(code)));
    }

    /** Takes back invitations not yet accepted (pending members); members already in are removed. */
    public void RevokeMembers(Conversation c, User[] revokedMembers, final IRemoveMembersCallback callback) {
        final Chats.Conv conv = conv(c);
        if (conv != null) {
            conv.pending.removeAll(ChatModels.userIds(revokedMembers));
        }
        RemoveMembers(c, revokedMembers, callback);
    }

    /** Hands the group to another member: only the owner may. */
    public void SetRoomOwner(Conversation c, User u, final ICoversationOperateCallback callback) {
        final Chats.Conv conv = conv(c);
        final int code = conv == null ? Chats.ERR_NO_CONVERSATION : conv.owner != vid() ? Chats.ERR_NOT_OWNER
                : u == null || !conv.members.contains(u.getRemoteId()) ? Chats.ERR_NO_USER : 0;
        if (code == 0) {
            conv.owner = u.getRemoteId();
            conv.admins.remove(u.getRemoteId());
        }
        final Conversation model = model(conv);
        post(() -> callback.onResult(code, model));
    }

    /** Makes the members the group's admins (at most adminCount; 0 for no limit): only the owner may. */
    public void SetGroupSubAdmin(int adminCount, Conversation conversation, User[] user,
            final ICommonConversationOperateCallback callback) {
        final Chats.Conv conv = conv(conversation);
        List<Long> ids = ChatModels.userIds(user);
        int code = conv == null ? Chats.ERR_NO_CONVERSATION : conv.owner != vid() ? Chats.ERR_NOT_OWNER
                : adminCount > 0 && ids.size() > adminCount ? Chats.ERR_BAD_ARGUMENT : 0;
        if (code == 0 && !conv.members.containsAll(ids)) {
            code = Chats.ERR_NO_USER;
        }
        if (code == 0) {
            conv.admins.clear();
            conv.admins.addAll(ids);
        }
        final int result = code;
        final Conversation model = model(conv);
        post(() -> callback.onResult(result, model, error(result)));
    }

    /** Orders the members as given (manual sort). */
    public void ManualSortMembers(Conversation c, User[] sorted, final ICoversationOperateCallback callback) {
        final Chats.Conv conv = conv(c);
        List<Long> ids = ChatModels.userIds(sorted);
        final int code = conv == null ? Chats.ERR_NO_CONVERSATION
                : !conv.members.containsAll(ids) || ids.size() != conv.members.size() ? Chats.ERR_BAD_ARGUMENT : 0;
        if (code == 0) {
            conv.members.clear();
            conv.members.addAll(ids);
            conv.manualSort = true;
        }
        final Conversation model = model(conv);
        post(() -> callback.onResult(code, model));
    }

    /** Whether adding members needs the owner's confirmation: only the owner may set it. */
    public void SetConfirmAddMember(Conversation c, boolean enable, final ICreateConversationCallback callback) {
        final Chats.Conv conv = conv(c);
        final int code = conv == null ? Chats.ERR_NO_CONVERSATION : conv.owner != vid() ? Chats.ERR_NOT_OWNER : 0;
        if (code == 0) {
            conv.confirmAddMember = enable;
        }
        final Conversation model = model(conv);
        post(() -> callback.onResult(code, model));
    }

    /** Drops the pending join requests. */
    public void ClearConfirmAddMember(Conversation c) {
        Chats.Conv conv = conv(c);
        if (conv != null) {
            conv.pending.clear();
        }
    }

    /** The user leaves the group. */
    public void ExitConversation(Conversation c, final IExitConversationCallback callback) {
        final Chats.Conv conv = conv(c);
        final int code = conv == null ? Chats.ERR_NO_CONVERSATION : conv.type != Chats.TYPE_GROUP ? Chats.ERR_BAD_ARGUMENT : 0;
        final Conversation model = model(conv);
        if (code == 0) {
            chats().exit(conv, vid());
        }
        post(() -> callback.onResult(code, model, error(code)));
    }

    /** The owner dismisses the group for everyone. */
    public void DismissConversation(Conversation c, final IDismissConversationCallback callback) {
        final Chats.Conv conv = conv(c);
        final int code = conv == null ? Chats.ERR_NO_CONVERSATION : conv.owner != vid() ? Chats.ERR_NOT_OWNER : 0;
        if (code == 0) {
            conv.dismissed = true;
        }
        post(() -> callback.onResult(code));
    }

    // ---- QR code ----

    /** The group's join code as UTF-8 text (callback gets the bytes). */
    public void GetConversationQRCode(Conversation c, final GetConversationQRCodeCallback callback) {
        final Chats.Conv conv = conv(c);
        final int code = qrCodeState(conv);
        final byte[] data = code == 0 ? qrCodeText(conv).getBytes(StandardCharsets.UTF_8) : null;
        post(() -> callback.onResult(code, data));
    }

    public void GetConversationQRCode(Conversation c, String str, final ICommonResultDataISBsCallback callback) {
        final Chats.Conv conv = conv(c);
        final int code = qrCodeState(conv);
        final String text = code == 0 ? qrCodeText(conv) : null;
        final byte[] data = text == null ? null : text.getBytes(StandardCharsets.UTF_8);
        post(() -> callback.onResult(code, code == 0 ? text : error(code), data));
    }

    /** Turns the join code off or on, or makes a new one (the old one stops working). */
    public void OperateConversationQRCode(Conversation c, int type, byte[] privateKey, final ISuccessCallback callback) {
        final Chats.Conv conv = conv(c);
        int code = conv == null ? Chats.ERR_NO_CONVERSATION : conv.type != Chats.TYPE_GROUP ? Chats.ERR_BAD_ARGUMENT : 0;
        if (code == 0) {
            if (type == QRCODE_DISABLE) {
                conv.qrCodeEnabled = false;
            } else if (type == QRCODE_ENABLE) {
                conv.qrCodeEnabled = true;
            } else if (type == QRCODE_RESET) {
                conv.qrCodeKey = "";
                conv.qrCodeEnabled = true;
            } else {
                code = Chats.ERR_BAD_ARGUMENT;
            }
        }
        final int result = code;
        post(() -> callback.onResult(result));
    }

    private static int qrCodeState(Chats.Conv conv) {
        return conv == null ? Chats.ERR_NO_CONVERSATION
                : conv.type != Chats.TYPE_GROUP || !conv.qrCodeEnabled ? Chats.ERR_BAD_ARGUMENT : 0;
    }

    private static String qrCodeText(Chats.Conv conv) {
        if (conv.qrCodeKey.isEmpty()) {
            conv.qrCodeKey = Long.toHexString(RANDOM.nextLong());
        }
        return "wxwork://group/join?roomid=" + conv.remoteId + "&key=" + conv.qrCodeKey;
    }

    // ---- search ----

    /** Users of the corp, the user's conversations and text messages that hold the key. */
    public void SearchConversationsAndUsers(String searchKey, final ISearchUserCallback2 userCallback,
            final ISearchConversationCallback convCallback, final ISearchMessageCallback msgCallback) {
        final long vid = vid();
        final List<CoreData.OrgUser> users = searchUsers(searchKey);
        final List<Chats.Conv> convs = chats().searchConversations(vid, searchKey, Core.get().org());
        final List<Chats.Msg> msgs = chats().searchMessages(vid, null, searchKey);
        post(() -> {
            if (userCallback != null) {
                userCallback.onResult(0, "", ChatModels.userResult(users));
            }
            if (convCallback != null) {
                convCallback.onResult(0, ChatModels.conversationResult(convs, vid));
            }
            if (msgCallback != null) {
                msgCallback.onResult(0, ChatModels.messageResult(msgs));
            }
        });
    }

    /** The same search in slices: the local callbacks get the results; there is no cloud to search. */
    public void SearchConversationsAndUsersSliced(String searchKey, ISearchUserCallback2 localCallback,
            final ISearchUserCallback2 cloudCallback, ISearchConversationCallback localConvCallback,
            final ISearchConversationCallback cloudConvCallback, ISearchMessageCallback localMsgCallback,
            final ISearchMessageCallback cloudMsgCallback) {
        SearchConversationsAndUsers(searchKey, localCallback, localConvCallback, localMsgCallback);
        post(() -> {
            if (cloudCallback != null) {
                cloudCallback.onResult(0, "", ChatModels.userResult(new ArrayList<>()));
            }
            if (cloudConvCallback != null) {
                cloudConvCallback.onResult(0, ChatModels.conversationResult(new ArrayList<>(), vid()));
            }
            if (cloudMsgCallback != null) {
                cloudMsgCallback.onResult(0, ChatModels.messageResult(new ArrayList<>()));
            }
        });
    }

    /** With useNetwork the search would also ask the server; here everything is local already. */
    public void SearchConversationsAndUsersSliced(String searchKey, ISearchUserCallback2 localCallback,
            ISearchUserCallback2 cloudCallback, ISearchConversationCallback localConvCallback,
            ISearchConversationCallback cloudConvCallback, ISearchMessageCallback localMsgCallback,
            ISearchMessageCallback cloudMsgCallback, boolean useNetwork) {
        SearchConversationsAndUsersSliced(searchKey, localCallback, cloudCallback, localConvCallback,
                cloudConvCallback, localMsgCallback, cloudMsgCallback);
    }

    /** Users visible to others whose name, account, English name, mobile or mail holds the key. */
    static List<CoreData.OrgUser> searchUsers(String key) {
        List<CoreData.OrgUser> found = new ArrayList<>();
        for (CoreData.OrgUser u : Core.get().org().users()) {
            if (!u.hidden && (Chats.matches(u.name, key) || Chats.matches(u.acctid, key)
                    || Chats.matches(u.englishName, key) || Chats.matches(u.mobile, key) || Chats.matches(u.mail, key))) {
                found.add(u);
            }
        }
        found.sort((a, b) -> Long.compare(a.vid, b.vid));
        return found;
    }

    /** Text messages of one conversation (all of the user's with null) holding the key, newest first. */
    public void SearchMessagesInConversation(String strKey, Conversation conversation, final ISearchMessageCallback callback) {
        final Chats.Conv conv = conversation == null ? null : conv(conversation);
        final int code = conversation != null && conv == null ? Chats.ERR_NO_CONVERSATION : 0;
        final List<Chats.Msg> msgs = code == 0 ? chats().searchMessages(vid(), conv, strKey) : new ArrayList<>();
        post(() -> callback.onResult(code, ChatModels.messageResult(msgs)));
    }

    /** Members of the conversation whose name, account or mobile holds the key. */
    public void SearchMembersInConversation(String searchKey, Conversation conversation, final ISearchUserCallback callback) {
        final Chats.Conv conv = conv(conversation);
        final List<CoreData.OrgUser> found = members(conv, searchKey, false);
        final int code = conv == null ? Chats.ERR_NO_CONVERSATION : 0;
        if (callback != null) {
            post(() -> callback.onResult(code, ChatModels.userResult(found)));
        }
    }

    /**
     * Members that can be banned from speaking: everyone but the owner and the user (from the
     * menu, the admins are left out too).
     */
    public void SearchForbiddenMembersInConversation(String strKey, Conversation conversation, boolean menuSearch,
            final ISearchUserCallback callback) {
        final Chats.Conv conv = conv(conversation);
        final List<CoreData.OrgUser> found = new ArrayList<>();
        for (CoreData.OrgUser u : members(conv, strKey, true)) {
            if (u.vid != conv.owner && u.vid != vid() && !(menuSearch && conv.admins.contains(u.vid))) {
                found.add(u);
            }
        }
        final int code = conv == null ? Chats.ERR_NO_CONVERSATION : 0;
        post(() -> callback.onResult(code, ChatModels.userResult(found)));
    }

    private List<CoreData.OrgUser> members(Chats.Conv conv, String key, boolean emptyKeyMatchesAll) {
        List<CoreData.OrgUser> found = new ArrayList<>();
        if (conv == null) {
            return found;
        }
        boolean all = emptyKeyMatchesAll && (key == null || key.trim().isEmpty());
        for (Long m : conv.members) {
            CoreData.OrgUser u = Core.get().org().user(m);
            if (u != null && (all || Chats.matches(u.name, key) || Chats.matches(u.acctid, key)
                    || Chats.matches(u.mobile, key))) {
                found.add(u);
            }
        }
        return found;
    }

    /** Remembers the conversation among the user's recent searches. */
    public void RecordRecentSearch(Conversation conversation) {
        Chats.Conv conv = conv(conversation);
        if (conv != null) {
            chats().recordRecentSearch(vid(), conv);
        }
    }

    /** The user's recent searches, latest first (conversations only: messages are not recorded). */
    public void GetRecentSearchDatas(final IGetRecentSearchDatasCallback callback) {
        final long vid = vid();
        final Conversation[] conversations = ChatModels.conversations(chats().recentSearches(vid), vid);
        post(() -> callback.onResult(0, conversations, new Message[0]));
    }

    /**
     * The members who disagreed with the conversation's message archiving (answered the prompt
     * with 2, SetMsgAuditStatus), in member order; none when it is not archived, null when the
     * user has no such conversation.
     */
    public long[] GetFinancialDisagreeVids(Conversation conversation) {
        final Chats.Conv c = conv(conversation);
        if (c == null) {
            return null;
        }
        if (c.msgAudit == null) {
            return new long[0];
        }
        return c.members.stream().filter(vid -> {
            Chats.Seat seat = c.seats.get(vid);
            return seat != null && seat.msgAuditStatus == 2;
        }).mapToLong(Long::longValue).toArray();
    }

    /**
     * Uploads the file a WwFile.WWFileParam names by its path: the server keeps its bytes, and the
     * callback gets the param with the file's id (ERR_BAD_ARGUMENT and no id when the file is
     * missing or empty). progress, when given, hears the whole file as done.
     */
    public void WWFileUploadFileOnPath(byte[] param, final com.tencent.weworklocal.foundation.callback.IWWFileUploadCallback callback,
            final com.tencent.weworklocal.foundation.callback.IFtnProgressCallback progress) {
        final com.tencent.weworklocal.foundation.model.pb.WwFile.WWFileParam file;
        try {
            file = com.tencent.weworklocal.foundation.model.pb.WwFile.WWFileParam.parseFrom(param);
        } catch (InvalidProtocolBufferNanoException e) {
            post(() -> callback.onResult(Chats.ERR_BAD_ARGUMENT, param));
            return;
        }
        byte[] data = null;
        try {
            data = java.nio.file.Files.readAllBytes(new java.io.File(new String(file.filePath, StandardCharsets.UTF_8)).toPath());
        } catch (java.io.IOException | RuntimeException e) {
            // a missing file uploads nothing
        }
        final int code = !profile().isLogined() ? Chats.ERR_NOT_LOGIN : data == null || data.length == 0 ? Chats.ERR_BAD_ARGUMENT : 0;
        if (code == 0) {
            file.fileId = wwcore.Media.put(data).getBytes(StandardCharsets.UTF_8);
            if (progress != null) {
                final int size = data.length;
                post(() -> progress.onProgress(new String(file.fileName, StandardCharsets.UTF_8), size, size));
            }
        }
        final byte[] result = com.google.protobuf.nano.MessageNano.toByteArray(file);
        post(() -> callback.onResult(code, result));
    }
}
