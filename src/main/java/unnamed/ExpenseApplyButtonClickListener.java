/*
 * Click listener that gets a link from the activity through the static getIWillDoLink accessor and
 * opens it with the activity's static openLink.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.enterprise.apply.controller.ApplyExpenceActivity;

/**
 * The expense list's apply button: opens the expense form's page.
 */
public class ExpenseApplyButtonClickListener implements View.OnClickListener {
    final ApplyExpenceActivity activity;

    public ExpenseApplyButtonClickListener(ApplyExpenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ApplyExpenceActivity.openLink(activity, ApplyExpenceActivity.getIWillDoLink(activity));
    }
}
