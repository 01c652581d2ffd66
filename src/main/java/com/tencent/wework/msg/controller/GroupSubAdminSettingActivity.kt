/*
 * Extends the group admin screen with action cells and a description whose visibility depends on
 * ContactSorter. buildAdapterItems adds action items to the member items from the superclass.
 * initView sets the description visibility and attaches a presenter as the grid click handler.
 */
package com.tencent.wework.msg.controller

import android.view.View
import com.tencent.wework.common.controller.CommonActivity
import com.tencent.wework.common.views.ConfigurableTextView
import com.zwfw.YueZhengYi.R
import unnamed.GroupMemberListView
import unnamed.ContactSorter
import unnamed.GroupSubAdminSettingPresenter

class GroupSubAdminSettingActivity() : GroupSubAdminActivity() {
    override fun logTag(): String {
        return "GroupSubAdminSettingActivity"
    }

    /**
     * When sub-admins can be shown, a type 1 item is added, and a type 2 item follows only if the
     * list then holds more than one item. For example, an empty base list ends as [type 1], while
     * one member ends as [member, type 1, type 2].
     */
    override fun buildAdapterItems(): MutableList<GroupMemberListView.Item?> {
        val aitems = super.buildAdapterItems()
        val sorter = ContactSorter.getInstance()
        if (sorter.canShowSubAdmin()) {
            val item = GroupMemberListView.Item(0L, "", "")
            item.mType = 1
            aitems.add(item)
            if (aitems.size > 1) {
                val remove = GroupMemberListView.Item(0L, "", "")
                remove.mType = 2
                aitems.add(remove)
            }
        }

        return aitems
    }

    /**
     * The description is hidden only when the sorter reports both external and hidden; in every
     * other case it is shown. The null checks cover layouts without this view.
     */
    private fun updateDescVisibility() {
        val sorter = ContactSorter.getInstance()
        if (sorter.isExternal() && sorter.isDescHidden()) {
            val desc = findViewById<ConfigurableTextView>(R.id.group_mgr_sub_admin_display_desc_view)
            if (desc != null) {
                desc.setVisibility(View.GONE)
            }
        } else {
            val desc = findViewById<ConfigurableTextView>(R.id.group_mgr_sub_admin_display_desc_view)
            if (desc != null) {
                desc.setVisibility(View.VISIBLE)
            }
        }
    }

    override fun initView() {
        super.initView()
        updateDescVisibility()
        // Runs after super.initView, so the base screen setup is done before the presenter is
        // attached.
        adapter.setOnGridItemClickListener(
                GroupSubAdminSettingPresenter(this))
    }
    companion object{
        @JvmStatic
        val TAG: String
            get() = CommonActivity.TAG
    }

    /**
     * Returns true unconditionally for this screen.
     */
    override fun isOrientationUser(): Boolean {
        return true
    }
}
