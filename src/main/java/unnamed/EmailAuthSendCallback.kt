/*
 * Receives the result of sendEmailAuthCode, which covers logged-in or non-safe-verify email
 * requests, and posts it to the UI thread as an EmailAuthSendResultRunnable.
 */
package unnamed

import com.tencent.weworklocal.foundation.callback.ILocalLoginedBindWxCallback
import org.wwchromium.base.ThreadUtils

internal class EmailAuthSendCallback(internal val outer: VerifyCodeActionListener) :
    ILocalLoginedBindWxCallback {
    override fun onResult(
        serverRetCode: Int,
        inviteResultCode: Int,
        retCode: Int,
        strTips: String?,
        pbdata: ByteArray?
    ) {
        // retCode and pbdata are not captured; only serverRetCode, inviteResultCode and the tips
        // cross to the UI thread.
        ThreadUtils.runOnUiThread(
            EmailAuthSendResultRunnable(
                this,
                serverRetCode,
                inviteResultCode,
                strTips
            )
        )
    }
}
