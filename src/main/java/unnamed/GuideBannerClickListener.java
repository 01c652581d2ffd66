package unnamed;

import android.view.View;

import com.tencent.wework.enterprise.apply.controller.ApprovalGroupActivity;

/**
 * The approval group's experience banner: a tap asks for the demo experience.
 */
public class GuideBannerClickListener implements View.OnClickListener {
    final ApprovalGroupActivity activity;

    public GuideBannerClickListener(ApprovalGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ApprovalGroupActivity.requestExperience(activity);
    }
}
