/*
 * An abstract titled item for an enterprise app feature: subclasses supply the layout, the log tag
 * and the custom data type, and the layout must hold the title item with id feature_title. setData
 * fills that title with the app's image id, name and mini-app icon, and records the app's open id.
 * setCustomData passes data to the subclass's bindCustomData only when the data's open id matches
 * the one setData last recorded and its type matches customType.
 */
package com.tencent.wework.common.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import com.tencent.weworklocal.foundation.model.pb.WwOpenapi
import com.zwfw.YueZhengYi.R

import unnamed.Logger2
import unnamed.StringUtil

/**
 * 企业应用带标题的自定义文案项（关键数据型、列表型）：标题显示应用，本应用且类型相符的自定义数据由子类显示
 */
abstract class EnterpriseAppFeatureTitledItemView : EnterpriseAppFeatureBaseItemView {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /** 日志标签、自定义文案类型与布局（布局在构造时读取，须为 getter） */
    protected abstract val logTag: String
    protected abstract val customType: Int
    protected abstract val layoutId: Int

    /**
     * The title is looked up on each access, and the !! throws if the layout has no feature_title
     * view.
     */
    val titleItem: EnterpriseAppFeatureTitleItem
        get() = findViewById<EnterpriseAppFeatureTitleItem>(R.id.feature_title)!!

    override fun initLayout(inflater: LayoutInflater?): View {
        orientation = VERTICAL
        // Inflating with this view as the root puts the layout's children into this view, which is
        // where titleItem searches for the title.
        return inflater!!.inflate(layoutId, this)
    }

    override fun updateEditMode() {
        titleItem.setEditMode(mIsEdit, mIsHide)
    }

    override fun setData(detail: WwOpenapi.WSNewCorpAppDetail?, isSupportSmallImage: Boolean) {
        if (detail == null) {
            return
        }
        mAppOpenId = detail.appOpenId.toInt()
        titleItem.setData(StringUtil.bytesToString(detail.imgid), StringUtil.bytesToString(detail.name), isSupportSmallImage)
        titleItem.setMiniAppIconVisible(mIsWeixinApp)
    }

    override fun setCustomData(customData: WwOpenapi.UserCorpAppCustomInfo?) {
        if (customData == null) {
            return
        }
        // Either mismatch drops the data after logging it; for example, data of another type for
        // the same app is never bound.
        if (mAppOpenId != customData.appOpenId || customData.type != customType) {
            Logger2.log(Log.INFO, logTag, " setCustomData error, appOpenId  mAppOpenId/appOpenId : $mAppOpenId/${customData.appOpenId} , type : ${customData.type}")
            return
        }
        bindCustomData(customData)
    }

    /** 显示本应用、本类型的自定义数据 */
    protected abstract fun bindCustomData(customData: WwOpenapi.UserCorpAppCustomInfo)

    override fun setEditItemClickListener(listener: View.OnClickListener?, index: Int) {
        titleItem.setEditClickListener(listener, index)
    }
}
