/*
 * Shows the login agreement screen and makes the user agree or disagree before going on. onCreate
 * builds the agreement text from three string resources and turns the software-license and
 * privacy-policy names inside it into clickable, colored spans. It then hands the agree and
 * disagree buttons to listener objects, which get this activity. Each creation also writes the
 * current time into a multi-process MMKV store. The back key and back press do nothing, so the
 * screen only closes through code that calls finish, which plays a slide-from-bottom transition.
 */
package com.tencent.wework.login.controller

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.widget.TextView
import com.tencent.mm.sdk.platformtools.MultiProcessMMKV
import com.tencent.wework.common.controller.AndroidWebViewActivity
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.login.R
import unnamed.AgreeClickListener
import unnamed.AgreementDialogClickListener
import unnamed.AppContext
import unnamed.PreferenceDelegate
import unnamed.PrivacyPolicySpan
import unnamed.SharedPreferenceUtil
import unnamed.SoftwareLicenseSpan
import unnamed.StatusBarHelper

class LoginAgreementActivity : SuperActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adjustSystemStatusBar(
            null,
            AppContext.getColor(R.color.white),
            true
        )
        val window = window
        StatusBarHelper.setupWindow(window)
        setContentView(com.zwfw.YueZhengYi.R.layout.activity_login_argreement)

        // 启动时保存当前时间戳
        saveLastCheckedTimestamp(System.currentTimeMillis())

        val software = AppContext.getString(com.zwfw.YueZhengYi.R.string.login_agreement_conent_software)
        val privacy = AppContext.getString(com.zwfw.YueZhengYi.R.string.login_agreement_conent_privacy)
        // The two names are placed into the full agreement template as format arguments, so both
        // must appear in wholeString for the index search below to find them.
        val wholeString = AppContext.getString(
            com.zwfw.YueZhengYi.R.string.login_agreement_content,
            software,
            privacy
        )
        val spannable = SpannableStringBuilder(wholeString)
        // The length of the text before the first occurrence is the start index, for example "Read
        // A and B" split on "A" gives "Read ", so start is 5 and end is 6; only the first
        // occurrence gets a span.
        val softwareStartIndex = wholeString.split(software)[0].length
        val softwareEndIndex = softwareStartIndex + software.length
        spannable.setSpan(
            SoftwareLicenseSpan(
                this@LoginAgreementActivity, software
            ),
            softwareStartIndex,
            softwareEndIndex, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The color span covers exactly the clickable range; if either range changes, change the
        // other too, or the colored text and the tappable area will no longer line up.
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#2F7BD1")),
            softwareStartIndex,
            softwareEndIndex, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val privacyStartIndex = wholeString.split(privacy)[0].length
        val privacyEndIndex = privacyStartIndex + privacy.length
        spannable.setSpan(
            PrivacyPolicySpan(
                this@LoginAgreementActivity, privacy
            ),
            privacyStartIndex,
            privacyEndIndex, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#2F7BD1")),
            privacyStartIndex,
            privacyEndIndex,
            SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 使协议文字中的链接可点击
        findViewById<TextView>(com.zwfw.YueZhengYi.R.id.tvAgreementContent)!!.movementMethod =
            LinkMovementMethod.getInstance()
        // The text is set after LinkMovementMethod so the clickable spans in it respond to taps.
        findViewById<TextView>(com.zwfw.YueZhengYi.R.id.tvAgreementContent)!!.text = spannable
        // The disagree listener gets both names as well as the activity.
        findViewById<TextView>(com.zwfw.YueZhengYi.R.id.tvDisagree)!!.setOnClickListener(
            AgreementDialogClickListener(
                this@LoginAgreementActivity,
                software,
                privacy
            )
        )
        findViewById<TextView>(com.zwfw.YueZhengYi.R.id.tvAgree)!!.setOnClickListener(
            AgreeClickListener(
                this@LoginAgreementActivity
            )
        )
    }

    companion object {
        /**
         * Backs hasAgreeAgreement, built from the agree-privacy key, a default of false and the
         * agreed-privacy preference file name.
         */
        private val agreedPrefs =
            PreferenceDelegate(
                SharedPreferenceUtil.getAgreePrivacyKey(),
                false,
                SharedPreferenceUtil.getAgreedPrivacySpName()
            )

        /**
         * Reads and writes go through the agreedPrefs delegate; internal so code in the same
         * module can check or set the flag.
         */
        internal var hasAgreeAgreement: Boolean by agreedPrefs
    }

    private val MMKV =
        MultiProcessMMKV.getMMKV(
            "WxaPeriodTaskChecker.cfg",
            2
        )
    private val KEY_LAST_CHECKED_TIMESTAMP =
        "Luggage.WxaHostAttrPeriodUpdateChecker" + "__KEY_LAST_CHECKED_TIMESTAMP"

    override fun isLoginActivity(): Boolean {
        return true
    }

    override fun onBackPressed() {

    }

    /**
     * Consuming KEYCODE_BACK here, together with the empty onBackPressed, stops the back key from
     * leaving the screen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so that this transition replaces the default exit animation.
        overridePendingTransition(
            R.anim.common_slide_bottom_in,
            R.anim.common_slide_bottom_out
        )
    }

    internal fun openWebView(title: String, url: String) {
        AndroidWebViewActivity.a(this, title, url, true, true)
    }

    // 保存最后检查时间戳
    private fun saveLastCheckedTimestamp(l: Long) {
        MMKV.putLong(KEY_LAST_CHECKED_TIMESTAMP, l)
    }
}
