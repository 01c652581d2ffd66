package unnamed;

import android.view.View;

import com.tencent.wework.enterprise.apply.controller.ApprovalGroupActivity;
import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;

/**
 * The demo experience request's answer: the timeout is taken back; on success the user's flag for
 * app 1 is set, the banner goes and the approvals' conversation (where the demo arrives) opens;
 * a failure shows a toast.
 */
public class ExperienceCallback implements ICommonResultCallback {
    final ApprovalGroupActivity activity;

    public ExperienceCallback(ApprovalGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int errorCode) {
        ApprovalGroupActivity.getHandler(activity).removeCallbacks(ApprovalGroupActivity.getExperienceTimeout(activity));
        Logger2.i("ApprovalGroupActivity", "SendAppDemoExperience", errorCode);
        if (errorCode != 0) {
            ToastUtil.show(com.tencent.wework.enterprise.apply.R.string.workflow_apply_experience_failed);
            return;
        }
        ExperienceManager.get().SetAppDemoExperienceFlag(1, 1);
        ApprovalGroupActivity.getViewHolder(activity).guideLayout.setVisibility(View.GONE);
        ApprovalGroupActivity.openApplyConversation(activity);
    }
}
