/*
 * Contact-picker handler for removing sub-admins. It matches AddSubAdminChooser except that both
 * callbacks pass chooser code 1, which ContactSorter.applyChange receives unchanged.
 */
package unnamed

import android.app.Activity
import com.tencent.wework.contact.model.ContactItem
import com.tencent.wework.msg.model.contact.ContactChooseItemData
import com.tencent.wework.msg.model.contact.ContactItemChooseDataProvider_Params

class DelSubAdminChooser(
        private val presenter: GroupSubAdminSettingPresenter,
        activity: Activity,
        params: ContactItemChooseDataProvider_Params)
    : ContactChooserBase(activity, params) {

    override fun onContactItemsChosen(activity: Activity?,
                                      success: Boolean, isCancel: Boolean, contactItems: MutableList<ContactItem>?): Boolean {
        // Picked contacts and picked choose-items both reach the same applyChange call with code
        // 1. They differ only in how the user is extracted and which result callback refreshes the
        // list.
        return GroupSubAdminSettingPresenter.onAddChosen(presenter, 1, success, contactItems)
    }

    override fun onChooseDataChosen(activity: Activity?,
                                    success: Boolean, isCancel: Boolean, selected: MutableList<ContactChooseItemData>?): Boolean {
        return GroupSubAdminSettingPresenter.onDeleteChosen(presenter, 1, success, selected)
    }
}
