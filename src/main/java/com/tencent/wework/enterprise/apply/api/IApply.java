/*
 * Defines the component service for the apply feature. The ImplApi annotation names ApplyApiImpl
 * as its implementation, and the static get() resolves an instance through MK.service.
 */
package com.tencent.wework.enterprise.apply.api;

import android.content.Context;
import android.content.Intent;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.MK;
import com.tencent.wecomponent.annotation.ImplApi;

import unnamed.ApprovalEntryInfo;

@ImplApi(name = "com.tencent.wework.enterprise.apply.ApplyApiImpl")
public interface IApply extends IApi {
    /**
     * Callers use IApply.get() instead of constructing ApplyApiImpl, so the instance comes from
     * MK.
     */
    static IApply get() {
        return MK.service(IApply.class);
    }

    void SetAppDemoExperienceFlag(final int appId, final int flag);
    void setShowWorkLogBanner(final boolean show);
    Intent obtainIntent_LeaveCreateActivity(final Context context);
    Intent obtainIntent_ApprovalGroupActivity(final Context context, final ApprovalEntryInfo info);
    int GetAppDemoExperienceFlag(final int appId);
    void setShowAttendanceBanner(final boolean show);
    boolean isShowAttendanceBanner();
    boolean isShowWorkLogBanner();
}
