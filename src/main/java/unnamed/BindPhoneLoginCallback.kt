/*
 * Receives a login-with-user-info result and hands loginResult, retCode, tips and user info to the
 * bind-phone activity's static onLoginResult; loginStep is not used.
 */
package unnamed

import com.tencent.wework.login.controller.LoginBindPhoneAuthActivity
import com.tencent.weworklocal.foundation.callback.ICommonLoginWithUserInfoCallback
import com.tencent.weworklocal.foundation.model.pb.Common

class BindPhoneLoginCallback(private val activity: LoginBindPhoneAuthActivity) :
    ICommonLoginWithUserInfoCallback {
    override fun onLogin(
        loginResult: Int,
        retCode: Int,
        loginStep: Int,
        strTips: String?,
        userInfo: Common.UserInfo?
    ) {
        LoginBindPhoneAuthActivity.onLoginResult(
            activity,
            loginResult,
            retCode,
            strTips!!,
            userInfo
        )
        // Progress is dismissed only after the result has been handled.
        activity.dismissProgress()
    }
}
