/*
 * Adapts a Kotlin function into a View.OnClickListener that passes on the clicked view.
 */
package unnamed

import android.view.View

internal class ClickFunctionWrapper(private val function: (View) -> Unit) : View.OnClickListener {

    override fun onClick(view: View) {
        function.invoke(view)
    }

}
