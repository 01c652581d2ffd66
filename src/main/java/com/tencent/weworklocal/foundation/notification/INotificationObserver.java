package com.tencent.weworklocal.foundation.notification;

/**
 * Told about notifications of the core; what is the notification type.
 */
public interface INotificationObserver {
    void onObserve(int what, NotificationInfo info);
}
