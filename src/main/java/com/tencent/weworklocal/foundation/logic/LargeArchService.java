/*
 * Gives the main thread access to the organisation structure held in native code: units,
 * departments, paths from the root, member counts, relations between departments, and the local
 * arch cache. Every public method first calls Check.ensureInMainThread() and then forwards its
 * arguments to a private native method, passing the inherited mNativeHandle first. Most queries
 * return nothing directly and deliver results through the callback they are given.
 * GetCutDepartmentsPath is the exception: it returns its array synchronously. Instances are
 * reached through the current profile's service manager rather than created by callers.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.weworklocal.foundation.callback.ICheckPartyInUnitBatchCallback;
import com.tencent.weworklocal.foundation.callback.ICheckPartyInUnitCallback;
import com.tencent.weworklocal.foundation.callback.ICheckPartyRelationCallback;
import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;
import com.tencent.weworklocal.foundation.callback.IGetChildDepartmentsAndUsersCallback;
import com.tencent.weworklocal.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.weworklocal.foundation.callback.IGetParentDepartmentsChainCallback;
import com.tencent.weworklocal.foundation.callback.IGetPartyAllVidCallback;
import com.tencent.weworklocal.foundation.callback.IGetPartyMemberCountCallback;
import com.tencent.weworklocal.foundation.callback.IGetRootPartyCallback;
import com.tencent.weworklocal.foundation.callback.IGetUserDepartmentsChainCallback;
import com.tencent.weworklocal.foundation.common.Check;
import com.tencent.weworklocal.foundation.common.NativeHandleHolder;
import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.User;

/**
 * Holds no state of its own apart from the native handle inherited from NativeHandleHolder, and
 * each call is a thin bridge to native code.
 */
public class LargeArchService extends NativeHandleHolder {

    private static final String TAG = "LargeArchService";

    /**
     * Walks Application singleton → profile manager → current profile → service manager, so the
     * instance returned follows whichever profile is current at the time of the call.
     */
    public static LargeArchService getLargeArchService() {
        return com.tencent.weworklocal.foundation.logic.Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetLargeArchService();
    }

