/*
 * Input-filter feedback for the name field. Each rejection is logged with its reason code. Reasons
 * 1 and 2 both show the name maximum-length toast, and other reasons are only logged.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactEditActivity;
import com.zwfw.YueZhengYi.R;

public class ContactEditNameFilterListener implements EditTextItem.FilterListener {
    final ContactEditActivity activity;

    public ContactEditNameFilterListener(ContactEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilter(int reasonCode) {
        Logger2.w("ContactEditActivity", "mNameEditTextItem onFilter reason: ", reasonCode);
        switch (reasonCode) {
            // Case 1 has no body and falls through, so it shares the toast of case 2.
            case 1:
            case 2:
                ToastUtil.showToast(R.string.toast_member_name_edit_max_length, 0);
                return;
            default:
                return;
        }
    }
}
