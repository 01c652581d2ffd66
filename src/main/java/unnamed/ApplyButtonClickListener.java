/*
 * Each tap reads the create link from the activity and passes it to the activity's throttled link
 * opener; the listener holds no state but that activity.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.enterprise.apply.controller.ApplyVocationActivity;

/**
 * The leave list's apply button: opens the leave form's page.
 */
public class ApplyButtonClickListener implements View.OnClickListener {
    final ApplyVocationActivity activity;

    public ApplyButtonClickListener(ApplyVocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The link is fetched at tap time rather than in the constructor, so whatever link the
        // activity holds then is the one opened.
        ApplyVocationActivity.openLinkThrottled(activity, ApplyVocationActivity.getCreateLink(activity));
    }
}
