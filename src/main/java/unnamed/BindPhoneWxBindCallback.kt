/*
 * Passes a bind result to the bind-phone activity's onLoginResult, with serverRetCode first and
 * inviteResultCode second.
 */
package unnamed

import com.tencent.wework.login.controller.LoginBindPhoneAuthActivity
import com.tencent.weworklocal.foundation.callback.ILocalLoginedBindWxCallback

class BindPhoneWxBindCallback(private val activity: LoginBindPhoneAuthActivity) :
    ILocalLoginedBindWxCallback {
    override fun onResult(
        serverRetCode: Int,
        inviteResultCode: Int,
        retCode: Int,
        strTips: String?,
        pbdata: ByteArray?
    ) {
        // retCode and the pbdata bytes are not forwarded; the screen sees only the two codes and
        // the tips.
        LoginBindPhoneAuthActivity.onLoginResult(
            activity,
            serverRetCode,
            inviteResultCode,
            strTips!!
        )
    }
}
