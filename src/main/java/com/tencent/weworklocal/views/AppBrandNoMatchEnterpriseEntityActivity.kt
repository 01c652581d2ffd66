/*
 * Shows a screen saying no matching enterprise entity was found. The top bar has a back button,
 * and optional tips text can be passed in through the intent.
 */
package com.tencent.weworklocal.views

import android.os.Bundle
import android.widget.TextView
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.plugin.wxapp.R
import unnamed.TopBarClickListener

class AppBrandNoMatchEnterpriseEntityActivity : SuperActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.app_brand_no_match_enterprise_entity_activity)

        // Button slot 1 gets the back icon and slot 2 a text label. Clicks go to a listener bound
        // to this activity.
        val topBarView = findViewById<TopBarView>(R.id.topBarView)!!.apply {
            setButton(1, R.drawable.svg_topbar_icon_back, 0)
            setButton(2, 0, R.string.common_tips)
            setOnButtonClickedListener(
                TopBarClickListener(
                    this@AppBrandNoMatchEnterpriseEntityActivity
                )
            )
        }

        // A missing or empty "tips" extra leaves the layout's own text unchanged.
        intent.getStringExtra("tips")?.let { tipsText ->
            if (tipsText.isNotEmpty()) {
                findViewById<TextView>(R.id.tipsTextView)!!.apply {
                    text = tipsText
                }
            }
        }
    }
}
