/*
 * Dialog click listener whose onClick does nothing for any button.
 */
package unnamed

import android.content.DialogInterface

object NoOpDialogClickListener2 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
