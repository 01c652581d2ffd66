/*
 * Click handler for the VIP switch in ContactDetailSettingActivity. It sets the switch opposite to
 * the param's mIsVip, then copies the switch state into mIsVip of both the param and the original
 * param.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.contact.controller.ContactDetailSettingActivity;

public class ContactVipToggleListener implements View.OnClickListener {
    final ContactDetailSettingActivity activity;

    public ContactVipToggleListener(ContactDetailSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.vipItemView.setChecked(!ContactDetailSettingActivity.getParam(this.activity).mIsVip);
        ContactDetailSettingActivity.getParam(this.activity).mIsVip = ContactDetailSettingActivity.getOriginalParam(this.activity).mIsVip = this.activity.vipItemView.isChecked();
    }
}
