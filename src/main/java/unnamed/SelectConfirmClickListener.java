/*
 * Handles the confirm button of the selection list. When a select listener is present, it compares
 * the number of selected items with the group member limit. It then confirms at once, or first
 * asks through a dialog whose answer ConfirmDialogClickListener handles.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.contact.views.CommonMultiContactSelectHListView;
import com.zwfw.YueZhengYi.R;

public class SelectConfirmClickListener implements View.OnClickListener {

    final CommonMultiContactSelectHListView listView;

    public SelectConfirmClickListener(CommonMultiContactSelectHListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View view) {
        if (CommonMultiContactSelectHListView.getSelectListener(this.listView) != null) {
            int selectedCount = CommonMultiContactSelectHListView.getAdapter(this.listView).getItemCount();
            int maxCount = AppContext.settings.getMaxGroupMemberCount();
            // A limit of 0 falls back to 50.
            if (maxCount == 0) {
                maxCount = 50;
            }
            // Example: with a limit of 50, 51 items show the dialog with 51 in its text, while 50
            // items confirm directly.
            if (selectedCount > maxCount) {
                DialogUtil2.showConfirmDialog(this.listView.getContext(), null,
                        AppContext.getString(R.string.create_group_member_count_dialog_guide_content,
                                selectedCount), AppContext.getString(R.string.add_confirm), AppContext.getString(com.tencent.qmui.R.string.common_cancel),
                        new ConfirmDialogClickListener(this));
            } else {
                CommonMultiContactSelectHListView.getSelectListener(this.listView).onConfirm();
            }
        }
    }
}
