package unnamed;

import com.tencent.wework.enterprise.apply.controller.ApprovalGroupActivity;

/**
 * Posted 3 s after the demo experience request: no answer came in time, the user is told.
 */
public class ExperienceTimeoutRunnable implements Runnable {
    final ApprovalGroupActivity activity;

    public ExperienceTimeoutRunnable(ApprovalGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Logger2.w("ApprovalGroupActivity", "SendAppDemoExperience timeout");
        ToastUtil.show(com.tencent.wework.enterprise.apply.R.string.workflow_apply_experience_failed);
    }
}
