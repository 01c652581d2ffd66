/*
 * Click listener that hands any click to onBackClick() of the ScanRegionCameraActivity it holds.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.filescan.imagescan.ScanRegionCameraActivity;

public class ScanRegionBackClickListener implements View.OnClickListener {
    final ScanRegionCameraActivity activity;

    public ScanRegionBackClickListener(final ScanRegionCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick();
    }
}
