/*
 * Banner row for the doc list. Every constructor inflates the same banner layout into this view.
 * setBannerData later fills in the icon and title from a WeDocBanner and makes the whole row
 * clickable.
 */
package com.tencent.wework.wedoc.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.weworklocal.foundation.model.pb.Corpinfo
import com.zwfw.YueZhengYi.R
import unnamed.AppContext
import unnamed.BannerClickListener
import unnamed.BytesUtil
import unnamed.ImageLoader

class WeDocListBannerView : RelativeLayout {

    private lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        mContext = context
        LayoutInflater.from(context).inflate(R.layout.wedoc_list_banner_item_layout, this, true)
    }

    /**
     * The icon url and title arrive as bytes and are turned into strings first, and the
     * healthform_we_doc drawable is passed to the image loader alongside the url. The click
     * listener receives both this view and the banner data.
     */
    fun setBannerData(data: Corpinfo.WeDocBanner) {
        findViewById<ImageView>(R.id.icon).let {
            ImageLoader.loadImage(it, BytesUtil.bytesToString(data.wedocBannerIcon),
                    AppContext.getDrawable(R.drawable.healthform_we_doc), null)
        }
        findViewById<ConfigurableTextView>(R.id.title).text = BytesUtil.bytesToString(data.wedocBannerTitleUpdateNotice)
        findViewById<RelativeLayout>(R.id.banner_root_view).setOnClickListener(BannerClickListener(this, data))

    }


}
