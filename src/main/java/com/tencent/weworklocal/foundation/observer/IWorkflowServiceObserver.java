package com.tencent.weworklocal.foundation.observer;

/**
 * Told by the workflow service when the leave or expense lists changed.
 */
public interface IWorkflowServiceObserver {
    void OnAllLeaveInfoDataChanged(boolean success, byte[] data, int version, String iWillDoUrl, String myApplyUrl);

    void OnAllExpensesInfoDataChanged(boolean success, byte[] data, int version, String iWillDoUrl, String myApplyUrl);
}
