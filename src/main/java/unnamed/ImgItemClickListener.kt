/*
 * Forwards a click to onButtonClick of the item view's button click listener; when
 * buttonClickListenerOf returns null, the click does nothing.
 */
package unnamed

import android.view.View

import com.tencent.wework.common.views.EnterpriseAppFeatureImgBaseItemView

class ImgItemClickListener(imgItemView: EnterpriseAppFeatureImgBaseItemView): View.OnClickListener {
    private val mImgItemView: EnterpriseAppFeatureImgBaseItemView = imgItemView

    override fun onClick(view: View) {
        EnterpriseAppFeatureImgBaseItemView.buttonClickListenerOf(mImgItemView)?.onButtonClick()
    }
}
