/*
 * Gives the mini program runtime the host's UI settings. Dark mode follows AppContext for every
 * app ID, and status bar heights come from LuggageUIHelper. Cutouts are detected from window
 * insets or vendor checks, while colors and the Huawei flags are fixed.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Build
import com.tencent.luggage.util.UIUtilsInterface
import com.tencent.mm.sdk.vendor.Huawei
import com.tencent.mm.sdk.vendor.Oppo
import com.tencent.mm.sdk.vendor.Vivo
import com.tencent.mm.ui.LuggageUIHelper

object WxaUiUtils: UIUtilsInterface {
    override fun isDarkMode(): Boolean {
        return AppContext.isDarkMode()
    }

    /**
     * appId is ignored, so every mini program shares the host setting.
     */
    override fun isDarkModeForWeApp(appId: String?): Boolean {
        return AppContext.isDarkMode()
    }

    override fun getCutOutHeight(context: Context?): Int {
        return LuggageUIHelper.getStatusBarHeight(context)
    }

    override fun hasCutOut(context: Context?): Boolean {
        // On API 28 and above, the cutout is read from the activity's root window insets; a
        // non-Activity context or missing insets gives zero rects, so the result is false.
        return if (Build.VERSION.SDK_INT >= 28) {
            var rectNum = 0
            val activity = context as? Activity
            val rootWindowInsets = activity?.window?.decorView?.rootWindowInsets
            val boundingRects = rootWindowInsets?.displayCutout?.boundingRects
            if (boundingRects != null) {
                rectNum = boundingRects.size
            }
            rectNum > 0
        } else {
            (Vivo.vivohasCutOut(context) || Oppo.oppohasCutOut(context)
                    || Huawei.huaweihasCutOut(context))
        }
    }

    override fun getStableStatusBarHeight(context: Context): Int {
        return LuggageUIHelper.getStatusBarHeightFromSysR(context, 0)
    }

    /**
     * Colors are returned unchanged, so no dark-mode remapping is applied.
     */
    override fun getDarkModeColor(originalColor: Int): Int {
        return originalColor
    }

    override fun huaweiSpecial(): Boolean {
        return false
    }

    override fun isHuaweiFold(): Boolean {
        return false
    }
}
