/*
 * Input-filter feedback for the account field of ContactEditActivity. Each rejection is logged
 * with its reason code. Reason 2 shows the maximum-length toast, reason 3 the format toast, and
 * other reasons are only logged.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactEditActivity;
import com.zwfw.YueZhengYi.R;

public class ContactEditAccountFilterListener implements EditTextItem.FilterListener {
    final ContactEditActivity activity;

    public ContactEditAccountFilterListener(ContactEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilter(int reasonCode) {
        Logger2.w("ContactEditActivity", "mAccountEditTextItem onFilter reason: ", reasonCode);
        switch (reasonCode) {
            case 2:
                ToastUtil.showToast(R.string.toast_member_account_edit_max_length, 0);
                return;
            case 3:
                ToastUtil.showToast(R.string.toast_member_account_edit_format, 0);
                return;
            default:
                return;
        }
    }
}
