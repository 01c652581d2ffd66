/*
 * ViewDecoration fixed to a TextView, with all behaviour inherited.
 */
package unnamed

import android.widget.TextView

class TextDecoration : ViewDecoration<TextView>() {
    companion object FACTORY {
    }
}
