/*
 * On click, shows an alert dialog with an empty title, a message formatted from the software and
 * privacy strings, and the app's negative and positive labels.
 */
package unnamed

import android.view.View
import com.tencent.wework.login.controller.LoginAgreementActivity
import com.zwfw.YueZhengYi.R

class AgreementDialogClickListener(
    private val activity: LoginAgreementActivity,
    private val softwareString: String,
    private val privacyString: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // ExitAppOnClickListener acts only on BUTTON_NEGATIVE, so any other choice leaves the
        // process running.
        DialogUtil2.showAlertDialog(
            activity,
            "",
            AppContext.getString(
                R.string.login_agreement_dialog_content,
                softwareString,
                privacyString
            ),
            AppContext.getString(R.string.login_agreement_dialog_negative),
            AppContext.getString(R.string.login_agreement_dialog_positive),
            ExitAppOnClickListener
        )
    }
}
