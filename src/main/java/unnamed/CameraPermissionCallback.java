/*
 * Handles the result of a camera permission request: if granted, it opens the camera through the
 * stored album activity, otherwise it shows a short toast with the camera-open-failure string.
 */
package unnamed;

import android.widget.Toast;

import com.tencent.R;
import com.tencent.wework.msg.controller.CustomAlbumActivity;

public class CameraPermissionCallback extends PermissionUtil2.PermissionCallback {
    final CustomAlbumActivity mActivity;

    public CameraPermissionCallback(CustomAlbumActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void call(boolean hadCameraPermission) {
        if (hadCameraPermission) {
            CustomAlbumActivity.openCamera(this.mActivity);
        } else {
            ToastUtil.show(R.string.tip_camera_openfail, Toast.LENGTH_SHORT);
        }
    }
}
