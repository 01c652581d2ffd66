/*
 * Opens the audit page from the leave list's menu when the tapped row's id is 1; any other row
 * does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.enterprise.apply.controller.ApplyVocationActivity;

/**
 * The leave list's menu: item 1 opens the leave approvals to audit.
 */
public class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    final ApplyVocationActivity activity;

    public DropdownItemClickListener(ApplyVocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // It checks the row id, not the position, so that row may sit anywhere in the menu.
        if (id == 1) {
            activity.openAuditPage();
        }
    }
}
