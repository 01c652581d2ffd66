/*
 * Handles the result of the safe-verify phone code request: it dismisses progress, then passes
 * loginResult, retCode and tips to onVerifyCodeResult; loginStep is ignored.
 */
package unnamed

import com.tencent.wework.login.controller.LoginBindPhoneAuthActivity
import com.tencent.weworklocal.foundation.callback.ICommonLoginCallback

internal class LoginCodeCallback(private val outer: VerifyCodeActionListener) :
    ICommonLoginCallback {
    override fun onLogin(
        loginResult: Int,
        retCode: Int,
        loginStep: Int,
        strTips: String?
    ) {
        // Unlike the email callbacks, this one calls onVerifyCodeResult directly without posting
        // to the UI thread.
        outer.activity.dismissProgress()
        LoginBindPhoneAuthActivity.onVerifyCodeResult(
            outer.activity,
            loginResult,
            retCode,
            strTips!!
        )
    }
}
