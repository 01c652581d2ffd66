package com.tencent.weworklocal.foundation.observer;

import com.tencent.weworklocal.foundation.model.User;

/**
 * Told about changes of one user.
 */
public interface IUserObserver {
    void onPropertyChanged(User user);

    void onOnlineStatusChange(User user, int status);
}
