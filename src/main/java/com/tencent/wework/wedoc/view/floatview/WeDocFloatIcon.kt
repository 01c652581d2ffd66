/*
 * Holds the drawables and dp margins of a floating doc icon, and converts the margins to pixels
 * once, when each constant is built.
 */
package com.tencent.wework.wedoc.view.floatview

import com.zwfw.YueZhengYi.R
import unnamed.AppContext

enum class WeDocFloatIcon(
    var backgroundId: Int,
    var loadingId: Int,
    var foregroundId: Int,
    hdp: Int = 0, vdp: Int = 0, yOffset: Int = 0) {

    DOC(
        R.drawable.floating_service_bg,
        0,
        R.drawable.floating_service_ic);

    /**
     * A zero dp value stays 0 without calling dpToPx; DOC passes no margins, so all three are 0.
     */
    var hMargin: Int = if (hdp == 0) 0 else AppContext.dpToPx(hdp)
    var vMargin: Int = if (vdp == 0) 0 else AppContext.dpToPx(vdp)
    var yOffset: Int = if (yOffset != 0) AppContext.dpToPx(yOffset) else 0
}
