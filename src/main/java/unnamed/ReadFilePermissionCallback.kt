/*
 * Runs the queued file action when read permission is granted; otherwise shows a long toast with
 * the read-file permission tip.
 */
package unnamed

import android.widget.Toast
import com.zwfw.YueZhengYi.R

class ReadFilePermissionCallback(private val runnable: Runnable) : PermissionUtil2.PermissionCallback() {
    override fun call(permit: Boolean) {
        if (permit) {
            runnable.run()
        }
        else {
            ToastUtil.showToast(AppContext.getString(R.string.read_file_permission_tips), Toast.LENGTH_LONG)
        }
    }
}
