package com.tencent.wework.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.tencent.weworklocal.foundation.model.pb.WwOpenapi
import com.zwfw.YueZhengYi.R

import unnamed.KeyValueItemClickListener
import unnamed.KeyValueStyleItemListener
import unnamed.Logger2
import unnamed.StringUtil

/**
 * 企业应用关键数据型自定义文案（类型 1）：标题打开应用，点击一项数据打开它的链接
 */
open class EnterpriseAppFeatureKeyValueBaseItemView : EnterpriseAppFeatureBaseItemView {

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

    val titleItem: EnterpriseAppFeatureTitleItem
        get() = findViewById<EnterpriseAppFeatureTitleItem>(R.id.feature_title)!!

    val keyValueItem: EnterpriseAppFeatureKeyValueItem
        get() = findViewById<EnterpriseAppFeatureKeyValueItem>(R.id.feature_key_value)!!

    override fun initLayout(inflater: LayoutInflater?): View {
        orientation = VERTICAL
        return inflater!!.inflate(R.layout.enterprise_app_feature_key_value_warp, this)
    }

    override fun initView() {
        super.initView()
        titleItem.setOnClickListener(KeyValueItemClickListener(this))
        keyValueItem.setItemListener(KeyValueStyleItemListener(this))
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
        if (mAppOpenId != customData.appOpenId || customData.type != TYPE_KEY_VALUE) {
            Logger2.log(4, TAG, " setCustomData error, appOpenId  mAppOpenId/appOpenId : $mAppOpenId/${customData.appOpenId} , type : ${customData.type}")
            return
        }
        customStyle = customData.keyData
        val items = customData.keyData?.items ?: emptyArray()
        keyValueItem.setData(items.map { StringUtil.bytesToString(it.key) }, items.map { StringUtil.bytesToString(it.data) })
    }

    override fun setEditItemClickListener(listener: View.OnClickListener?, index: Int) {
        titleItem.setEditClickListener(listener, index)
    }

    interface ButtonClickListener {
        fun onButtonClick()
        fun onKeyValueSelected(key: String?, url: String?)
    }
}
