/*
 * Runs the queued camera action when permission is granted; on denial shows the camera-permission
 * warning on the helper's activity.
 */
package unnamed

import com.zwfw.YueZhengYi.R

class CameraPermissionCallback2(
    private val helper: AlbumPickHelper,
    private val runnable: Runnable
) : PermissionUtil2.PermissionCallback() {
    override fun call(permit: Boolean) {
        if (permit) {
            runnable.run()
        }
        else {
            PermissionUtil2.permissionWarn(helper.activity, R.string.running_permission_camera, null)
        }
    }
}
