/*
 * A title row for a custom feature item, built from one layout inflated into this view. The child
 * views are looked up by id on each use, and the setters show the icon and name, the mini-program
 * mark and the edit button, and set the row's direction.
 */
package com.tencent.wework.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.zwfw.YueZhengYi.R

/**
 * 企业应用自定义文案的标题：应用图标、名称、小程序标记，编辑时的隐藏/显示按钮
 */
class EnterpriseAppFeatureTitleItem : BaseLinearLayout {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    private val iconView: PhotoImageView
        get() = findViewById<PhotoImageView>(R.id.feature_title_icon)!!

    private val nameView: TextView
        get() = findViewById<TextView>(R.id.feature_title_name)!!

    private val miniAppView: ImageView
        get() = findViewById<ImageView>(R.id.feature_title_mini_app)!!

    private val editView: TextView
        get() = findViewById<TextView>(R.id.feature_title_edit)!!

    override fun initLayout(inflater: LayoutInflater?): View {
        // The two-argument inflate attaches the layout to this view and returns this view; the !!
        // throws when no inflater is passed.
        return inflater!!.inflate(R.layout.enterprise_app_feature_title_item, this)
    }

    /** 图标（本地图片，否则默认图标）和名称；小图标时图标减半 */
    fun setData(icon: String, name: String, isSupportSmallImage: Boolean) {
        iconView.setImage(icon, R.drawable.workbench_app_icon_default)
        // Integer division halves the size when small images are asked for, so 45px becomes 22px.
        val size = resources.getDimensionPixelSize(R.dimen.enterprise_app_feature_icon_size) / (if (isSupportSmallImage) 2 else 1)
        // Assigning the edited params back, instead of only changing them, makes the view lay out
        // again at the new size.
        iconView.layoutParams = iconView.layoutParams.apply {
            width = size
            height = size
        }
        nameView.text = name
    }

    fun setMiniAppIconVisible(visible: Boolean) {
        miniAppView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** 编辑时显示按钮：已隐藏的应用可显示，否则可隐藏 */
    fun setEditMode(isEdit: Boolean, isHide: Boolean) {
        editView.visibility = if (isEdit) View.VISIBLE else View.GONE
        // The text is set even while the button is hidden, so it is right as soon as edit mode
        // shows it.
        editView.setText(if (isHide) R.string.enterprise_app_feature_show else R.string.enterprise_app_feature_hide)
    }

    /** 编辑按钮的点击，按钮的 tag 为该项的序号 */
    fun setEditClickListener(listener: View.OnClickListener?, index: Int) {
        // The index in the tag lets one listener shared by many items tell from the clicked view
        // which item it came from.
        editView.tag = index
        editView.setOnClickListener(listener)
    }

    /** 九宫格时图标在名称之上，列表时在左侧 */
    fun setIsGrid(isGrid: Boolean) {
        orientation = if (isGrid) VERTICAL else HORIZONTAL
    }
}
