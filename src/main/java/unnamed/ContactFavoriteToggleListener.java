/*
 * Click handler for the favorite switch in ContactDetailSettingActivity. It sets the switch
 * opposite to the param's mIsFavorite, then writes the switch state into both the param and the
 * original param.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.contact.controller.ContactDetailSettingActivity;

public class ContactFavoriteToggleListener implements View.OnClickListener {
    final ContactDetailSettingActivity activity;

    public ContactFavoriteToggleListener(ContactDetailSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.favoriteItemView.setChecked(!ContactDetailSettingActivity.getParam(this.activity).mIsFavorite);
        // Writing both copies keeps them equal, so this toggle alone never makes them differ.
        ContactDetailSettingActivity.getParam(this.activity).mIsFavorite = ContactDetailSettingActivity.getOriginalParam(this.activity).mIsFavorite = this.activity.favoriteItemView.isChecked();
    }
}
