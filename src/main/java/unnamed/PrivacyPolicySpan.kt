package unnamed

import android.text.style.ClickableSpan
import android.view.View
import com.tencent.wework.login.controller.LoginAgreementActivity

class PrivacyPolicySpan(
    private val activity: LoginAgreementActivity,
    private val privacyString: String
) : ClickableSpan() {
    /**
     * Opens the privacy license from AppContext, passing privacyString to openWebView.
     */
    override fun onClick(widget: View) {
        activity.openWebView(privacyString, AppContext.getLoginPrivacyLicense())
    }
}
