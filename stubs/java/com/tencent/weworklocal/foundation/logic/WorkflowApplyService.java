// Stand-in for the native core's WorkflowApplyService (outside code): the corp's approval apps, and
// the signed-in user's leave and expense records. The data file has no approval server: the lists
// are empty (an empty serialized message) and come with no web links; observers and callbacks hear
// that on the main looper.
package com.tencent.weworklocal.foundation.logic;

import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;
import com.tencent.weworklocal.foundation.callback.IGetApplyListCallback;
import com.tencent.weworklocal.foundation.common.NativeHandleHolder;
import com.tencent.weworklocal.foundation.observer.IWorkflowServiceObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import wwcore.Core;

public class WorkflowApplyService extends NativeHandleHolder {

    public static final int ERR_NOT_LOGIN = 1;

    private final List<IWorkflowServiceObserver> mObservers = new CopyOnWriteArrayList<>();
    private int mLeaveVersion;
    private int mExpensesVersion;

    WorkflowApplyService(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /** The current profile's service. */
    public static WorkflowApplyService getService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetWorkflowApplyService();
    }

    private boolean isLogined() {
        return Core.get().lookup(mNativeHandle, Core.ProfileState.class).isLogined();
    }

    public void AddWorkflowServiceObserver(IWorkflowServiceObserver observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void RemoveWorkflowServiceObserver(IWorkflowServiceObserver observer) {
        mObservers.remove(observer);
    }

    /** Fetches the leave records (a serialized WwWorkflow.LeaveInfo); the observers hear the result. */
    public void GetAllLeaveInfo() {
        final boolean ok = isLogined();
        final int version;
        synchronized (this) {
            version = ok ? ++mLeaveVersion : mLeaveVersion;
        }
        Core.get().postToMain(() -> {
            for (IWorkflowServiceObserver observer : mObservers) {
                observer.OnAllLeaveInfoDataChanged(ok, new byte[0], version, "", "");
            }
        });
    }

    /** Fetches the expense records (a serialized WwWorkflow.ExpensesInfo); the observers hear the result. */
    public void GetAllExpensesInfo() {
        final boolean ok = isLogined();
        final int version;
        synchronized (this) {
            version = ok ? ++mExpensesVersion : mExpensesVersion;
        }
        Core.get().postToMain(() -> {
            for (IWorkflowServiceObserver observer : mObservers) {
                observer.OnAllExpensesInfoDataChanged(ok, new byte[0], version, "", "");
            }
        });
    }

    /** The corp's approval apps, as a serialized WwWorkflow.CommAppList. */
    public void GetApplyList(final IGetApplyListCallback callback) {
        final int code = isLogined() ? 0 : ERR_NOT_LOGIN;
        Core.get().postToMain(() -> callback.onResult(code, new byte[0]));
    }

    /** Asks the server to show the user a demo of the app; refused before sign-in. */
    public void SendAppDemoExperience(int appId, final ICommonResultCallback callback) {
        final int code = isLogined() ? 0 : ERR_NOT_LOGIN;
        if (callback != null) {
            Core.get().postToMain(() -> callback.onResult(code));
        }
    }
}
