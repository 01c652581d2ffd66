/*
 * Shows the audit dialog unless one has already appeared, dismissing the loading indicator first
 * and setting isShow afterwards.
 */
package unnamed

import android.app.Activity

class MsgAuditPopupShowTask(
    private val dialog: PrivacyAgreementBottomWindow,
    private val activity: Activity
) : Runnable {

    override fun run() {
        if (MsgAuditPopupChecker.isShow) {
            return
        }
        DialogUtil2.dismissLoading(activity)
        dialog.show()
        MsgAuditPopupChecker.isShow = true
    }
}
