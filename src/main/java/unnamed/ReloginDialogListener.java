/*
 * Click handler for the relogin prompt. On the positive button it logs out the current profile.
 * Under grand login it then opens the enterprise view; otherwise it starts the login screen.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.tencent.wework.enterprisemgr.model.EnterpriseService;

class ReloginDialogListener implements android.content.DialogInterface.OnClickListener {
    final GlobalEvents.ReloginPrompt holder;
    final Activity activity;

    ReloginDialogListener(GlobalEvents.ReloginPrompt holder, Activity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button does nothing.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Logout happens first, before either navigation target.
            EnterpriseService.getInstance().logoutCurrentProfile();
            Logger2.d("WwGlobalEvent", "showReloginDialog()->onclick()", Boolean.valueOf(AccountUtil.isGrandLogin()));
            if (AccountUtil.isGrandLogin()) {
                EnterpriseService.jumpToEnterpriseView(activity, false);
            } else {
                LoginLauncher.startLogin(activity, true);
            }
        }
    }
}
