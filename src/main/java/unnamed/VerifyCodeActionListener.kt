/*
 * Handles the get-code button of the verify input by sending a verification code to the phone or
 * email after the input and rate checks pass. If the user needs safe verification and is not yet
 * logged in, LoginApi's safe-verify calls are used; otherwise the phone code goes through the
 * current profile's department service and the email code through the regular LoginApi call. Each
 * result comes back through LoginCodeCallback, the activity's verify code callback, or one of the
 * two email callbacks, which get this listener so they can reach activity.
 */
package unnamed

import com.tencent.wework.enterprisemgr.view.VerifyInputLayout
import com.tencent.wework.login.controller.LoginBindPhoneAuthActivity
import com.tencent.weworklocal.foundation.logic.Application

class VerifyCodeActionListener(internal val activity: LoginBindPhoneAuthActivity) :
    VerifyInputLayout.ActionListener {
    override fun onClickGetCode() {
        // Each guard that fails ends the click silently, with no request and no countdown.
        if (LoginBindPhoneAuthActivity.checkInput(activity, true)) {
            if (!VerifyCodeTimer.getInstance().isLimited(activity)) {
                // The account is the email in email mode and the phone input otherwise; the
                // request goes on only if the timer is not counting down for lastAccount with that
                // account.
                if (LoginBindPhoneAuthActivity.isEmailMode(activity)) {
                    LoginBindPhoneAuthActivity.getEmail(activity)
                } else {
                    LoginBindPhoneAuthActivity.getPhoneInput(activity)
                }.takeIf {
                    !VerifyCodeTimer.getInstance()
                        .isCountingDown(VerifyCodeTimer.getInstance().lastAccount, it)
                }?.let {
                    if (LoginBindPhoneAuthActivity.isPhoneMode(activity)) {
                        // Safe verification while not logged in goes through LoginApi; every other
                        // phone case uses the department service of the current profile.
                        if (LoginBindPhoneAuthActivity.isSafeVerify(activity)
                            && !activity.getLoginParams().isLoggedIn()
                        ) {
                            LoginApi.loginSafeVerifyGetVerifyCode(LoginBindPhoneAuthActivity.getPhoneNumber(activity),
                                LoginCodeCallback(this)
                            )
                        } else {
                            val currentProfile =
                                Application.getInstance().GetProfileManager().GetCurrentProfile()
                            currentProfile.serviceManager.GetDepartmentService().GetVerifyCode(
                                LoginBindPhoneAuthActivity.getPhoneNumber(activity),
                                    LoginBindPhoneAuthActivity.getVerifyCodeCallback(activity)
                            )
                            // Only this branch starts the countdown; the safe-verify branch and
                            // both email branches leave the timer untouched.
                            VerifyCodeTimer.getInstance().startCountDown()
                        }
                    } else if (LoginBindPhoneAuthActivity.isEmailMode(activity)) {
                        // When neither phone mode nor email mode holds, nothing is sent.
                        if (LoginBindPhoneAuthActivity.isSafeVerify(activity)
                            && !activity.getLoginParams().isLoggedIn()
                        ) {
                            LoginApi.authCheckDeviceSendEmailAuthCode(LoginBindPhoneAuthActivity.getEmail(activity),
                                EmailAuthCheckCallback(this)
                            )
                        } else {
                            LoginApi.sendEmailAuthCode(LoginBindPhoneAuthActivity.getEmail(activity),
                                EmailAuthSendCallback(this)
                            )
                        }
                    }
                }
            }
        }
    }
}
