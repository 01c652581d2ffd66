/*
 * Routes the result of a mobile number change to the bind-phone activity's onLoginResult.
 */
package unnamed

import com.tencent.wework.login.controller.LoginBindPhoneAuthActivity
import com.tencent.weworklocal.foundation.callback.IModifyMobileNumberCallback

class BindPhoneModifyNumberCallback(private val activity: LoginBindPhoneAuthActivity) :
    IModifyMobileNumberCallback {
    override fun onResult(serverRetCode: Int, strTips: String?, pbData: ByteArray?) {
        // This callback carries no second code, so 0 fills that slot; pbData is ignored.
        LoginBindPhoneAuthActivity.onLoginResult(
            activity,
            serverRetCode,
            0,
            strTips!!
        )
    }
}
