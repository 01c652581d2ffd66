/*
 * Shows up to four key/value cells side by side. initView inflates four hidden cells, each with
 * its own listener object; setData fills and shows one cell per key. selectItem reports a tapped
 * cell's key, value and index to the ItemListener, if one is set.
 */
package com.tencent.wework.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.zwfw.YueZhengYi.R

import unnamed.KeyValueItemAction0Listener
import unnamed.KeyValueItemAction1Listener
import unnamed.KeyValueItemAction2Listener
import unnamed.KeyValueItemAction3Listener

/**
 * 企业应用关键数据：最多四项，每项数值在上、名称在下，点击一项即选中它
 */
class EnterpriseAppFeatureKeyValueItem : BaseLinearLayout {

    companion object {
        const val MAX_COUNT = 4

        // 点击第 index 项：把它的名称、数值和序号交给监听
        @JvmStatic
        fun selectItem(item: EnterpriseAppFeatureKeyValueItem, index: Int) {
            // Taps on cells past the current data are dropped; with two keys, index 3 returns
            // without calling the listener.
            if (index < item.keys.size) {
                item.itemListener?.onItemSelected(item.keys[index], item.values[index], index)
            }
        }
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    private var keys: List<String> = emptyList()
    private var values: List<String> = emptyList()
    private var itemListener: ItemListener? = null

    override fun initView() {
        super.initView()
        orientation = HORIZONTAL
        val inflater = LayoutInflater.from(context)
        // 格子在有数据前隐藏
        val listeners = arrayOf(KeyValueItemAction0Listener(this), KeyValueItemAction1Listener(this),
                KeyValueItemAction2Listener(this), KeyValueItemAction3Listener(this))
        // Adds the cells in listener order, so child i gets the i-th listener and setData can
        // reach cell i with getChildAt(i).
        for (listener in listeners) {
            val cell = inflater.inflate(R.layout.enterprise_app_feature_key_value_cell, this, false)
            cell.setOnClickListener(listener)
            cell.visibility = View.GONE
            addView(cell)
        }
    }

    fun setItemListener(listener: ItemListener?) {
        itemListener = listener
    }

    /** 显示前四项，没有数据的格子隐藏 */
    fun setData(keys: List<String>, values: List<String>) {
        this.keys = keys
        this.values = values
        // Walks all four cells, not just the data, so cells left from a longer earlier list are
        // hidden again; keys past the fourth stay in keys but get no cell.
        for (i in 0 until MAX_COUNT) {
            val cell = getChildAt(i)
            cell.visibility = if (i < keys.size) View.VISIBLE else View.GONE
            if (i < keys.size) {
                cell.findViewById<TextView>(R.id.feature_kv_key)!!.text = keys[i]
                // values is read at the key's index, so it needs at least as many entries as keys.
                cell.findViewById<TextView>(R.id.feature_kv_value)!!.text = values[i]
            }
        }
    }

    interface ItemListener {
        fun onItemSelected(key: String?, value: String?, index: Int)
    }
}
