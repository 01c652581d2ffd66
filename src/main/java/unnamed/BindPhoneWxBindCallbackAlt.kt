/*
 * Forwards a bind result to onLoginResult as serverRetCode, ret1 and tips, the same way
 * BindPhoneWxBindCallback does.
 */
package unnamed

import com.tencent.wework.login.controller.LoginBindPhoneAuthActivity
import com.tencent.weworklocal.foundation.callback.ILocalLoginedBindWxCallback

class BindPhoneWxBindCallbackAlt(private val activity: LoginBindPhoneAuthActivity) :
    ILocalLoginedBindWxCallback {
    override fun onResult(
        serverRetCode: Int,
        ret1: Int,
        retCode: Int,
        strTips: String?,
        pbdata: ByteArray?
    ) {
        // Nothing here switches threads, so onLoginResult runs on whichever thread invokes this
        // callback.
        LoginBindPhoneAuthActivity.onLoginResult(
            activity,
            serverRetCode,
            ret1,
            strTips!!
        )
    }
}
