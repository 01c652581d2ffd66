/*
 * Click handler that toggles the star mark of the owner's contact in the current profile's
 * settings, after preparing SettingEngine with the context. It then updates the item view and
 * notifies the owner.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.tencent.wework.setting.model.SettingEngine;
import com.tencent.wework.setting.views.CommonItemView;
import com.tencent.weworklocal.foundation.logic.Application;

class ContactStarToggleListener implements View.OnClickListener {
    final ContactStarOwner owner;
    final Context context;
    final CommonItemView itemView;

    ContactStarToggleListener(ContactStarOwner owner, Context context, CommonItemView itemView) {
        this.owner = owner;
        this.context = context;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        SettingEngine.getInstance().prepare(this.context);
        // The state is read once, before the change, and the value is reused for both the settings
        // call and the view.
        boolean isContactStar = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().isContactStar(this.owner.contactId);
        if (isContactStar) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setContactUnStar(this.owner.contactId);
        } else {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setContactStar(this.owner.contactId);
        }
        // The negation of the value read earlier, so the view shows the new state without querying
        // the settings again.
        this.itemView.setChecked(!isContactStar);
        this.owner.notifyChanged();
    }
}
