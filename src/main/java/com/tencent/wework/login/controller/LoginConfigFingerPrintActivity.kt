/*
 * Settings screen in the login flow that offers fingerprint unlock when fingerprint is available
 * and points to gesture setup when it is not. The base class hooks split the work: initLayout sets
 * the content view and returns null, bindView looks up the top bar, the switch row and the gesture
 * button, and initView sets up the top bar and then the switch row. initView dereferences the
 * fields from bindView with !!, so bindView must have run first. showFingerPrintDialog and
 * openSystemSettings are public so that objects holding this activity can call them.
 */
package com.tencent.wework.login.controller

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.setting.views.CommonItemView
import com.zwfw.YueZhengYi.R
import unnamed.AppContext
import unnamed.ColorUtils
import unnamed.CustomDialog
import unnamed.FingerPrintSwitchListener
import unnamed.FingerprintFactory
import unnamed.GestureBtnListener
import unnamed.GestureSwitchListener
import unnamed.Logger2
import unnamed.OkListener
import unnamed.TopBarClickListener
import unnamed.UseGestureListener

class LoginConfigFingerPrintActivity : LoginSuperFingerPrintActivity() {
    private var mTopBarView: TopBarView? = null
    /**
     * Readable from outside but only assigned in bindView.
     */
    var fingerPrintSwitch: CommonItemView? = null
        private set

    private var gestureBtn: TextView? = null

    override fun initLayout(inflater: LayoutInflater): View? {
        setContentView(R.layout.login_config_finger_print_layout)
        return null
    }

    override fun bindView() {
        super.bindView()

        mTopBarView = findViewById<TopBarView>(R.id.top_bar_view)
        fingerPrintSwitch = findViewById<CommonItemView>(R.id.finger_print_switch)
        gestureBtn = findViewById<TextView>(R.id.gesture_btn)
    }

    override fun initData(
        context: Context?,
        attrs: AttributeSet?
    ) {
        super.initData(context, attrs)
    }

    override fun initView() {
        initTopBar()
        initFingerPrintSwitch()
    }

    private fun initFingerPrintSwitch() {
        // The switch is turned on in both branches; the unavailable branch then adds arrow-style
        // buttons to the same row.
        fingerPrintSwitch!!.setShowSwitch(true)

        val manager =
            FingerprintFactory.createInstance()
        // Which branch runs depends only on isAvailable() of a fresh manager from
        // FingerprintFactory.
        if (manager.isAvailable()) {
            fingerPrintSwitch!!.setContentInfo(
                AppContext.getString(com.tencent.wework.login.R.string.finger_print_switch_content)
            )
            // The literal false means the switch always starts unchecked on this screen; toggles
            // go to FingerPrintSwitchListener.
            fingerPrintSwitch!!
                .setAccessoryChecked(
                    false,
                    FingerPrintSwitchListener(this)
                )
            // Redraws the row after its content and checked state have changed.
            fingerPrintSwitch!!.refreshView()
            gestureBtn!!.setOnClickListener(
                GestureBtnListener(
                    this
                )
            )
        } else {
            val drawable =
                resources.getDrawable(com.tencent.wework.login.R.drawable.setting_next_normal)
            fingerPrintSwitch!!.setContentInfo(
                AppContext.getString(com.tencent.wework.login.R.string.gesture_switch_content)
            )
            fingerPrintSwitch!!.setButtonOne(drawable)
            fingerPrintSwitch!!.setButtonTwo(
                AppContext.getString(com.tencent.wework.login.R.string.go_to_config_gesture)
            )
            // Without fingerprint, tapping the whole row goes to GestureSwitchListener instead of
            // toggling a switch.
            fingerPrintSwitch!!.setOnClickListener(
                GestureSwitchListener(this)
            )
            // The separate gesture button is hidden because the row itself leads to gesture setup
            // in this branch.
            gestureBtn!!.visibility = View.GONE
        }
    }

    fun showFingerPrintDialog() {
        val dl: CustomDialog = CustomDialog.Builder(this)
            .setTitle(com.tencent.wework.login.R.string.prompt)
            .setMessage(com.tencent.wework.login.R.string.login_ca_fingerprint_to_setting_tips)
            .addAction(
                com.tencent.wework.login.R.string.login_ca_use_gesture,
                UseGestureListener(this)
            )
            .addAction(
                com.tencent.wework.login.R.string.common_ok,
                OkListener(this)
            )
            .build()
        // Not cancelable, so back or a tap outside does not dismiss it and the user has to pick
        // one of the two actions.
        dl.setCancelable(false)
        dl.show()
    }

    fun openSystemSettings() {
        val intent = Intent(Settings.ACTION_SETTINGS)
        // resolveActivity checks that some activity handles ACTION_SETTINGS; without this check
        // startActivity would throw ActivityNotFoundException, so in that case it logs a warning
        // instead.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            Logger2.log(
                Log.WARN,
                "LoginSetFingerPrintActivity",
                "No Intent available to handle ACTION_SETTINGS"
            )
        }
    }

    private fun initTopBar() {
        mTopBarView!!.setButton(
            TopBarView.BUTTON_LEFT,
            com.tencent.wework.login.R.drawable.top_bar_back_black,
            null
        )
        // Resource 0 removes the left button's background and leaves only the black back icon.
        mTopBarView!!.getButtonView(TopBarView.BUTTON_LEFT).setBackgroundResource(0)
        mTopBarView!!.setBackgroundColor(
            resources.getColor(
                com.tencent.wework.login.R.color.white
            )
        )
        mTopBarView!!.setOnButtonClickedListener(
            TopBarClickListener(this)
        )
    }

    /**
     * Returns the same white as the bar background set in initTopBar.
     */
    override fun getTopBarBackgroundColor(): Int {
        return ColorUtils.getColor(
            this,
            com.tencent.wework.login.R.color.qmui_config_color_white
        )
    }

    companion object
}
