/*
 * Item-click listener of a dropdown that starts the activity's audit screen for one entry and
 * ignores every other entry.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.enterprise.apply.controller.ApplyExpenceActivity;

/**
 * The expense list's menu: item 1 opens the expense approvals to audit.
 */
public class ExpenseDropdownItemClickListener implements AdapterView.OnItemClickListener {
    final ApplyExpenceActivity activity;

    public ExpenseDropdownItemClickListener(ApplyExpenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This tests the row id, not the position, so only an item whose adapter reports id 1
        // acts.
        if (id == 1) {
            activity.startAuditActivity();
        }
    }
}
