/*
 * Input-filter feedback for the telephone field. Each rejection is logged with its reason code,
 * and only reason 3 shows a toast, the telephone format message. Other reasons are only logged.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactEditActivity;
import com.zwfw.YueZhengYi.R;

public class ContactEditTelFilterListener implements EditTextItem.FilterListener {
    final ContactEditActivity activity;

    public ContactEditTelFilterListener(ContactEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilter(int reasonCode) {
        Logger2.w("ContactEditActivity", "mTelEditTextItem onFilter reason: ", reasonCode);
        switch (reasonCode) {
            case 3:
                ToastUtil.showToast(R.string.toast_member_tel_edit_format1, 0);
                return;
            default:
                return;
        }
    }
}
