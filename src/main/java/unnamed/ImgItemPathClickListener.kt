/*
 * On click, takes the image item's path when mIsWeixinApp is true and its jumpUrl otherwise,
 * converts those bytes to a String and passes it to onUrlSelected of the view's button click
 * listener.
 */
package unnamed

import android.view.View

import com.tencent.wework.common.views.EnterpriseAppFeatureImgBaseItemView

class ImgItemPathClickListener(imgItemView: EnterpriseAppFeatureImgBaseItemView): View.OnClickListener {
    private val mImgItemView: EnterpriseAppFeatureImgBaseItemView = imgItemView

    override fun onClick(view: View) {
        EnterpriseAppFeatureImgBaseItemView.buttonClickListenerOf(mImgItemView)?.onUrlSelected(
            ByteStringUtils.bytesToString(
                if (mImgItemView.mIsWeixinApp)
                    EnterpriseAppFeatureImgBaseItemView.imageItemOf(mImgItemView)?.path
                else
                    EnterpriseAppFeatureImgBaseItemView.imageItemOf(mImgItemView)?.jumpUrl
                )
        )
    }
}
