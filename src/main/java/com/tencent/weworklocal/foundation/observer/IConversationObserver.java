/*
 * Callbacks for events on one conversation, each handed the affected Conversation so an
 * implementation can tell which one changed. Message callbacks add the messages or message
 * involved, and the unread callback carries both counts.
 */
package com.tencent.weworklocal.foundation.observer;

import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Message;

/**
 * Told about every change of one conversation.
 */
public interface IConversationObserver {
    void onModifyName(Conversation conversation);

    void onPropertyChanged(Conversation conversation);

    void onSetTop(Conversation conversation);

    /**
     * isNew is one flag for the whole messages batch, not a per-message value.
     */
    void onAddMessages(Conversation conversation, Message[] messages, boolean isNew);

    void onRemoveMessages(Conversation conversation, Message[] messages);

    /**
     * Unlike onRemoveMessages, no array is passed: every message of the conversation is gone at
     * once.
     */
    void onRemoveAllMessages(Conversation conversation);

    void onMessageStateChange(Conversation conversation, Message message, int state);

    void onMessageUpdate(Conversation conversation, Message message);

    void onAddMembers(Conversation conversation);

    void onRemoveMembers(Conversation conversation);

    void onSetShield(Conversation conversation);

    /**
     * oldCount and newCount let a receiver derive the change, e.g. 3 to 5 is +2; fromSync marks
     * changes arriving through sync.
     */
    void onUnReadCountChanged(Conversation conversation, int oldCount, int newCount, boolean fromSync);

    void onSetAllBan(Conversation conversation);

    void onSetOwnerManager(Conversation conversation);

    void onSetMembersBan(Conversation conversation);

    void onChangeOwner(Conversation conversation);

    void onTypingStateUpdate(Conversation conversation);

    void onSetCollect(Conversation conversation);

    void onSetConfirmAddMember(Conversation conversation);

    void onMeetingBarUpdated(Conversation conversation);

    void onSetOpenNickName(Conversation conversation);

    void onDraftDidChange(Conversation conversation);
}