    /**
     * Protected, so instances come from the service manager that owns the native object; the
     * handle is stored as given and is not checked.
     */
    protected LargeArchService(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /**
     * Performs the same lookup chain as getLargeArchService, and both return the service of the
     * current profile.
     */
    public static LargeArchService getService() {
        return com.tencent.weworklocal.foundation.logic.Application.getInstance()
                .GetProfileManager().GetCurrentProfile().getServiceManager().GetLargeArchService();
    }

    /***
     * 获取经分单位列表
     *
     * @param callback 回调
     */
    public void GetUnitList(IGetChildDepartmentsCallback callback) {
        // Each public method begins with this main-thread check, so calling from a worker thread
        // fails before anything reaches native code.
        Check.ensureInMainThread();
        nativeGetUnitList(mNativeHandle, callback);
    }

    /**
     * 获取直接下级部门及下级人员
     *
     * @param party       父部门
     * @param with_member true：带有子成员false：不带子成员
     * @param callback    回调
     */
    public void GetDirectSubPartyAndUser(Department party, boolean with_member, IGetChildDepartmentsAndUsersCallback callback) {
        Check.ensureInMainThread();
        // The Department object and the with_member flag go to native code unchanged; when the
        // flag is false, the callback is meant to receive departments without their users.
        nativeGetDirectSubPartyAndUser(mNativeHandle, party, with_member, callback);
    }

    /***
     * 手动同步架构
     */
    public void SyncArch() {
        Check.ensureInMainThread();
        nativeSyncArch(mNativeHandle);
    }

    /***
     *  依据部门Id批量获取部门信息
     *
     * @param party_ids 待查询部门Id数组
     * @param callback 回调
     */
    public void GetPartystByIds(final long[] party_ids, IGetChildDepartmentsCallback callback) {
        Check.ensureInMainThread();
        // The array is handed to native code as is, so duplicate or unknown ids are handled
        // natively; results arrive through the same callback type that GetUnitList uses.
        nativeGetPartystByIds(mNativeHandle, party_ids, callback);
    }

    /***
     * 部门搜索时用，查询目标部门从根部门出发Pathstring，不包含本部门Id
     *
     * @param party 待查询部门
     * @param callback 回调
     */
    public void GetParentPathByPartyid(Department party, IGetParentDepartmentsChainCallback callback) {
        Check.ensureInMainThread();
        nativeGetParentPathByPartyid(mNativeHandle, party, callback);
    }

    /***
     * 获取指定部门中的所有人员以及子部门中的所有人员vid
     *
     * @param party_id 待查询目标部门
     * @param callback 回调
     */
    public void GetPartyAllVid(long party_id, IGetPartyAllVidCallback callback) {
        Check.ensureInMainThread();
        nativeGetPartyAllVid(mNativeHandle, party_id, callback);
    }

    /**
     * 查询部门是否是单位部门
     *
     * @param party_id 部门Id
     * @param callback 回调
     */
    public void CheckPartyInUnit(long party_id, ICheckPartyInUnitCallback callback) {
        Check.ensureInMainThread();
        nativeCheckPartyInUnit(mNativeHandle, party_id, callback);
    }

    /***
     *  批量查询这些部门是否在单位中
     *
     * @param partids 部门Id
     * @param callback 回调
     */
    public void CheckPartyInUnitBatch(final long[] partids, ICheckPartyInUnitBatchCallback callback) {
        Check.ensureInMainThread();
        // The batch counterpart of CheckPartyInUnit, with one native call for the whole array
        // instead of one call per id.
        nativeCheckPartyInUnitBatch(mNativeHandle, partids, callback);
    }

    /**
     * 获取多个部门从根部门出发的路径
     *
     * @param party_ids 待查询部门Id
     * @param callback  回调
     */
    public void GetPathsByParyids(long[] party_ids, IGetUserDepartmentsChainCallback callback) {
        Check.ensureInMainThread();
        // Shares the IGetUserDepartmentsChainCallback result type with GetPartyPathByUser, so both
        // calls deliver paths in the same shape.
        nativeGetPathsByParyids(mNativeHandle, party_ids, callback);
    }

    /**
     * 获取指定员工的部门路径
     *
     * @param user     指定员工
     * @param callback 回调
     */
    public void GetPartyPathByUser(User user, IGetUserDepartmentsChainCallback callback) {
        Check.ensureInMainThread();
        nativeGetPartyPathByUser(mNativeHandle, user, callback);
    }

    /***
     * 拉取跟路径
     *
     * @param callback 回调
     */
    public void GetRootParty(IGetRootPartyCallback callback) {
        Check.ensureInMainThread();
        nativeGetRootParty(mNativeHandle, callback);
    }

    /***
     * 裁剪员工的部门路径
     *
     * @param user         员工
     * @param use_up_limit 是否使用上线
     * @param source       未变形的原Path
     * @return 裁剪后的Path
     */
    public Department[] GetCutDepartmentsPath(User user, boolean use_up_limit, Department[] source) {
        // Unlike the other queries, this one has no callback: the caller waits on the main thread
        // until native code returns the trimmed path array.
        Check.ensureInMainThread();
        // The source array passes through to native code and the returned array is handed back
        // unchanged, with no null or length checks on the Java side.
        return nativeGetCutDepartmentsPath(mNativeHandle, user, use_up_limit, source);
    }

    /***
     * 查询某部门Id是否再指定部门Id的路径上
     *
     * @param party_id 指定部门Id
     * @param unit_id  待查询部门Id
     * @param callback 回调
     */
    public void CheckPartyidInUnitid(long party_id, long unit_id, ICheckPartyInUnitCallback callback) {
        Check.ensureInMainThread();
        // The order of arguments matters: party_id is passed first and unit_id second, which
        // matches the native signature's partyId and unitId.
        nativeCheckPartyidInUnitid(mNativeHandle, party_id, unit_id, callback);
    }

    /***
     * 获取指定部门人数
     *
     * @param party_id 部门Id
     * @param callback 回调
     */
    public void GetPartyMemberCount(long party_id, IGetPartyMemberCountCallback callback) {
        Check.ensureInMainThread();
        nativeGetPartyMemberCount(mNativeHandle, party_id, callback);
    }

    /***
     * 返回指定员工的主部门路径
     *
     * @param user 指定员工
     * @param callback 回调
     */
    public void getMainDepartmentPathByUser(User user, IGetChildDepartmentsCallback callback) {
        Check.ensureInMainThread();
        // The main-department path comes back through IGetChildDepartmentsCallback, the same type
        // used for plain department lists, not through the chain callback.
        nativeGetMainDepartmentPathByUser(mNativeHandle, user, callback);
    }

    /***
     * 获取一级部门列表
     *
     * @param callback 回调
     */
    public void GetTopShowPartyList(IGetChildDepartmentsCallback callback) {
        Check.ensureInMainThread();
        nativeGetTopShowPartyList(mNativeHandle, callback);
    }

    /***
     * 获取部门从根部门出发的路径
     *
     * @param party       部门对象
     * @param callback    回调
     */
    public void GetPartyPathByDepartment(Department party, IGetChildDepartmentsCallback callback) {
        Check.ensureInMainThread();
        nativeGetPartyPathByDepartment(mNativeHandle, party, callback);
    }

    /***
     * 将由部门搜索获取到的部门信息存储到本地.
     *
     * @param party    由搜索获取的部门
     * @param callback 回调
     */
    public void SavePartyPathFromSearch(Department party, ICommonResultCallback callback) {
        Check.ensureInMainThread();
        // Completion is reported only through the generic ICommonResultCallback, with no
        // department data returned.
        nativeSavePartyPathFromSearch(mNativeHandle, party, callback);
    }


    /***
     *  设置通讯录排序规则: 中文true, 拼音false
     *
     * @param is_chinese_mode true is chinese mode
     */
    public void SetChineseMode(boolean is_chinese_mode) {
        Check.ensureInMainThread();
        // Sends a sorting preference with no callback and no return value, so there is no signal
        // that the change has taken effect.
        nativeSetChineseMode(mNativeHandle, is_chinese_mode);
    }


    /***
     * 检查两个部门节点的关系
     *
     * @param target_party_id 目标部门
     * @param callback        回调
     */
    public void CheckPartyRelation(long target_party_id, ICheckPartyRelationCallback callback) {
        Check.ensureInMainThread();
        // Only the target id is sent to native code; the other node in the comparison is not
        // passed in from the Java side.
        nativeCheckPartyRelation(mNativeHandle, target_party_id, callback);
    }


    /**
     * 删除缓存在本地的SdkArch信息．
     */
    public void DeleteArchDbData() {
        Check.ensureInMainThread();
        // Fire-and-forget: there is no callback, so callers cannot tell from here when the local
        // arch data has been removed.
        nativeDeleteArchDbData(mNativeHandle);
    }

    /**
     * Each native method takes the handle as its first parameter, and its remaining parameters
     * mirror the public wrapper of the same name in the same order.
     */
    private native void nativeGetUnitList(long nativeHandle,
                                          IGetChildDepartmentsCallback callback);

    private native void nativeGetDirectSubPartyAndUser(long nativeHandle,
                                                       Department party,
                                                       boolean with_member,
                                                       IGetChildDepartmentsAndUsersCallback callback);

    private native void nativeSyncArch(long nativeHandle);

    private native void nativeGetPartystByIds(long nativeHandle,
                                              long[] party_ids,
                                              IGetChildDepartmentsCallback callback);

    private native void nativeGetParentPathByPartyid(
            long nativeHandle,
            Department p_dept,
            IGetParentDepartmentsChainCallback callback
    );

    private native void nativeGetPartyAllVid(
            long nativeHandle,
            long partyId,
            IGetPartyAllVidCallback callback
    );

    private native void nativeCheckPartyInUnit(
            long nativeHandle,
            long partyId,
            ICheckPartyInUnitCallback callback
    );

    private native void nativeCheckPartyInUnitBatch(
            long nativeHandle,
            long[] partids,
            ICheckPartyInUnitBatchCallback callback
    );

    private native void nativeGetPathsByParyids(
            long nativeHandle,
            long[] partids,
            IGetUserDepartmentsChainCallback callback
    );

    private native void nativeGetPartyPathByUser(
            long nativeHandle,
            User user,
            IGetUserDepartmentsChainCallback callback
    );

    private native void nativeGetRootParty(
            long nativeHandle,
            IGetRootPartyCallback callback
    );

    /**
     * The only native method here with a non-void return; all the others report back through the
     * callback object they receive.
     */
    private native Department[] nativeGetCutDepartmentsPath(
            long nativeHandle,
            User user,
            boolean use_up_limit,
            Department[] source
    );

    private native void nativeCheckPartyidInUnitid(
            long nativeHandle,
            long partyId,
            long unitId,
            ICheckPartyInUnitCallback callback
    );

    private native void nativeGetPartyMemberCount(
            long nativeHandle,
            long partyId,
            IGetPartyMemberCountCallback callback
    );

    private native void nativeGetMainDepartmentPathByUser(
            long nativeHandle,
            User user,
            IGetChildDepartmentsCallback callback
    );

    private native void nativeGetTopShowPartyList(
            long nativeHandle,
            IGetChildDepartmentsCallback callback
    );

    private native void nativeGetPartyPathByDepartment(
            long nativeHandle,
            Department party,
            IGetChildDepartmentsCallback callback
    );

    private native void nativeSavePartyPathFromSearch(
            long nativeHandle,
            Department party,
            ICommonResultCallback callback
    );

    private native void nativeSetChineseMode(
            long nativeHandle,
            boolean is_chinese_mode
    );

    private native void nativeCheckPartyRelation(
            long nativeHandle,
            long partyId,
            ICheckPartyRelationCallback callback
    );

    private native void nativeDeleteArchDbData(
            long nativeHandle
    );

}
