/*
 * Contact-picker handler for adding sub-admins. Both selection callbacks forward to the
 * presenter's static entry points with chooser code 0, which the presenter passes unchanged to
 * ContactSorter.applyChange. DelSubAdminChooser differs only by using code 1.
 */
package unnamed

import android.app.Activity
import com.tencent.wework.contact.model.ContactItem
import com.tencent.wework.msg.model.contact.ContactChooseItemData
import com.tencent.wework.msg.model.contact.ContactItemChooseDataProvider_Params

class AddSubAdminChooser(
        private val presenter: GroupSubAdminSettingPresenter,
        activity: Activity,
        params: ContactItemChooseDataProvider_Params)
    : ContactChooserBase(activity, params) {

    override fun onContactItemsChosen(activity: Activity?,
                                      success: Boolean, isCancel: Boolean, contactItems: MutableList<ContactItem>?): Boolean {
        // Returns the presenter's result, which is false in every case.
        return GroupSubAdminSettingPresenter.onAddChosen(presenter, 0, success, contactItems)
    }

    override fun onChooseDataChosen(activity: Activity?,
                                    success: Boolean, isCancel: Boolean, selected: MutableList<ContactChooseItemData>?): Boolean {
        return GroupSubAdminSettingPresenter.onDeleteChosen(presenter, 0, success, selected)
    }
}
