/*
 * Link span for system-message text that acts on click only in an Activity context. Types 1090 and
 * 1091 open the favorite contact list, first going through a login flow when a favorite SaaS user
 * exists, while types 1092 and 1093 open the chat apply dialog for the stored vid. The link is
 * drawn in the link colour without an underline, and any other type does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.tencent.wework.contact.controller.FavoriteContactListActivity;
import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.logic.ProfileSettings;
import com.zwfw.YueZhengYi.R;

class FavoriteContactClickSpan extends ClickableSpan {
    final MessageManager host;
    final Context context;
    final int type;
    final long vid;

    FavoriteContactClickSpan(MessageManager host, Context context, int type, long vid) {
        this.host = host;
        this.context = context;
        this.type = type;
        this.vid = vid;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View widget) {
        Context context = this.context;
        // A null or non-Activity context makes every click a no-op, whatever the type.
        if (context != null && (context instanceof Activity)) {
            switch (this.type) {
                case 1090:
                case 1091: {
                    ProfileSettings settings = Application.getInstance().GetProfileManager().GetCurrentProfile()
                            .getSettings();
                    long vid = this.vid;
                    // Refresh favorites so the list shows a contact that is not yet known locally
                    if (vid != 0L && !settings.isContactFavorite(vid)) {
                        settings.UpdateFromServer();
                    }
                    // When true, the list opens from FavoriteLoginResultCallback only after a
                    // successful login, and otherwise it opens at once.
                    if (FavoriteDepartmentManager.hasFavoriteSaasUser()) {
                        LoginCallbacks.getInstance().showLogin(this.context, 1000, new FavoriteLoginResultCallback(this));
                        return;
                    } else {
                        AppContext.startActivity(FavoriteContactListActivity.createIntent(this.context));
                        return;
                    }
                }
                case 1092:
                case 1093: {
                    Logger2.i(MessageManager.TAG, "apply chat, vid:" + this.vid);
                    long vid = this.vid;
                    // A zero vid gives nobody to apply to, so no dialog is shown, though the vid
                    // is still logged.
                    if (vid != 0L) {
                        MessageRuleHelper.showMessageApplyDialog(this.context, vid);
                    }
                    return;
                }
                default:
                    break;
            }
        }
    }

    @Override // android.text.style.CharacterStyle
    public void updateDrawState(TextPaint ds) {
        ds.setColor(AppContext.getColor(R.color.link_color));
        // Turning off the underline leaves the link as plain coloured text.
        ds.setUnderlineText(false);
    }
}
