/*
 * Handles the agree button by setting the activity's static agreement flag, notifying
 * LoginAgreementHelper, and then finishing the agreement screen.
 */
package unnamed

import android.view.View
import com.tencent.wework.login.controller.LoginAgreementActivity

class AgreeClickListener(private val activity: LoginAgreementActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        LoginAgreementActivity.hasAgreeAgreement = true
        LoginAgreementHelper.onAgreed()
        activity.finish()
    }
}
