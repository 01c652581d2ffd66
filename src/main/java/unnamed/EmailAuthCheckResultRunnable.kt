/*
 * Runs on the UI thread and delivers the captured codes and tips to onVerifyCodeResult, using the
 * activity held by the originating VerifyCodeActionListener.
 */
package unnamed

import com.tencent.wework.login.controller.LoginBindPhoneAuthActivity

internal class EmailAuthCheckResultRunnable(
    private val outer: EmailAuthCheckCallback,
    val serverRetCode: Int,
    val inviteResultCode: Int,
    val strTips: String?
) : Runnable {
    override fun run() {
        LoginBindPhoneAuthActivity.onVerifyCodeResult(
            outer.outer.activity,
            serverRetCode,
            inviteResultCode,
            strTips!!
        )
    }
}
