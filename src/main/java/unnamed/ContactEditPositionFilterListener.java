/*
 * Input-filter feedback for the position field. Each rejection is logged with its reason code, and
 * only reason 2 shows a toast, the position maximum-length message.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactEditActivity;
import com.zwfw.YueZhengYi.R;

public class ContactEditPositionFilterListener implements EditTextItem.FilterListener {
    final ContactEditActivity activity;

    public ContactEditPositionFilterListener(ContactEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilter(int reasonCode) {
        Logger2.w("ContactEditActivity", "mPositionEditTextItem onFilter reason: ", reasonCode);
        switch (reasonCode) {
            case 2:
                ToastUtil.showToast(R.string.toast_member_position_edit_max_length, 0);
                return;
            default:
                return;
        }
    }
}
