/*
 * Shared logic for image-type feature items: initView wires click listeners on the title and
 * image, setData fills the title from the app detail, and setCustomData loads the first custom
 * image. setData must run first because it records mAppOpenId, which setCustomData compares
 * against. The companion accessors expose the private listener and image item to the click
 * listener classes.
 */
package com.tencent.wework.common.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View

import com.tencent.weworklocal.foundation.model.pb.WwOpenapi

import unnamed.ErrorLogger
import unnamed.ImgItemClickListener
import unnamed.ImgItemPathClickListener
import unnamed.Logger2
import unnamed.StringUtil

/**
 * 企业应用图片自定义文案的基础项
 */
abstract class EnterpriseAppFeatureImgBaseItemView : EnterpriseAppFeatureBaseItemView {

    companion object {
        private val TAG = "EnterpriseAppFeatureImgBaseItemView"

        // 供点击监听读取当前的按钮监听
        @JvmStatic
        fun buttonClickListenerOf(view: EnterpriseAppFeatureImgBaseItemView): ButtonClickListener? = view.buttonClickListener

        // 供点击监听读取当前的图片项
        @JvmStatic
        fun imageItemOf(view: EnterpriseAppFeatureImgBaseItemView): WwOpenapi.UserCorpAppCustomImageItem? = view.imageItem
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Last URL passed to the image view; it starts empty and is compared against before any
     * reload.
     */
    private var imageUrl = ""
    private var imageItem: WwOpenapi.UserCorpAppCustomImageItem? = null

    private var buttonClickListener: ButtonClickListener? = null
    fun setButtonClickListener(listener: ButtonClickListener?) {
        buttonClickListener = listener
    }

    abstract val titleItem: EnterpriseAppFeatureTitleItem

    abstract val imageView: PhotoImageView

    override fun initView() {
        super.initView()
        titleItem.setOnClickListener(ImgItemClickListener(this))
        imageView.setOnClickListener(ImgItemPathClickListener(this))
    }

    override fun updateEditMode() {
        titleItem.setEditMode(mIsEdit, mIsHide)
    }

    override fun setData(detail: WwOpenapi.WSNewCorpAppDetail?, isSupportSmallImage: Boolean) {
        if (detail == null) {
            return
        }

        // Stored for setCustomData, which drops custom data carrying any other app id.
        mAppOpenId = detail.appOpenId.toInt()
        titleItem.setData(StringUtil.bytesToString(detail.imgid), StringUtil.bytesToString(detail.name), isSupportSmallImage)
        titleItem.setMiniAppIconVisible(mIsWeixinApp)
    }

    override fun setCustomData(customData: WwOpenapi.UserCorpAppCustomInfo?) {
        if (customData == null) {
            return
        }

        var appOpenId = customData.appOpenId
        var type = customData.type


        ErrorLogger.d(TAG, "setCustomData", appOpenId, type)

        // Only type 2 data for the same app is accepted: mAppOpenId 5 with appOpenId 5 and type 2
        // proceeds, while type 1 or appOpenId 6 is logged and dropped.
        if (mAppOpenId != appOpenId || type != 2) {
            Logger2.log(Log.INFO, TAG, " setCustomData error, appOpenId  mAppOpenId/appOpenId : $mAppOpenId/$appOpenId , type : $type")
            return
        }

        // Keeps only the first image item; with no image or no items this is null.
        imageItem = customData.userImage?.items?.firstOrNull()

        var loadUrl = StringUtil.bytesToString(imageItem?.imageUrl)
        // Skips the reload when the URL is unchanged, so repeated calls with the same data leave
        // the image as it is.
        if (imageUrl == loadUrl) {
            Logger2.log(Log.DEBUG, TAG, " setCustomData loadUrl is equals return , url is : $loadUrl .")
            return
        }

        Logger2.log(Log.DEBUG, TAG, " setCustomData loadUrl is  : $loadUrl .")

        imageUrl = loadUrl
        imageView.setImage(imageUrl, 0)
    }

    override fun setEditItemClickListener(listener: View.OnClickListener?, index: Int) {
        titleItem.setEditClickListener(listener, index)
    }

    interface ButtonClickListener {
        fun onButtonClick()
        fun onUrlSelected(url: String?)
    }

}
