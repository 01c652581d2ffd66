/*
 * Item-click listener that looks up the tapped expense record in the activity's adapter and opens
 * that record's detail URL through the activity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.enterprise.apply.controller.ApplyExpenceActivity;
import com.tencent.weworklocal.foundation.model.pb.WwWorkflow;

/**
 * A tapped expense record opens its detail page.
 */
public class ExpenseItemClickListener implements AdapterView.OnItemClickListener {
    final ApplyExpenceActivity activity;

    public ExpenseItemClickListener(ApplyExpenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's list, so this cast holds only while the adapter holds
        // ScExpensesInfo records.
        WwWorkflow.ScExpensesInfo info = (WwWorkflow.ScExpensesInfo) ApplyExpenceActivity.getAdapter(activity).getItem(position);
        ApplyExpenceActivity.openLink(activity, info.detailUrl);
    }
}
