/*
 * Dialog listener that terminates the app when the negative button is pressed and ignores every
 * other button.
 */
package unnamed

import android.content.DialogInterface
import kotlin.system.exitProcess

internal object ExitAppOnClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Negative button: close everything and quit
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            // All activities are finished first; then the process is killed and an exit with
            // status 0 is requested.
            WwActivityManager.getInstance().finishAllActivities()
            android.os.Process.killProcess(android.os.Process.myPid())
            exitProcess(0)
        }
    }
}
