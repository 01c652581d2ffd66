/*
 * Keeps the bind-phone screen's next button in step with its input: it is enabled only while the
 * text is non-empty, and its alpha is set to match.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.tencent.wework.login.controller.LoginBindPhoneAuthActivity
import com.tencent.wework.login.controller.SuperWxAuthActivity

class ButtonEnableTextWatcher(private val activity: LoginBindPhoneAuthActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        activity.getNextButton()!!.isEnabled = s != null && s.isNotEmpty()
        // Alpha is read back from isEnabled, so it follows the state just set.
        SuperWxAuthActivity.setButtonAlpha(activity.getNextButton(), activity.getNextButton()!!.isEnabled)
    }

    /**
     * Only the final text matters, so the other callbacks do nothing.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
}
