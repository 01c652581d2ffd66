// Stand-in for the native core's WorkflowApplyService (outside code): the corp's approval apps, and
// the signed-in user's leave and expense records, from the data file's workflow (its records of which
// the user is the applicant, with the form pages as links); observers and callbacks hear them on the
// main looper. Before sign-in the lists are empty and come with no links.
package com.tencent.weworklocal.foundation.logic;

import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;
import com.tencent.weworklocal.foundation.callback.IGetApplyListCallback;
import com.tencent.weworklocal.foundation.common.NativeHandleHolder;
import com.tencent.weworklocal.foundation.model.pb.WwWorkflow;
import com.tencent.weworklocal.foundation.observer.IWorkflowServiceObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.protobuf.nano.MessageNano;

import wwcore.Core;
import wwcore.CoreData;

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
        final byte[] data = ok ? MessageNano.toByteArray(leaveInfo()) : new byte[0];
        final String url = ok ? workflow().leaveUrl : "";
        Core.get().postToMain(() -> {
            for (IWorkflowServiceObserver observer : mObservers) {
                observer.OnAllLeaveInfoDataChanged(ok, data, version, url, url);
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
        final byte[] data = ok ? MessageNano.toByteArray(expensesInfo()) : new byte[0];
        final String url = ok ? workflow().expenseUrl : "";
        Core.get().postToMain(() -> {
            for (IWorkflowServiceObserver observer : mObservers) {
                observer.OnAllExpensesInfoDataChanged(ok, data, version, url, url);
            }
        });
    }

    /** The corp's approval apps, as a serialized WwWorkflow.ApplyList. */
    public void GetApplyList(final IGetApplyListCallback callback) {
        final int code = isLogined() ? 0 : ERR_NOT_LOGIN;
        final byte[] data = code == 0 ? MessageNano.toByteArray(applyList()) : new byte[0];
        Core.get().postToMain(() -> callback.onResult(code, data));
    }

    /** Asks the server to show the user a demo of the app; refused before sign-in. */
    public void SendAppDemoExperience(int appId, final ICommonResultCallback callback) {
        final int code = isLogined() ? 0 : ERR_NOT_LOGIN;
        if (callback != null) {
            Core.get().postToMain(() -> callback.onResult(code));
        }
    }

    private CoreData.Workflow workflow() {
        return Core.get().data().workflow;
    }

    /** The records of which the signed-in user is the applicant. */
    private List<CoreData.WorkflowRecord> ownRecords(List<CoreData.WorkflowRecord> records) {
        long vid = Core.get().lookup(mNativeHandle, Core.ProfileState.class).account.vid;
        List<CoreData.WorkflowRecord> own = new ArrayList<>();
        for (CoreData.WorkflowRecord record : records) {
            if (record.applicant == vid) {
                own.add(record);
            }
        }
        return own;
    }

    private WwWorkflow.LeaveInfo leaveInfo() {
        List<CoreData.WorkflowRecord> records = ownRecords(workflow().leaves);
        WwWorkflow.LeaveInfo info = new WwWorkflow.LeaveInfo();
        info.leaveInfo = new WwWorkflow.ScLeaveInfo[records.size()];
        for (int i = 0; i < records.size(); i++) {
            CoreData.WorkflowRecord record = records.get(i);
            WwWorkflow.ScLeaveInfo leave = info.leaveInfo[i] = new WwWorkflow.ScLeaveInfo();
            leave.leaveType = record.type;
            leave.applyTime = record.applyTime;
            leave.beginTime = record.beginTime;
            leave.endTime = record.endTime;
            leave.duration = record.duration;
            leave.status = record.status;
            leave.detailUrl = record.detailUrl;
        }
        return info;
    }

    private WwWorkflow.ExpensesInfo expensesInfo() {
        List<CoreData.WorkflowRecord> records = ownRecords(workflow().expenses);
        WwWorkflow.ExpensesInfo info = new WwWorkflow.ExpensesInfo();
        info.expensesInfo = new WwWorkflow.ScExpensesInfo[records.size()];
        for (int i = 0; i < records.size(); i++) {
            CoreData.WorkflowRecord record = records.get(i);
            WwWorkflow.ScExpensesInfo expense = info.expensesInfo[i] = new WwWorkflow.ScExpensesInfo();
            expense.expenseType = record.type;
            expense.applyTime = record.applyTime;
            expense.amount = record.amount;
            expense.status = record.status;
            expense.detailUrl = record.detailUrl;
        }
        return info;
    }

    private WwWorkflow.ApplyList applyList() {
        WwWorkflow.ApplyList list = new WwWorkflow.ApplyList();
        List<CoreData.WorkflowApp> apps = workflow().apps;
        list.commAppList = new WwWorkflow.CommAppList[apps.size()];
        for (int i = 0; i < apps.size(); i++) {
            WwWorkflow.CommAppList app = list.commAppList[i] = new WwWorkflow.CommAppList();
            app.eventType = apps.get(i).eventType;
            app.name = apps.get(i).name;
            app.createUrl = apps.get(i).createUrl;
            app.myapplylistUrl = apps.get(i).myapplylistUrl;
        }
        list.extraUrl = workflow().extraUrl;
        return list;
    }
}
