package com.tencent.wework.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.tencent.weworklocal.foundation.model.pb.WwOpenapi
import com.zwfw.YueZhengYi.R

import unnamed.ListItemClickListener
import unnamed.ListStyleItemListener
import unnamed.Logger2
import unnamed.StringUtil

/**
 * 企业应用列表型自定义文案（类型 3）：标题打开应用，点击一行打开它的链接
 */
open class EnterpriseAppFeatureListBaseItemView : EnterpriseAppFeatureBaseItemView {

    companion object {
        private const val TAG = "EnterpriseAppFeatureListBaseItemView"
        const val TYPE_LIST = 3

        @JvmStatic
        fun getButtonClickListener(view: EnterpriseAppFeatureListBaseItemView): ButtonClickListener? = view.buttonClickListener

        @JvmStatic
        fun getCustomStyle(view: EnterpriseAppFeatureListBaseItemView): WwOpenapi.UserCorpAppCustomList? = view.customStyle
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    private var buttonClickListener: ButtonClickListener? = null
    private var customStyle: WwOpenapi.UserCorpAppCustomList? = null

    fun setButtonClickListener(listener: ButtonClickListener?) {
        buttonClickListener = listener
    }

    val titleItem: EnterpriseAppFeatureTitleItem
        get() = findViewById<EnterpriseAppFeatureTitleItem>(R.id.feature_title)!!

    val listItem: EnterpriseAppFeatureListItem
        get() = findViewById<EnterpriseAppFeatureListItem>(R.id.feature_list)!!

    override fun initLayout(inflater: LayoutInflater?): View {
        orientation = VERTICAL
        return inflater!!.inflate(R.layout.enterprise_app_feature_list_warp, this)
    }

    override fun initView() {
        super.initView()
        titleItem.setOnClickListener(ListItemClickListener(this))
        listItem.setItemListener(ListStyleItemListener(this))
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
        if (mAppOpenId != customData.appOpenId || customData.type != TYPE_LIST) {
            Logger2.log(4, TAG, " setCustomData error, appOpenId  mAppOpenId/appOpenId : $mAppOpenId/${customData.appOpenId} , type : ${customData.type}")
            return
        }
        customStyle = customData.list
        val items = customData.list?.items ?: emptyArray()
        listItem.setData(items.map { StringUtil.bytesToString(it.title) }, items.map { StringUtil.bytesToString(it.jumpUrl) })
    }

    override fun setEditItemClickListener(listener: View.OnClickListener?, index: Int) {
        titleItem.setEditClickListener(listener, index)
    }

    interface ButtonClickListener {
        fun onButtonClick()
        fun onItemSelected(url: String?, index: Int)
    }
}
