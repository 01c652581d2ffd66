package com.tencent.weworklocal.foundation.observer;

/**
 * Told by the contact service about unread counts and finished syncs.
 */
public interface IContactServiceObserver {
    void OnApplyUnReadCountChanged(int unreadCount);

    void OnSyncContactFinish(int result, boolean isDiff);

    void OnContactListUnradCountChanged(int type, int entryId, int unreadCount);
}
