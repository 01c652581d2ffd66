/*
 * Reuses SettingGestureActivity for the login flow and changes only the top bar. After the base
 * initView, it gives the bar a black back icon with no button background, a white background and
 * GestureTopBarListener. Param is a Parcelable that carries a state int and a hideTopBar flag.
 */
package com.tencent.wework.login.controller

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.login.R
import com.tencent.wework.setting.controller.SettingGestureActivity
import unnamed.ColorUtils
import unnamed.GestureTopBarListener

class LoginConfigGestureActivity : SettingGestureActivity() {
    override fun bindView() {
        super.bindView()
    }

    override fun initData(
        context: Context?,
        attrs: AttributeSet?
    ) {
        super.initData(context, attrs)
    }

    override fun initView() {
        // The base view setup runs first, and then initTopBar applies this screen's own top bar
        // settings.
        super.initView()
        initTopBar()
    }

    override fun initTopBar() {
        mTopbar!!.setButton(
            TopBarView.BUTTON_LEFT,
            R.drawable.top_bar_back_black,
            null
        )
        mTopbar!!.getButtonView(TopBarView.BUTTON_LEFT).setBackgroundResource(0)
        mTopbar!!.setBackgroundColor(
            resources.getColor(
                com.tencent.wework.login.R.color.white
            )
        )
        mTopbar!!.setOnButtonClickedListener(
            GestureTopBarListener(this)
        )
    }

    override fun getTopBarBackgroundColor(): Int {
        return ColorUtils.getColor(
            this,
            com.tencent.wework.login.R.color.qmui_config_color_white
        )
    }

    companion object {
        data class Param(var state: Int, var hideTopBar: Boolean) : Parcelable {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(state)
                // A Boolean is written as 1 or 0; createFromParcel must read the same fields in
                // the same order, first state and then this int.
                dest.writeInt(if (hideTopBar) 1 else 0)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Param> {
                override fun createFromParcel(source: Parcel): Param =
                    Param(source.readInt(), source.readInt() != 0)

                /**
                 * Entries start as null, as the Parcelable.Creator array contract requires.
                 */
                override fun newArray(size: Int): Array<Param?> = arrayOfNulls(size)
            }
        }
    }
}
