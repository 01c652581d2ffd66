/*
 * Click listener that forwards any click on its view to the bind-phone activity's onAuthClick.
 */
package unnamed

import android.view.View
import com.tencent.wework.login.controller.LoginBindPhoneAuthActivity

class BindPhoneAuthClickListener(private val activity: LoginBindPhoneAuthActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onAuthClick()
    }
}
