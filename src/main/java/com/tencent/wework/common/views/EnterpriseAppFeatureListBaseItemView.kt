/*
 * Shows custom data of type 3 under a title. bindCustomData turns the items of list into a title
 * list and a link list for the list child, and initView wires the title's click and the child's
 * row selection to listener objects built with this view. The companion getters expose the private
 * listener and the last list data as static methods callable from Java.
 */
package com.tencent.wework.common.views

import android.content.Context
import android.util.AttributeSet

import com.tencent.weworklocal.foundation.model.pb.WwOpenapi
import com.zwfw.YueZhengYi.R

import unnamed.ListItemClickListener
import unnamed.ListStyleItemListener
import unnamed.StringUtil

/**
 * 企业应用列表型自定义文案（类型 3）：标题打开应用，点击一行打开它的链接
 */
open class EnterpriseAppFeatureListBaseItemView : EnterpriseAppFeatureTitledItemView {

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

    /**
     * Found by id on each read; the !! throws when the layout has no such view, so it must not be
     * read before the layout is in place.
     */
    val listItem: EnterpriseAppFeatureListItem
        get() = findViewById<EnterpriseAppFeatureListItem>(R.id.feature_list)!!

    override val logTag: String
        get() = TAG
    override val customType: Int
        get() = TYPE_LIST
    override val layoutId: Int
        get() = R.layout.enterprise_app_feature_list_warp

    override fun initView() {
        super.initView()
        titleItem.setOnClickListener(ListItemClickListener(this))
        listItem.setItemListener(ListStyleItemListener(this))
    }

    override fun bindCustomData(customData: WwOpenapi.UserCorpAppCustomInfo) {
        customStyle = customData.list
        // A null list gives an empty array, so setData builds no rows; titles and links come from
        // the same items, so both lists match by index.
        val items = customData.list?.items ?: emptyArray()
        listItem.setData(items.map { StringUtil.bytesToString(it.title) }, items.map { StringUtil.bytesToString(it.jumpUrl) })
    }

    interface ButtonClickListener {
        fun onButtonClick()
        fun onItemSelected(url: String?, index: Int)
    }
}
