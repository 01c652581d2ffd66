package com.tencent.weworklocal.foundation.observer;

import com.tencent.weworklocal.foundation.logic.SyncDepartmentState;

/**
 * Told by the department service about the organisation sync and user property changes.
 */
public interface IDepartmentServiceObserver {
    void OnSyncStateChanged(SyncDepartmentState oldState, SyncDepartmentState newState);

    void OnSyncStateTempChanged(SyncDepartmentState oldState, SyncDepartmentState newState);

    void OnUserPropertyChanged(long vid);
}
