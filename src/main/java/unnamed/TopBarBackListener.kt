/*
 * Top bar listener that treats a click on any button index as back and calls the bind-phone
 * activity's onBackClick.
 */
package unnamed

import android.view.View
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.login.controller.LoginBindPhoneAuthActivity

class TopBarBackListener(private val activity: LoginBindPhoneAuthActivity) : TopBarView.OnButtonClickedListener {
    override fun onTopBarViewButtonClicked(view: View?, buttonIndex: Int) {
        activity.onBackClick()
    }
}
