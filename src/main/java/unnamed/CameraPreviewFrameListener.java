/*
 * Reacts to preview frames from the camera activity's preview view. On a frame it switches off
 * start-with-preview-callback, clears the callback wrapper and enables the capture button; it
 * ignores the frame data, and start and stop events do nothing.
 */
package unnamed;

import com.tencent.wework.filescan.view.BasicCameraPreview;
import com.tencent.wework.msg.controller.CustomCameraActivity;

public class CameraPreviewFrameListener implements BasicCameraPreview.PreviewListener {
    final CustomCameraActivity mActivity;

    public CameraPreviewFrameListener(CustomCameraActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onPreviewFrame(byte[] data, int width, int height, int format, int rotation) {
        CustomCameraActivity.getViews(this.mActivity).cameraPreview.setStartWithPreviewCallback(false);
        CustomCameraActivity.getViews(this.mActivity).cameraPreview.setPreviewCallbackWrapper(null);
        CustomCameraActivity.getViews(this.mActivity).captureButton.setEnabled(true);
    }

    @Override
    public void onPreviewStart() {
    }

    @Override
    public void onPreviewStop() {
    }
}
