/*
 * Forwards a click to the window's hide(), which starts the close animation.
 */
package unnamed

import android.view.View

class HideOnClickListener(val window: CommonBottomPopupWindow
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        window.hide()
    }
}
