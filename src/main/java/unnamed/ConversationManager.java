package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.app.Activity;

import com.bumptech.glide.Glide;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.model.ContactItem;

import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.weworklocal.foundation.callback.ICommonBooleanCallback;
import com.tencent.weworklocal.foundation.callback.ICoversationOperateCallback;
import com.tencent.weworklocal.foundation.callback.IFetchSessionListCallback;
import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.callback.IModifyConversationNameCallback;
import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.logic.ContactService;
import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;
import com.tencent.weworklocal.foundation.model.pb.WwUser;
import com.tencent.weworklocal.foundation.observer.IConversationListObserver;
import com.tencent.weworklocal.msg.api.ConversationID;
import com.zwfw.YueZhengYi.R;
import com.zwfw.YueZhengYi.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The signed-in user's conversations as the chat screens see them: each looked up in the core
 * (ConversationService) by its local id and wrapped in a Conversation2, their members and names.
 * It also keeps the user's conversation list, reloaded whenever the core reports the list changed,
 * to find the single chat with a user.
 */
public class ConversationManager {
    public static final String TAG = "ConversationEngine";

    private static ConversationManager sInstance;

    private List<Conversation> mConversations = new ArrayList<>();

    private final IConversationListObserver mListObserver = new IConversationListObserver() {
        @Override
        public void OnReloadConvsProperty() {
            reloadConversations();
        }

        @Override
        public void onAddConversations(Conversation[] conversations) {
            reloadConversations();
        }

        @Override
        public void OnSyncStateChanged(int oldState, int newState) {
            if (newState == ConversationService.SYNC_STATE_DONE) {
                reloadConversations();
            }
        }

        @Override
        public void onExitConversation(Conversation conversation) {
            reloadConversations();
        }
    };

    private ConversationManager() {
        service().AddObserver(mListObserver);
        reloadConversations();
    }

    public static synchronized ConversationManager getInstance() {
        if (sInstance == null) {
            sInstance = new ConversationManager();
        }
        return sInstance;
    }

    /** The core's chat-permission rules (chat apply): the conversation service. */
    public static ConversationService getPermissionService() {
        return service();
    }

    private static ConversationService service() {
        return ConversationService.getService();
    }

    /** Seconds since the epoch on the server's clock (the core's clock is the device's). */
    public static long getServerTimeSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    /** The user as the corp's data has it now; a user the corp does not know has only its id. */
    static User findUser(long vid) {
        WwUser.User info = new WwUser.User();
        info.remoteId = vid;
        return ContactService.getService().RefreshExtraUserInfo(new User(info));
    }

    private void reloadConversations() {
        reloadConversations(null);
    }

    private void reloadConversations(final Runnable done) {
        service().GetConversationList((errorCode, conversations) -> {
            Logger2.i(TAG, "reloadConversations", errorCode, conversations == null ? 0 : conversations.length);
            if (errorCode == 0) {
                List<Conversation> list = new ArrayList<>();
                if (conversations != null) {
                    for (Conversation conversation : conversations) {
                        list.add(conversation);
                    }
                }
                mConversations = list;
            }
            if (done != null) {
                done.run();
            }
        });
    }

    /** The conversation by its local id, as the core has it now; null when the user is not in it. */
    public Conversation2 getConversation(long conversationId) {
        Conversation conversation = service().GetCacheConversationByKey(0, conversationId);
        return conversation == null ? null : new Conversation2(conversation);
    }

