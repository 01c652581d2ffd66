/*
 * Grid variant of the image feature item. It inflates the grid layout, looks up its title and
 * image views on each access, and marks the title as grid after the base wiring.
 */
package com.tencent.wework.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.zwfw.YueZhengYi.R

/**
 * 企业应用图片自定义文案的九宫格
 */
class EnterpriseAppFeatureImgGridItemView : EnterpriseAppFeatureImgBaseItemView {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun initLayout(inflater: LayoutInflater?): View {
        return inflater!!.inflate(R.layout.enterprise_app_feature_img_grid_warp, this)
    }

    /**
     * Looked up on every access; the !! throws if the layout lacks this id.
     */
    override val titleItem: EnterpriseAppFeatureTitleItem
        get() = findViewById<EnterpriseAppFeatureTitleItem>(R.id.feature_title)!!

    override val imageView: PhotoImageView
        get() = findViewById<PhotoImageView>(R.id.feature_img)!!

    override fun initView() {
        super.initView()
        titleItem.setIsGrid(true)
    }

}
