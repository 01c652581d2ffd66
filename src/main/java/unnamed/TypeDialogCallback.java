/*
 * The dialog item's id sets the approval group list's layout: an id of 1 puts the adapter in grid
 * mode on the activity's recycler view, and any other id turns grid mode off.
 */
package unnamed;

import com.tencent.wework.enterprise.apply.controller.ApprovalGroupActivity;

/**
 * The approval group's look picked in the dialog: 1 a grid, 2 a list.
 */
public class TypeDialogCallback implements OnConversationEventListener.ListItemClickListener {
    final ApprovalGroupActivity activity;

    public TypeDialogCallback(ApprovalGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListItemClick(DialogItem item) {
        ((ApprovalGroupListAdapter) ApprovalGroupActivity.getData(activity).adapter)
                .setGridMode(ApprovalGroupActivity.getViewHolder(activity).recyclerView, item.itemId == 1);
    }
}
