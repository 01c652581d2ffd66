package unnamed;

import android.app.Activity;

import com.tencent.wework.setting.controller.UserRealNameCardIdCheckActivity;
import com.tencent.wework.setting.controller.debug.DebugFlagSettingActivity2$5$1$2;

/**
 * Fills the real-name check screen (once it is in front) with the signed-in user's mobile, so the
 * test only needs the ID card number.
 */
public class NameCardRunnable implements Runnable {
    final DebugFlagSettingActivity2$5$1$2 item;

    public NameCardRunnable(DebugFlagSettingActivity2$5$1$2 item) {
        this.item = item;
    }

    @Override
    public void run() {
        Activity top = AppContext.getTopActivity();
        if (top instanceof UserRealNameCardIdCheckActivity) {
            com.tencent.weworklocal.foundation.model.User user = AccountUtil.getLoginUser();
            ((UserRealNameCardIdCheckActivity) top).setPhone(user == null ? "" : user.getInfo().mobile);
        }
    }
}
