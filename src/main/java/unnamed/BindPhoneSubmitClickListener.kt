/*
 * Click listener that passes each submit click to the bind-phone activity's static onSubmitClick,
 * with the activity as its argument.
 */
package unnamed

import android.view.View
import com.tencent.wework.login.controller.LoginBindPhoneAuthActivity

class BindPhoneSubmitClickListener(private val activity: LoginBindPhoneAuthActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        LoginBindPhoneAuthActivity.onSubmitClick(activity)
    }
}
