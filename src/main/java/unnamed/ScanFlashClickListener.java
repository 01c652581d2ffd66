/*
 * Flips the flash toggle on each click and applies the matching flash mode to the camera view.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.filescan.imagescan.ScanRegionCameraActivity;

public class ScanFlashClickListener implements View.OnClickListener {
    final ScanRegionCameraActivity activity;

    public ScanFlashClickListener(final ScanRegionCameraActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        ScanRegionCameraActivity.getFlashToggle(activity).setChecked(
                !ScanRegionCameraActivity.getFlashToggle(activity).isChecked());
        // Checked selects mode 2 and unchecked selects mode 0. The value is stored in the
        // activity's flashLightMode before being passed to the camera view, so both stay in step.
        if (ScanRegionCameraActivity.getFlashToggle(activity).isChecked()) {
            activity.flashLightMode = 2;
            ScanRegionCameraActivity.getCameraView(activity).setFlashLightMode(
                    activity.flashLightMode);
        } else {
            activity.flashLightMode = 0;
            ScanRegionCameraActivity.getCameraView(activity).setFlashLightMode(
                    activity.flashLightMode);
        }
    }
}