    /**
     * Conversations the core has just changed (e.g. their admins): kept in the list in place of
     * the old copies, and each announced to the screens (event_topic_conversation_updata, 102).
     */
    public void updateConversations(Conversation[] conversations) {
        List<Conversation> list = new ArrayList<>(mConversations);
        for (Conversation conversation : conversations) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == conversation.getId()) {
                    list.set(i, conversation);
                }
            }
        }
        mConversations = list;
        for (Conversation conversation : conversations) {
            AppContext.getEventCenter().post("event_topic_conversation_updata", 102, 0, 0, conversation);
        }
    }

    /** The user's single chat with the user of that id; null when they have none. */
    public Conversation2 getConversationByUser(long vid) {
        for (Conversation conversation : mConversations) {
            Conversation2 item = new Conversation2(conversation);
            if (item.getConversationType() == Conversation2.TYPE_SINGLE && item.hasMember(vid)) {
                return item;
            }
        }
        return null;
    }

    /** The conversation of that remote id (an app's conversation: the app's id); null when the user has none. */
    public Conversation2 getConversation2ById(long remoteId) {
        for (Conversation conversation : mConversations) {
            Conversation2 item = new Conversation2(conversation);
            if (item.getRemoteId() == remoteId) {
                return item;
            }
        }
        return null;
    }

    /**
     * The conversation of that type and remote id (an app's, type 3: the app id), looked up once the
     * list is reloaded from the core; the callback gets it, or code 1 and null when the user has none.
     */
    public static void openConversation(int type, long remoteId, final ICoversationOperateCallback callback) {
        getInstance().reloadConversations(() -> {
            for (Conversation conversation : getInstance().mConversations) {
                if (new Conversation2(conversation).getRemoteId() == remoteId) {
                    callback.onResult(0, conversation);
                    return;
                }
            }
            Logger2.w(TAG, "openConversation none", type, remoteId);
            callback.onResult(1, null);
        });
    }

    /** Opens the chat of the app (of that open id) from anywhere in the app; nothing when the user has none. */
    public static void jumpToApp(long openId, int scene) {
        Conversation2 conversation = getInstance().getConversation2ById(openId);
        Logger2.i(TAG, "jumpToApp", openId, scene, conversation != null);
        if (conversation != null) {
            com.tencent.wework.msg.controller.MessageListActivity.openConversation(conversation.getLocalId(), scene, false);
        }
    }

    /** The members of the conversation, in the core's order; empty when it is not found. */
    public Set<Conversation2.ConversationMember> getMembers(long conversationId) {
        Set<Conversation2.ConversationMember> members = new LinkedHashSet<>();
        Conversation2 conversation = getConversation(conversationId);
        if (conversation != null) {
            for (long vid : conversation.getMemberIds()) {
                members.add(new Conversation2.ConversationMember(vid));
            }
        }
        return members;
    }

    public boolean isExternal(long conversationId) {
        Conversation2 conversation = getConversation(conversationId);
        return conversation != null && conversation.isExternalConversation();
    }

    public boolean isSingleConversation(long conversationId) {
        Conversation2 conversation = getConversation(conversationId);
        return conversation != null && conversation.getConversationType() == Conversation2.TYPE_SINGLE;
    }

    /**
     * The conversation an id names: by its local id when it has one, else by (type, remote id): a
     * single chat's remote id is the other user's, a group's its own.
     */
    public Conversation2 getConversation(ConversationID id) {
        if (id.getConversationLocalId() != 0L) {
            return getConversation(id.getConversationLocalId());
        }
        return id.getType() == Conversation2.TYPE_SINGLE ? getConversationByUser(id.getRemoteId())
                : getConversation(id.getRemoteId());
    }

    /** Renames the group in the core; the callback on the main thread. */
    public static void modifyConversationName(Conversation conversation, String name, IModifyConversationNameCallback callback) {
        service().ModifyConversationName(conversation, name, callback);
    }

    public boolean isGroupConversation(long conversationId) {
        Conversation2 conversation = getConversation(conversationId);
        return conversation != null && conversation.isGroup();
    }

    /** Nobody can send in it: it is gone, or it is an app or broadcast conversation. */
    public boolean isReadOnlyConversation(long conversationId) {
        Conversation2 conversation = getConversation(conversationId);
        return conversation == null || conversation.isSystemConversation() || conversation.isBroadcastConversation();
    }

    /**
     * Whether the user may start a call in the conversation: it exists, is not read-only and the
     * user is one of its members. Answered on the main thread.
     */
    public void checkPermission(Activity activity, long conversationId, final ICommonBooleanCallback callback) {
        Conversation2 conversation = getConversation(conversationId);
        long self = Application.getInstance().GetProfileManager().GetCurrentProfile().getVid();
        final boolean allowed = conversation != null && !isReadOnlyConversation(conversationId) && conversation.hasMember(self);
        Logger2.i(TAG, "checkPermission", conversationId, allowed);
        ThreadUtil2.runOnMainThread(() -> callback.onResult(allowed));
    }

    /** A single chat with a user the organisation hides: the user's profile is not shown from it. */
    public boolean isHiddenMemberConversation(long conversationId) {
        Conversation2 conversation = getConversation(conversationId);
        if (conversation == null || conversation.getConversationType() != Conversation2.TYPE_SINGLE) {
            return false;
        }
        User user = conversation.getUser();
        return user != null && DepartmentService.getDepartmentService().IsUserHiddenInArch(user);
    }

    /** Asks the core whether the message's text holds one of the corp's sensitive words. */
    public void CheckMessageMatchSensitiveWords(WwMessage.Message info, ICommonBooleanCallback callback) {
        service().CheckMessageMatchSensitiveWords(info, callback);
    }

    /** The sender's name as the conversation shows it. */
    public String getSenderName(long senderId, long conversationId) {
        User user = findUser(senderId);
        String name = user == null ? null : user.getDisplayName();
        Logger2.d(TAG, "getSenderName", senderId, conversationId, name);
        return name == null ? "" : name;
    }

    /** What the chat knows of the user of that id; null for an id the corp does not know (no name). */
    public ContactCache.ContactInfo getContactById(long vid) {
        User user = findUser(vid);
        return user == null || user.getInfo() == null || StringUtil.isEmpty(user.getInfo().name) ? null : new ContactCache.ContactInfo(user);
    }

    /**
     * What the chat knows of the user now (as getContactById, null when unknown); unless
     * cacheOnly, the user is also looked up for the scene, and the callback (when given) hears
     * the error code and the users found.
     */
    public ContactCache.ContactInfo fetchContact(long vid, UserSceneType scene, final IGetUserByIdCallback callback, boolean cacheOnly) {
        ContactCache.ContactInfo info = getContactById(vid);
        if (!cacheOnly) {
            ContactInfoFetcher.getUserByIdWithScene(new long[]{vid}, scene, (errorCode, users) -> {
                Logger2.d(TAG, "fetchContact", vid, errorCode, users == null ? 0 : users.length);
                if (callback != null) {
                    callback.onResult(errorCode, users);
                }
            });
        }
        return info;
    }

    /**
     * What the conversation knows of its member (the user as the corp has it now; a ContactInfo
     * without user for an unknown id); with a callback, the user is also looked up for the
     * conversation's scene and the callback hears the users found.
     */
    public ContactCache.ContactInfo getMemberInfo(long vid, long conversationId, boolean isSaasConversation, IGetUserByIdCallback callback) {
        if (callback != null) {
            ContactInfoFetcher.getUserByIdWithScene(new long[]{vid}, new UserSceneType(conversationId), callback);
        }
        return new ContactCache.ContactInfo(findUser(vid));
    }

    /**
     * Tells the user why an operation on a conversation (its creation for a forward) failed: the
     * core's own text when it gave one. True when it gave none and the caller shows its own;
     * extras (what the operation was for) are logged.
     */
    public static boolean handleOperateError(Context context, int errorCode, String errMsg, Object[] extras) {
        Logger2.w(TAG, "handleOperateError", errorCode, errMsg, java.util.Arrays.toString(extras), context);
        if (TextUtils.isEmpty(errMsg)) {
            return true;
        }
        ToastUtil.showToast(errMsg);
        return false;
    }

    /** The name of the conversation with that remote id; "" when the user is not in it. */
    public String getConversationNameByRemoteId(long remoteId) {
        Conversation conversation = service().GetCacheConversationByKey(0, remoteId);
        return conversation == null ? "" : new Conversation2(conversation).getName();
    }

    /** In a group a quote names the quoted message's sender; in a single chat it is plain. */
    public boolean shouldShowQuoteSender(long conversationId) {
        return isGroupConversation(conversationId);
    }

    // ---- the picker's conversation lists ----

    /** How many conversations a list shows more with each load (the picker pages them in). */
    private static final int PAGE_SIZE = 50;
    private int mInnerShown = PAGE_SIZE;
    private int mExternalShown = PAGE_SIZE;
    private static Conversation sPendingShareConversation;

    /** The user's conversations, the core's order (most recent first), the shown page of them. */
    public List<ContactItem> getRecentConversationItems() {
        return conversationItems(null, mInnerShown);
    }

    /** The conversations with users of other corps (the external folder), as paged in. */
    public List<ContactItem> getExternalFolderItems() {
        return conversationItems(true, mExternalShown);
    }

    /** The conversations among the corp's own users (the inner folder), as paged in. */
    public List<ContactItem> getInnerFolderItems() {
        return conversationItems(false, mInnerShown);
    }

    private List<ContactItem> conversationItems(Boolean external, int max) {
        List<ContactItem> items = new ArrayList<>();
        for (Conversation conversation : mConversations) {
            Conversation2 item = new Conversation2(conversation);
            if (items.size() >= max) {
                break;
            }
            if (!item.isDismissed() && (external == null || external == item.isExternalConversation())) {
                items.add(new ContactItem(3, item, false));
            }
        }
        return items;
    }

    /** Whether the folder (external or not) has conversations beyond those paged in. */
    public boolean hasMore(boolean externalFolder) {
        int count = 0;
        for (Conversation conversation : mConversations) {
            if (new Conversation2(conversation).isExternalConversation() == externalFolder) {
                count++;
            }
        }
        return count > (externalFolder ? mExternalShown : mInnerShown);
    }

    /** Pages in more of the external folder's conversations; the callback when the list is fresh. */
    public void loadConversations(final com.tencent.wework.foundation.callback.IFetchSessionListCallback callback) {
        mExternalShown += PAGE_SIZE;
        reloadConversations(callback::onResult);
    }

    /** Pages in more of the user's (inner) conversations; the callback when the list is fresh. */
    public void loadConversations(final IFetchSessionListCallback callback) {
        mInnerShown += PAGE_SIZE;
        reloadConversations(callback::onResult);
    }

    /** A group that admits only the corp's own users. */
    public boolean isInternalOnly(long conversationId) {
        Conversation2 conversation = getConversation(conversationId);
        return conversation != null && conversation.isGroup() && !conversation.isExternalConversation();
    }

    /**
     * Invites WeChat friends (a share sent through WeChat) into the conversation (0: to the app);
     * the picker opens that conversation when WeChat comes back (getPendingShareConversation).
     */
    public void inviteWechatFriends(SuperActivity activity, long conversationId) {
        Conversation2 conversation = conversationId == 0L ? null : getConversation(conversationId);
        sPendingShareConversation = conversation == null ? null : conversation.getConversation();
        // The invite page goes to WeChat with its picture once the picture is loaded (ShareImageListener).
        String title = activity.getString(R.string.wx_invite_title, AccountUtil.getLoginUser().getDisplayName(),
                CorpAccountHelper.getCurrentCorpShortName());
        String link = service().GetWxInviteUrl(sPendingShareConversation);
        Logger2.i(TAG, "inviteWechatFriends", conversationId, link, "pending", WXEntryActivity.isSuccessFlag);
        Glide.with(activity).asBitmap().load(R.drawable.wx_invite_picture)
                .listener(new ShareImageListener(this, title, activity.getString(R.string.wx_invite_desc), link)).submit();
    }

    /** The conversation a WeChat invite was sent for; null when none is pending. */
    public static Conversation getPendingShareConversation() {
        return sPendingShareConversation;
    }

    /** The users again, as the core has them now; the callback on the main looper. */
    public void loadUsers(User[] users, IGetUserByIdCallback callback) {
        long[] vids = new long[users == null ? 0 : users.length];
        for (int i = 0; i < vids.length; i++) {
            vids[i] = users[i].getRemoteId();
        }
        ContactInfoFetcher.getUserByIdWithScene(vids, 0, 0L, callback);
    }

    /** Adds the users to the conversation; the callback hears the core's answer. */
    public static void addMembers(Activity activity, Conversation conversation, User[] users,
            final com.tencent.wework.foundation.callback.IConversationAddMemberCallback callback) {
        Logger2.i(TAG, "addMembers", users == null ? 0 : users.length, activity);
        service().AddMembers(conversation, users, (errorCode, result, errMsg) ->
                callback.onResult(errorCode, result == null ? null : result.getSaasConversation(), null));
    }

    /** A group of more members than this is a big group (its rename warns everyone). */
    private static final int BIG_ROOM_MEMBER_LIMIT = 500;

    public static int getMemberLimit() {
        return BIG_ROOM_MEMBER_LIMIT;
    }

    /** How many members the conversation has; 0 when the user is not in it. */
    public static int getMemberCount(ConversationID id) {
        Conversation2 conversation = getInstance().getConversation(id);
        return conversation == null ? 0 : conversation.getMemberCount();
    }

    /** The member's name as the conversation shows it. */
    public String getDisplayName(long vid, long conversationId) {
        return getSenderName(vid, conversationId);
    }

    /** Marks the conversation read up to its newest message (its unread count goes to 0). */
    public void clearUnread(long conversationId) {
        Conversation2 conversation = getConversation(conversationId);
        Logger2.i(TAG, "clearUnread", conversationId, conversation != null);
        if (conversation != null) {
            service().MarkReaded(conversation.getConversation());
        }
    }

    /** The user's conversations as last loaded from the core. */
    public List<Conversation2> getConversationList() {
        List<Conversation2> list = new ArrayList<>();
        for (Conversation conversation : mConversations) {
            list.add(new Conversation2(conversation));
        }
        return list;
    }

    /**
     * Whether the users may be chatted with by the corp's chat rules: a user who refuses chats or
     * must be asked first is told in a toast, and the chat does not start.
     */
    public static boolean canStartChat(android.content.Context context, List<ContactItem> users) {
        for (ContactItem item : users) {
            com.tencent.wework.contact.model.ContactManager.ChatPermissionCheckResult result =
                    com.tencent.wework.contact.model.ContactManager.checkChatPermission(item.mUser);
            if (result == com.tencent.wework.contact.model.ContactManager.ChatPermissionCheckResult.Deny
                    || result == com.tencent.wework.contact.model.ContactManager.ChatPermissionCheckResult.RequestChatApply) {
                Logger2.i(TAG, "canStartChat", item.mUser.getRemoteId(), result);
                ToastUtil.show(com.zwfw.YueZhengYi.R.string.js_chat_not_allowed);
                return false;
            }
        }
        return true;
    }

    /** As canStartChat; when the users may not be chatted with, onInvalid runs. */
    public static boolean checkUsersForChat(android.content.Context context, List<ContactItem> users, Runnable onInvalid) {
        if (canStartChat(context, users)) {
            return true;
        }
        onInvalid.run();
        return false;
    }

    /** The outcome of opening a chat: a failure is told in a toast (args: what the opener adds, logged). */
    public static void notifyChatResult(android.content.Context context, int resultCode, String message, Object[] args) {
        Logger2.i(TAG, "notifyChatResult", resultCode, message, java.util.Arrays.toString(args));
        if (resultCode != 0 && resultCode != 6) {
            ToastUtil.show(com.zwfw.YueZhengYi.R.string.common_create_failed);
        }
    }

    /**
     * Whether a failed create of a conversation takes the default error (the toast and the
     * caller's failure): every failure does here, none has its own handling (args logged).
     */
    public static boolean shouldShowDefaultError(android.content.Context context, int resultCode, String error, Object[] args) {
        Logger2.w(TAG, "create conversation failed", resultCode, error, java.util.Arrays.toString(args));
        return true;
    }

    /**
     * Creates the conversation of the signed-in user with the users in the core (the single chat
     * with one other user, else a group named title); extraIds go to the core with it, the link
     * message's parts (customUserList, sendLink, singleUser, chatType) are logged.
     */
    public void createConversation(String title, User[] users, int business,
            com.tencent.weworklocal.foundation.callback.ICommonConversationOperateCallback callback, boolean immediately,
            com.tencent.weworklocal.foundation.model.pb.Crtxcgi.CustomUserList customUserList, boolean sendLink,
            boolean singleUser, int chatType, int[] extraIds) {
        Logger2.i(TAG, "createConversation", title, users.length, customUserList != null, sendLink, singleUser, chatType);
        service().CreateConversation(title, users, null, null, false, immediately, business, extraIds, callback);
    }
}
