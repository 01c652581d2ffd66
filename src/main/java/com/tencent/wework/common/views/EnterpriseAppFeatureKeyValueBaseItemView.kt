/*
 * Shows custom data of type 1 under a title. bindCustomData turns the items of keyData into two
 * parallel string lists and hands them to the key-value child, and initView wires the title's
 * click and the child's item selection to listener objects built with this view. The companion
 * getters expose the private listener and the last keyData as static methods callable from Java.
 */
package com.tencent.wework.common.views

import android.content.Context
import android.util.AttributeSet

import com.tencent.weworklocal.foundation.model.pb.WwOpenapi
import com.zwfw.YueZhengYi.R

import unnamed.KeyValueItemClickListener
import unnamed.KeyValueStyleItemListener
import unnamed.StringUtil

/**
 * 企业应用关键数据型自定义文案（类型 1）：标题打开应用，点击一项数据打开它的链接
 */
open class EnterpriseAppFeatureKeyValueBaseItemView : EnterpriseAppFeatureTitledItemView {

    companion object {
        private const val TAG = "EnterpriseAppFeatureKeyValueBaseItemView"
        const val TYPE_KEY_VALUE = 1

        @JvmStatic
        fun getButtonClickListener(view: EnterpriseAppFeatureKeyValueBaseItemView): ButtonClickListener? = view.buttonClickListener

        @JvmStatic
        fun getCustomStyle(view: EnterpriseAppFeatureKeyValueBaseItemView): WwOpenapi.UserCorpAppCustomKeyData? = view.customStyle
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    private var buttonClickListener: ButtonClickListener? = null
    private var customStyle: WwOpenapi.UserCorpAppCustomKeyData? = null

    fun setButtonClickListener(listener: ButtonClickListener?) {
        buttonClickListener = listener
    }

    /**
     * Looked up by id on each read, not cached; the !! throws when the layout holds no view with
     * that id, so it must not be read before the layout is in place.
     */
    val keyValueItem: EnterpriseAppFeatureKeyValueItem
        get() = findViewById<EnterpriseAppFeatureKeyValueItem>(R.id.feature_key_value)!!

    override val logTag: String
        get() = TAG
    override val customType: Int
        get() = TYPE_KEY_VALUE
    override val layoutId: Int
        get() = R.layout.enterprise_app_feature_key_value_warp

    override fun initView() {
        super.initView()
        titleItem.setOnClickListener(KeyValueItemClickListener(this))
        keyValueItem.setItemListener(KeyValueStyleItemListener(this))
    }

    override fun bindCustomData(customData: WwOpenapi.UserCorpAppCustomInfo) {
        // Kept as received, possibly null; with null keyData the empty array below makes setData
        // hide every cell.
        customStyle = customData.keyData
        val items = customData.keyData?.items ?: emptyArray()
        // Keys and values come from the same items, so both lists have equal length, as setData
        // needs when it reads values at each key's index.
        keyValueItem.setData(items.map { StringUtil.bytesToString(it.key) }, items.map { StringUtil.bytesToString(it.data) })
    }

    interface ButtonClickListener {
        fun onButtonClick()
        fun onKeyValueSelected(key: String?, url: String?)
    }
}
