package unnamed;

import android.app.Activity;

import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.weworklocal.foundation.callback.ICommonBooleanCallback;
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
        });
    }

    /** The conversation by its local id, as the core has it now; null when the user is not in it. */
    public Conversation2 getConversation(long conversationId) {
        Conversation conversation = service().GetCacheConversationByKey(0, conversationId);
        return conversation == null ? null : new Conversation2(conversation);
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

    /** The name of the conversation with that remote id; "" when the user is not in it. */
    public String getConversationNameByRemoteId(long remoteId) {
        Conversation conversation = service().GetCacheConversationByKey(0, remoteId);
        return conversation == null ? "" : new Conversation2(conversation).getName();
    }

    /** In a group a quote names the quoted message's sender; in a single chat it is plain. */
    public boolean shouldShowQuoteSender(long conversationId) {
        return isGroupConversation(conversationId);
    }

    /** Marks the conversation read up to its newest message (its unread count goes to 0). */
    public void clearUnread(long conversationId) {
        Conversation2 conversation = getConversation(conversationId);
        Logger2.i(TAG, "clearUnread", conversationId, conversation != null);
        if (conversation != null) {
            service().MarkReaded(conversation.getConversation());
        }
    }
}
