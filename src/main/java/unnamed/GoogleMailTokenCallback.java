/*
 * Mail token callback that updates the current profile's mail service. For both a new token and a
 * refreshed one, a nonzero error is ignored, an empty or null token resets the mail profile to
 * unbound, and any other token is stored with its email. Both methods follow identical steps.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.wework.common.utils.GoogleMailHelper;
import com.tencent.weworklocal.foundation.logic.Application;

class GoogleMailTokenCallback implements GoogleMailHelper.TokenCallback {
    final EnterpriseCallbackOwner owner;

    GoogleMailTokenCallback(EnterpriseCallbackOwner enterpriseOwner) {
        this.owner = enterpriseOwner;
    }

    @Override
    public void onGetToken(int error, String email, String token) {
        // A failed request leaves the stored token and binding unchanged.
        if (error != 0) {
            return;
        }

        // TextUtils.isEmpty is true for null as well as zero length, so both cases unbind.
        if (TextUtils.isEmpty(token)) {
            Application.getInstance().GetProfileManager().GetCurrentProfile()
                    .getServiceManager().GetMailService().ResetMailProfileUnBind();
        } else {
            Application.getInstance().GetProfileManager().GetCurrentProfile()
                    .getServiceManager().GetMailService().UpdateGMailToken(token, email);
        }
    }

    @Override
    public void onRefreshToken(int error, String email, String token) {
        if (error != 0) {
            return;
        }

        // Same unbind rule as onGetToken, so a refresh that returns no token also drops the
        // binding.
        if (TextUtils.isEmpty(token)) {
            Application.getInstance().GetProfileManager().GetCurrentProfile()
                    .getServiceManager().GetMailService().ResetMailProfileUnBind();
        } else {
            Application.getInstance().GetProfileManager().GetCurrentProfile()
                    .getServiceManager().GetMailService().UpdateGMailToken(token, email);
        }
    }
}
