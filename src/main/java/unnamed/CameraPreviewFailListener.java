/*
 * Shows a short camera-open-failure toast when the camera preview reports a failure; onFail does
 * not use the stored camera activity.
 */
package unnamed;

import android.widget.Toast;

import com.tencent.R;
import com.tencent.wework.filescan.view.BasicCameraPreview;
import com.tencent.wework.msg.controller.CustomCameraActivity;

public class CameraPreviewFailListener implements BasicCameraPreview.OnFailListener {
    final CustomCameraActivity mActivity;

    public CameraPreviewFailListener(CustomCameraActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onFail() {
        ToastUtil.show(R.string.tip_camera_openfail, Toast.LENGTH_SHORT);
    }
}
