/*
 * Shows the fingerprint verification screen for login. initLayout sets the content view itself,
 * bindView looks up the top bar and the verify view, and initView styles the top bar, attaches the
 * fingerprint click listener and fires it once. Both fields are dereferenced with !!, so bindView
 * must run before initView or setupTopBar throws.
 */
package com.tencent.wework.login.controller

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.tencent.wework.common.views.TopBarView
import com.zwfw.YueZhengYi.R
import unnamed.ColorUtils
import unnamed.FingerPrintClickListener
import unnamed.TopBarButtonListener

class LoginVerifyFingerPrintActivity: LoginSuperFingerPrintActivity() {
    private var verifyFingerPrintView: View? = null
    private var mTopBarView: TopBarView ?= null

    companion object {}

    /**
     * Returns null because the layout is already installed by setContentView above.
     */
    override fun initLayout(inflater: LayoutInflater): View? {
        setContentView(R.layout.login_verify_finger_print_layout)
        return null
    }

    override fun bindView() {
        super.bindView()
        mTopBarView = findViewById<TopBarView>(R.id.top_bar_view)
        verifyFingerPrintView = findViewById<TextView>(R.id.verify_finger_print)
    }

    override fun initData(context: Context?, attrs: AttributeSet?) {
        super.initData(context, attrs)

    }

    override fun initView() {
        super.initView()
        setupTopBar()
        bindClickListener(this)
    }

    private fun bindClickListener(activity: LoginVerifyFingerPrintActivity) {
        // Both arguments to FingerPrintClickListener are this same activity instance.
        activity.verifyFingerPrintView!!.setOnClickListener(FingerPrintClickListener(this, activity))
        // trigger the click once right after binding
        activity.verifyFingerPrintView!!.performClick()
    }

    override fun getTopBarBackgroundColor(): Int {
        return ColorUtils.getColor(this, com.tencent.wework.login.R.color.qmui_config_color_white)
    }

    fun setupTopBar() {
        //back button
        mTopBarView!!.setButton(
            1, com.tencent.wework.login.R.drawable.top_bar_back_black,
            null
        )
        // Resource id 0 clears the left button's background drawable.
        mTopBarView!!.getButtonView(TopBarView.BUTTON_LEFT).setBackgroundResource(0)
        mTopBarView!!.setBackgroundColor(resources.getColor(com.tencent.wework.login.R.color.white))
        //listener
        mTopBarView!!.setOnButtonClickedListener(TopBarButtonListener(this))
    }
}
