/*
 * Base row for an app feature item that holds edit, hide, app id and mIsWeixinApp state.
 * Subclasses render app and custom data and react to mode changes through the abstract methods.
 */
package com.tencent.wework.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.tencent.weworklocal.foundation.model.pb.WwOpenapi

/**
 * 企业应用自定义文案的基础项
 */
abstract class EnterpriseAppFeatureBaseItemView : BaseLinearLayout {

    var mIsEdit = false

    var mIsHide = false

    var mAppOpenId: Int = 0

    var mIsWeixinApp = false

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Both flags are stored before updateEditMode runs, so subclasses see the new values.
     */
    fun setMode(isEdit: Boolean, isHide: Boolean) {
        mIsEdit = isEdit
        mIsHide = isHide
        updateEditMode()
    }

    abstract fun updateEditMode()

    abstract fun setData(detail: WwOpenapi.WSNewCorpAppDetail?, isSupportSmallImage: Boolean)

    abstract fun setCustomData(customData: WwOpenapi.UserCorpAppCustomInfo?)

    abstract fun setEditItemClickListener(listener: View.OnClickListener?, index: Int)

    fun setIsWeixinApp(isWeixinApp: Boolean) {
        mIsWeixinApp = isWeixinApp
    }

}
