/*
 * Implements the IApply service by handing each experience flag and banner call to the
 * ExperienceManager singleton. It builds intents through the createIntent factories of the
 * leave-create and approval-group activities, so callers get an intent without referencing those
 * activity classes. It holds no state of its own; every value read here comes from
 * ExperienceManager.
 */
package com.tencent.wework.enterprise.apply;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.enterprise.apply.api.IApply;
import com.tencent.wework.enterprise.apply.controller.ApprovalGroupActivity;
import com.tencent.wework.enterprise.apply.controller.LeaveCreateActivity;

import unnamed.ApprovalEntryInfo;
import unnamed.ExperienceManager;

public class ApplyApiImpl implements IApply {
    @Override
    public void SetAppDemoExperienceFlag(final int appId, final int flag) {
        // The appId and flag pass through unchanged, and GetAppDemoExperienceFlag reads through
        // the same manager.
        ExperienceManager.get().SetAppDemoExperienceFlag(appId, flag);
    }

    @Override
    public void setShowWorkLogBanner(final boolean show) {
        ExperienceManager.get().setShowWorkLogBanner(show);
    }

    @Override
    public Intent obtainIntent_LeaveCreateActivity(final Context context) {
        // Passes null as the second createIntent argument.
        return LeaveCreateActivity.createIntent(context, null);
    }

    @Override
    public Intent obtainIntent_ApprovalGroupActivity(final Context context, final ApprovalEntryInfo info) {
        return ApprovalGroupActivity.createIntent(context, info);
    }

    @Override
    public int GetAppDemoExperienceFlag(final int appId) {
        return ExperienceManager.get().GetAppDemoExperienceFlag(appId);
    }

    @Override
    public void setShowAttendanceBanner(final boolean show) {
        ExperienceManager.get().setShowAttendanceBanner(show);
    }

    @Override
    public boolean isShowAttendanceBanner() {
        return ExperienceManager.get().isShowAttendanceBanner();
    }

    @Override
    public boolean isShowWorkLogBanner() {
        return ExperienceManager.get().isShowWorkLogBanner();
    }
}
