package unnamed

import android.view.View
import com.tencent.wework.msg.controller.GroupSubAdminActivity

/**
 * The admin grid of a sub-admin screen that only shows the admins: a tap on an admin opens the
 * admin's card; the grid has no add or remove cell to hear.
 */
class GroupSubAdminItemClickListener(private val activity: GroupSubAdminActivity) : IMemberAdapter.ActionCallback {

    override fun onItemClick(view: View?, itemType: Int, id: Long) {
        activity.onMemberClick(id)
    }

    override fun onAddMemberClick(view: View?, itemType: Int, id: Long) {}

    override fun onDeleteMemberClick(view: View?, itemType: Int, id: Long) {}

    override fun onHeaderClick(view: View?, id: Long) {}
}
