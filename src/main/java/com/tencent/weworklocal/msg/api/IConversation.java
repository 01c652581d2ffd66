package com.tencent.weworklocal.msg.api;

import com.tencent.weworklocal.foundation.model.User;

import unnamed.ContactCache;
import unnamed.ConversationDisplayInfo;
import unnamed.ConversationManager;

/**
 * The conversations' view of the users in them.
 */
public interface IConversation {

    static IConversation get() {
        return Impl.INSTANCE;
    }

    /** What the device already knows of the user (no fetch); null when it knows nothing. */
    ConversationDisplayInfo getUserAbstractFromCache(long vid);

    /**
     * Asks the org for the users of the conversation's members, once per conversation, so a page
     * of its members has them at hand.
     */
    void prepareAllUsersOnce(ConversationID conversationId);

    /** The abstract of the user as given (e.g. a conversation's copy of it); without one, the cached one of vid. */
    default ConversationDisplayInfo findByUser(User user, long vid) {
        return user == null ? getUserAbstractFromCache(vid) : new UserAbstract(new ContactCache.ContactInfo(user));
    }

    /** As the one-argument form: this core is local only, so the SaaS flag picks nothing else. */
    default ConversationDisplayInfo getUserAbstractFromCache(long vid, boolean saas) {
        return getUserAbstractFromCache(vid);
    }

    /** The users' abstracts, from ConversationManager's contacts. */
    final class Impl implements IConversation {
        static final Impl INSTANCE = new Impl();

        /** The conversations (local ids) whose members were asked for already. */
        private final java.util.Set<Long> preparedConversations = new java.util.HashSet<>();

        @Override
        public void prepareAllUsersOnce(ConversationID conversationId) {
            unnamed.Conversation2 conversation = ConversationManager.getInstance().getConversation(conversationId);
            if (conversation == null || !preparedConversations.add(conversation.getLocalId())) {
                return;
            }
            unnamed.ContactInfoFetcher.getUserByIdWithScene(conversation.getMemberIds(), 0, 0L,
                    (errorCode, users) -> unnamed.Logger2.d("IConversation", "prepareAllUsersOnce", conversation.getLocalId(),
                            errorCode, users == null ? 0 : users.length));
        }

        private Impl() {
        }

        @Override
        public ConversationDisplayInfo getUserAbstractFromCache(long vid) {
            ContactCache.ContactInfo contact = ConversationManager.getInstance().getContactById(vid);
            return contact == null ? null : new UserAbstract(contact);
        }
    }

    /** One user as a row shows it: a user has no messages, unread count or activity of its own. */
    final class UserAbstract implements ConversationDisplayInfo {
        private final ContactCache.ContactInfo contact;
        private User user;

        UserAbstract(ContactCache.ContactInfo contact) {
            this.contact = contact;
            this.user = contact.getUser();
        }

        @Override
        @Deprecated
        public String getDisplayName() {
            return contact.getDisplayName(null, false);
        }

        @Override
        public String getPhotoUrl() {
            return user == null ? "" : user.getHeadUrl();
        }

        @Override
        public boolean isWechat() {
            return contact.isWechat();
        }

        @Override
        public long getCorpId() {
            return contact.getCorpId();
        }

        @Override
        public boolean isExternal() {
            return contact.isExternal();
        }

        @Override
        public boolean isDeleted() {
            return user == null || user.getRemoteId() == 0L;
        }

        @Override
        public long getLastActiveTime() {
            return 0L;
        }

        @Override
        public CharSequence getSummaryText() {
            return "";
        }

        @Override
        public int getUnreadCount() {
            return 0;
        }

        @Override
        public boolean isHidden() {
            return user != null && user.isDeptHiden();
        }

        @Override
        public String getDisplayNameFor(ConversationID conversationID, boolean withCorp) {
            return contact.getDisplayName(conversationID, withCorp);
        }

        @Override
        public User getUser() {
            return user;
        }

        @Override
        public void setUser(User user) {
            this.user = user;
        }
    }
}
