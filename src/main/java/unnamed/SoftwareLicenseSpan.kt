package unnamed

import android.text.style.ClickableSpan
import android.view.View
import com.tencent.wework.login.controller.LoginAgreementActivity

class SoftwareLicenseSpan(
    private val activity: LoginAgreementActivity,
    private val softwareString: String
) : ClickableSpan() {
    /**
     * Opens the software license from AppContext, passing softwareString to openWebView.
     */
    override fun onClick(widget: View) {
        activity.openWebView(softwareString, AppContext.getLoginSoftWareLicense())
    }
}
