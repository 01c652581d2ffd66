/*
 * Receives the result of the safe-verify email code request and posts it to the UI thread as an
 * EmailAuthCheckResultRunnable, so onVerifyCodeResult runs there.
 */
package unnamed

import com.tencent.weworklocal.foundation.callback.ILocalLoginedBindWxCallback
import org.wwchromium.base.ThreadUtils

/**
 * outer stays internal so that the runnable can reach the activity through outer.outer.activity.
 */
internal class EmailAuthCheckCallback(internal val outer: VerifyCodeActionListener) :
    ILocalLoginedBindWxCallback {
    override fun onResult(
        serverRetCode: Int,
        inviteResultCode: Int,
        retCode: Int,
        strTips: String?,
        pbdata: ByteArray?
    ) {
        ThreadUtils.runOnUiThread(
            EmailAuthCheckResultRunnable(
                this,
                serverRetCode,
                inviteResultCode,
                strTips
            )
        )
    }
}
