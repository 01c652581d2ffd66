/*
 * A vertical list of title rows, rebuilt on each setData. Row 0 gets a ListItemFirstClickListener
 * built with this view; a tap on any other row sends that row's link and index to the
 * ItemListener. The companion getters expose the listener and the link list to Java as static
 * methods.
 */
package com.tencent.wework.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import com.zwfw.YueZhengYi.R

import unnamed.ListItemFirstClickListener

/**
 * 企业应用列表型文案的列表：每行一个标题，点击一行即选中它
 */
class EnterpriseAppFeatureListItem : BaseLinearLayout {

    companion object {
        @JvmStatic
        fun getItemListener(item: EnterpriseAppFeatureListItem): ItemListener? = item.itemListener

        @JvmStatic
        fun getUrlList(item: EnterpriseAppFeatureListItem): List<String>? = item.urlList
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    private var itemListener: ItemListener? = null
    private var urlList: List<String>? = null

    override fun initView() {
        super.initView()
        orientation = VERTICAL
    }

    fun setItemListener(listener: ItemListener?) {
        itemListener = listener
    }

    /** 每个标题一行；第一行由 ListItemFirstClickListener 处理，其余行同样报告该行的链接和序号 */
    fun setData(titles: List<String>, urls: List<String>) {
        urlList = urls
        // Clears the earlier rows so a repeated call replaces the list instead of appending; empty
        // titles leave it empty.
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        for ((index, title) in titles.withIndex()) {
            val row = inflater.inflate(R.layout.enterprise_app_feature_list_row, this, false) as TextView
            row.text = title
            if (index == 0) {
                row.setOnClickListener(ListItemFirstClickListener(this))
            } else {
                // itemListener is read at tap time, so a listener set after setData is used; the
                // first argument is the link, so a tap on row 2 sends urls[2] and 2.
                row.setOnClickListener { itemListener?.onItemSelected(urls[index], index) }
            }
            addView(row)
        }
    }

    interface ItemListener {
        fun onItemSelected(title: String?, index: Int)
    }
}
