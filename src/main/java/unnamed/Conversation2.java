package unnamed;

import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwConversation;
import com.tencent.weworklocal.foundation.utils.CloudServiceUtil;
import com.tencent.weworklocal.msg.api.ConversationID;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The app's view of one conversation of the core: the core's conversation and what the chat
 * screens read from it. Types: 0 single chat, 1 group, 2 folder, 3 app conversation (its remote id is the
 * app's id), 4 broadcast.
 */
public class Conversation2 {
    private static final String TAG = "Conversation2";

    public static final int TYPE_SINGLE = 0;
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_FOLDER = 2;
    public static final int TYPE_APP = 3;
    public static final int TYPE_BROADCAST = 4;

    private final Conversation mConversation;

    public Conversation2(Conversation conversation) {
        mConversation = conversation;
    }

    /** Whether a conversation of this type and remote id is the given app's conversation. */
    public static boolean isAppConversation(int conversationType, long remoteId, long appId) {
        return conversationType == TYPE_APP && remoteId == appId;
    }

    /** Whether a conversation of this type is a group. */
    public static boolean isGroupType(int conversationType) {
        return conversationType == TYPE_GROUP;
    }

    public Conversation getConversation() {
        return mConversation;
    }

    /** The core's conversation (the local foundation model). */
    public Conversation getNativeConversation() {
        return mConversation;
    }

    /** The SaaS layer's view of the conversation: the SaaS one behind it, or a SaaS copy of it. */
    public com.tencent.wework.foundation.model.Conversation getSaasConversation() {
        return mConversation == null ? null : mConversation.toSaasConversation();
    }

    /** The key naming the conversation in the core: its local id as text. */
    public String sourceKey() {
        return String.valueOf(getLocalId());
    }

    /** Type, local and remote id of the conversation. */
    public ConversationID getConversationId() {
        return ConversationID.fromConversation(mConversation);
    }

    public WwConversation.Conversation getInfo() {
        return mConversation == null ? null : mConversation.getInfo();
    }

    /** The session the conversation's messages are encrypted under; null when it has none. */
    public byte[] getSessionId() {
        if (mConversation == null || mConversation.getInfo() == null || mConversation.getInfo().extras == null) {
            return null;
        }
        return mConversation.getInfo().extras.sessionId;
    }

    /** Whether the core still holds the conversation. */
    public boolean isValid() {
        return mConversation != null && ConversationService.getService().GetCacheConversationByKey(0, getLocalId()) != null;
    }

    /** Reads the conversation's info anew from the core; without force, only when it has none. */
    public void refresh(boolean force) {
        if (mConversation == null || (!force && mConversation.getInfo() != null)) {
            return;
        }
        Conversation fresh = ConversationService.getService().GetCacheConversationByKey(0, getLocalId());
        if (fresh != null) {
            mConversation.setInfo(fresh.getInfo());
        }
    }

    public long getLocalId() {
        return getInfo() == null ? 0L : getInfo().id;
    }

    public long getRemoteId() {
        return getInfo() == null ? 0L : getInfo().remoteId;
    }

    /** The group's room id (its remote id); null when it is not a group. */
    public Long getRoomId() {
        return isGroup() ? Long.valueOf(getRemoteId()) : null;
    }

    /** The group's owner. */
    public long getOwnerId() {
        return getInfo() == null ? 0L : getInfo().ownerId;
    }

    /** The group's owner (its vid). */
    public long getOwnerVid() {
        return getOwnerId();
    }

    /** Whether the signed-in user owns the group. */
    public boolean isOwner() {
        return getOwnerId() != 0L && getOwnerId() == AccountUtil.getCurrentVid();
    }

    /** Whether the signed-in user is one of the group's admins (the owner is not counted). */
    public boolean isAdmin() {
        return isAdmin(AccountUtil.getCurrentVid());
    }

    /** Only the owner manages the group (renames it, adds and removes members). */
    public boolean isManageAll() {
        return getInfo() != null && getInfo().isOwnerManagerOnly;
    }

    /** Muted (do not disturb) for the signed-in user. */
    public boolean isShield() {
        return getInfo() != null && getInfo().isShield;
    }

    /**
     * The photo the conversation is shown with: the other user's in a single chat; a group has
     * none of its own (its members' photos are shown), so "".
     */
    public String getAvatarKey() {
        User user = getUser();
        return user == null || user.getHeadUrl() == null ? "" : user.getHeadUrl();
    }

    public int getConversationType() {
        return getInfo() == null ? 0 : getInfo().type;
    }

    /** The name the core shows: a group's own name, else its members' names or the other user's. */
    public String getName() {
        return getInfo() == null || getInfo().name == null ? "" : getInfo().name;
    }

    public boolean isSaasConversation() {
        return mConversation != null && mConversation.isSaasConversation();
    }

    public boolean isGroup() {
        return getConversationType() == TYPE_GROUP;
    }

    public boolean isBroadcastConversation() {
        return getConversationType() == TYPE_BROADCAST;
    }

    /** App and system notices: nobody answers in them. */
    public boolean isSystemConversation() {
        return getConversationType() == TYPE_APP;
    }

    /** Dismissed by its owner or left: the core no longer has it for the user. */
    public boolean isDismissed() {
        return ConversationService.getService().GetCacheConversationByKey(0, getLocalId()) == null;
    }

    /** A conversation of the SaaS layer, or one with a member from outside the corp. */
    public boolean isExternalConversation() {
        if (isSaasConversation()) {
            return true;
        }
        for (long vid : getMemberIds()) {
            if (CloudServiceUtil.isSaasUserId(vid)) {
                return true;
            }
        }
        return false;
    }

    public boolean isExternalGroup() {
        return isGroup() && isExternalConversation();
    }

    /** Replies to outside members go through the SaaS layer, so it must be signed in. */
    public boolean canExternalReply() {
        return CloudServiceUtil.isCouldServiceOpenAndSaasHasLogin();
    }

    /** Messages of an encrypted conversation must not leave it, so they cannot be collected. */
    public boolean isFavoriteForbidden() {
        return ConversationService.getService().conversationNeedEncrypt(mConversation);
    }

    public long[] getMemberIds() {
        WwConversation.ConvMember[] members = getInfo() == null ? null : getInfo().members;
        long[] ids = new long[members == null ? 0 : members.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = members[i].userRemoteId;
        }
        return ids;
    }

    public boolean hasMember(long vid) {
        for (long id : getMemberIds()) {
            if (id == vid) {
                return true;
            }
        }
        return false;
    }

    /** Logs the member ids (asked for when a sender is not found among them). */
    public void dumpMemberInfo() {
        StringBuilder sb = new StringBuilder();
        for (long id : getMemberIds()) {
            sb.append(id).append(',');
        }
        Logger2.i(TAG, "dumpMemberInfo", getLocalId(), "members", sb);
    }

    /** The app's conversation for the core's data of one: the one the core holds by its id, else a copy of the data. */
    public static Conversation2 fromInfo(WwConversation.Conversation info) {
        if (info == null) {
            return null;
        }
        Conversation2 held = ConversationManager.getInstance().getConversation(info.id);
        return held != null ? held : new Conversation2(new Conversation(info));
    }

    public boolean isSingleChat() {
        return getConversationType() == TYPE_SINGLE;
    }

    /** A folder of conversations (type 2); the core makes none, so the lists hold none. */
    public boolean isFolder() {
        return getConversationType() == TYPE_FOLDER;
    }

    /** A group without a name of its own: the lists name it after its members. */
    public boolean isUnnamedGroup() {
        return isGroup() && StringUtil.isEmpty(getName());
    }

    public int getMemberCount() {
        return getMemberIds().length;
    }

    /** The members, in the core's order. */
    public Set<ConversationMember> getMembers() {
        Set<ConversationMember> members = new LinkedHashSet<>();
        for (long vid : getMemberIds()) {
            members.add(new ConversationMember(vid));
        }
        return members;
    }

    /** Whether the user is one of the group's admins (the owner is not counted). */
    public boolean isAdmin(long vid) {
        long[] admins = getInfo() == null ? null : getInfo().admins;
        if (admins != null) {
            for (long id : admins) {
                if (id == vid) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The owner has put the members in an order of their own. */
    public boolean isManualSort() {
        return getInfo() != null && getInfo().isManualSort;
    }

    /** The user has hidden the conversation from the list. */
    public boolean isHidden() {
        return getInfo() != null && getInfo().isHidden;
    }

    /** The core no longer has the conversation for the user (deleted, dismissed or left). */
    public boolean isDeleted() {
        return isDismissed();
    }

    /** A member only the SaaS layer knows, or one of another corp. */
    public boolean hasOutMember() {
        for (long vid : getMemberIds()) {
            if (CloudServiceUtil.isSaasUserId(vid)) {
                return true;
            }
            User user = ConversationManager.findUser(vid);
            if (user != null && user.isOutFriend()) {
                return true;
            }
        }
        return false;
    }

    /** A conversation of the SaaS layer, or one with a member from outside the corp. */
    public boolean isExternal() {
        return isExternalConversation() || hasOutMember();
    }

    /** A group with a member from outside the corp. */
    public boolean isOutGroup() {
        return isGroup() && hasOutMember();
    }

    /** The conversation lives in the other deployment (the SaaS layer), not in this core. */
    public boolean isCrossDeploy() {
        return isSaasConversation();
    }

    public boolean isCrossDeployGroup() {
        return isGroup() && isCrossDeploy();
    }

    /** An app's conversation: the app serves the user in it. */
    public boolean isServiceConversation() {
        return getConversationType() == TYPE_APP;
    }

    /** A single chat with an outside user: a customer of the corp. */
    public boolean isCustomerConversation() {
        return isSingleChat() && hasOutMember();
    }

    /** Stuck to the top of the user's list. */
    public boolean isPinned() {
        return getInfo() != null && getInfo().isStickied;
    }

    /** An app's conversation (type 3). */
    public boolean isAppConversation() {
        return getConversationType() == TYPE_APP;
    }

    /** The emergency-notify app's conversation (the app of id 10077). */
    public boolean isEmergencyNotify() {
        return isAppConversation() && getRemoteId() == 10077L;
    }

    /** A mini program's conversation: the core has none, so no conversation is one. */
    public boolean isMiniAppConversation() {
        return false;
    }

    /** The corp's notices (the broadcast conversation). */
    public boolean isSystemMessage() {
        return isBroadcastConversation();
    }

    /** A conversation of an official account: the core has none, so no conversation is one. */
    public boolean isOfficialAccount() {
        return false;
    }

    /** A single chat with an app that talks through the conversation API (a bot). */
    public boolean isRobot() {
        if (!isSingleChat()) {
            return false;
        }
        User other = getUser();
        return other != null && other.isConversationApi();
    }

    /** The other user of a single chat (the user itself in the file assistant); null for a group. */
    public User getUser() {
        if (isGroup()) {
            return null;
        }
        long self = DepartmentService.getDepartmentService().LoginUser() == null ? 0L
                : DepartmentService.getDepartmentService().LoginUser().getRemoteId();
        long other = self;
        for (long id : getMemberIds()) {
            if (id != self) {
                other = id;
            }
        }
        return other == 0L ? null : ConversationManager.findUser(other);
    }

    /** The group's admins, as the member lists show members (core order). */
    public Set<ConversationMember> getAdminMembers() {
        Set<ConversationMember> members = new LinkedHashSet<>();
        long[] admins = getInfo() == null ? null : getInfo().admins;
        if (admins != null) {
            for (long vid : admins) {
                members.add(new ConversationMember(vid));
            }
        }
        return members;
    }

    /** The group's admins as the chat knows them (core order); null for a user the corp does not know. */
    public java.util.List<ContactCache.ContactInfo> getAdminList() {
        java.util.List<ContactCache.ContactInfo> list = new java.util.ArrayList<>();
        for (ConversationMember member : getAdminMembers()) {
            list.add(ConversationManager.getInstance().getContactById(member.getMemberId()));
        }
        return list;
    }

    /** The admins' second description (an external group's admins) applies. */
    public boolean showSubAdminDesc2() {
        return isExternalGroup();
    }

    /** One member of the conversation, as the member lists of the chat show them. */
    public static class ConversationMember {
        private final long mMemberId;
        private User mUser;

        public ConversationMember(long memberId) {
            mMemberId = memberId;
        }

        public long getMemberId() {
            return mMemberId;
        }

        /** The member as the corp's data has it now; looked up once. */
        public User getUser() {
            if (mUser == null) {
                mUser = ConversationManager.findUser(mMemberId);
            }
            return mUser;
        }

        /** The member's avatar url; null without a user. */
        public String getPhotoUrl() {
            return getUser() == null ? null : getUser().getHeadUrl();
        }

        /** The member's name as the conversation shows it (withCorp: an outside member's corp after it). */
        public String getDisplayName(ConversationID conversationId, boolean withCorp) {
            return getUser() == null ? "" : ContactCache.ContactInfo.of(getUser()).getDisplayName(conversationId, withCorp);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ConversationMember && ((ConversationMember) o).mMemberId == mMemberId;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(mMemberId);
        }
    }

    @Override
    public String toString() {
        return "Conversation2{" + mConversation + "}";
    }
}
