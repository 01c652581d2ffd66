package unnamed;

import android.view.View;

/**
 * The member grid (GroupMemberListView) and what it tells of its taps.
 */
public interface IMemberAdapter {

    /** A tap on a cell of the member grid: a member, the add cell or the remove cell. */
    interface ActionCallback {
        void onItemClick(View view, int itemType, long id);

        void onAddMemberClick(View view, int itemType, long id);

        void onDeleteMemberClick(View view, int itemType, long id);

        void onHeaderClick(View view, long id);
    }
}
