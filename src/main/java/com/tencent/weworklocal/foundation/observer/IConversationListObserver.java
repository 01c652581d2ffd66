/*
 * Callbacks for list-wide conversation events: property reloads, added conversations, sync state
 * moves from old to new state, and exits.
 */
package com.tencent.weworklocal.foundation.observer;

import com.tencent.weworklocal.foundation.model.Conversation;

/**
 * Told about changes of the conversation list.
 */
public interface IConversationListObserver {
    void OnReloadConvsProperty();

    void onAddConversations(Conversation[] conversations);

    void OnSyncStateChanged(int oldState, int newState);

    void onExitConversation(Conversation conversation);
}
