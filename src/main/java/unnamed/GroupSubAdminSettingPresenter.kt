/*
 * Drives the group sub-admin settings screen. An add or delete click reconfigures one shared
 * CommonChooseParams and opens the contact picker with AddSubAdminChooser or DelSubAdminChooser.
 * The picker's selections come back through the companion entry points to applyAddMembers or
 * applyDeleteMembers, which send the chosen users to ContactSorter.applyChange; the matching
 * result callback then refreshes the activity's list on result 0. chooseParams and providerParams
 * live as long as the presenter, so values set by one click carry into the next unless
 * overwritten.
 */
package unnamed

import android.view.View
import com.tencent.qmui.R
import com.tencent.wework.contact.model.ContactItem
import com.tencent.wework.msg.controller.GroupSubAdminSettingActivity
import com.tencent.wework.msg.model.contact.CommonChooseParams
import com.tencent.wework.msg.model.contact.ContactChooseItemData
import com.tencent.wework.msg.model.contact.ContactItemChooseDataProvider_Params

class GroupSubAdminSettingPresenter(
    internal val activity: GroupSubAdminSettingActivity
) : IMemberAdapter.ActionCallback {

    /**
     * Static entry points let the chooser classes reach the private apply methods.
     */
    companion object {
        fun onAddChosen(presenter: GroupSubAdminSettingPresenter, chooser: Int, success: Boolean, vals: MutableList<ContactItem>?): Boolean {
            return presenter.applyAddMembers(chooser, success, vals)
        }

        fun onDeleteChosen(presenter: GroupSubAdminSettingPresenter, chooser: Int, success: Boolean, vals: MutableList<ContactChooseItemData>?): Boolean {
            return presenter.applyDeleteMembers(chooser, success, vals)
        }
    }

    private val chooseParams = CommonChooseParams()
    private val providerParams = ContactItemChooseDataProvider_Params()
    private val conversation: Conversation2?
    private val selectedContacts = mutableListOf<ContactItem>()

    init {
        // A missing param or conversation ID looks up local id 0, and a null conversation leaves
        // mConversationId at 0.
        conversation = ConversationManager.getInstance().getConversation(
                activity.param?.conversationID?.conversationLocalId ?: 0L)

        // This initial title is replaced on every add or delete click.
        chooseParams.title = AppContext.getString(R.string.contact_select)
        chooseParams.isMultiSelectMode = true
        chooseParams.mIsSupportSearch = true
        chooseParams.confirmBtnTextNormal = R.string.common_ok
        chooseParams.confirmBtnTextWithCount = R.string.common_ok_count
        chooseParams.mConversationId = conversation?.localId ?: 0L
        providerParams.chooseParams = chooseParams
    }

    override fun onAddMemberClick(view: View?, itemType: Int, id: Long) {
        ErrorLogger.debug(GroupSubAdminSettingActivity.TAG, "onAddMember")
        chooseParams.title = AppContext.getString(com.zwfw.YueZhengYi.R.string.group_mgr_admin_add)
        // 添加副管理员时的过滤类型
        chooseParams.mItemFilterType = 2001
        // mMaxSelectCount is set only for adds; the delete picker uses whatever value the shared
        // params hold.
        chooseParams.mMaxSelectCount = ContactSorter.getMaxSubAdminCount()

        activity.startActivity(ContactPickerResult.createIntent(view?.context, chooseParams, AddSubAdminChooser(this, activity, providerParams)))
    }

    override fun onDeleteMemberClick(view: View?, itemType: Int, id: Long) {
        ErrorLogger.debug(GroupSubAdminSettingActivity.TAG, "onDeleteMember")
        chooseParams.title = AppContext.getString(com.zwfw.YueZhengYi.R.string.group_mgr_admin_del)
        // 删除副管理员时的过滤类型
        chooseParams.mItemFilterType = 2002

        activity.startActivity(ContactPickerResult.createIntent(view?.context, chooseParams, DelSubAdminChooser(this, activity, providerParams)))
    }

    override fun onItemClick(view: View?, itemType: Int, id: Long) {
        activity.onMemberClick(id)
    }

    override fun onHeaderClick(view: View?, id: Long) {}

    private fun applyAddMembers(chooser: Int, success: Boolean, vals: MutableList<ContactItem>?): Boolean {
        if (!success) {
            return false
        }

        // Null items and items without a user are dropped, and a null list passes null. Returns
        // false even after the change is sent.
        ContactSorter.getInstance().applyChange(chooser, vals?.map { it?.user }?.filterNotNull(), AddSubAdminResultCallback(this))
        return false
    }

    private fun applyDeleteMembers(chooser: Int, success: Boolean, vals: MutableList<ContactChooseItemData>?): Boolean {
        if (!success) {
            return false
        }

        // Delete selections carry their user inside contactItem; any null link drops that entry.
        ContactSorter.getInstance().applyChange(chooser, vals?.map { it?.contactItem?.user }?.filterNotNull(), DelSubAdminResultCallback(this))
        return false
    }
}
