package com.tencent.wework.filescan.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.Logger2;
import wwdevice.CameraDevice;

/**
 * The camera's live picture: opens the camera when the screen resumes (startPreview) and gives it
 * back when it pauses (stopPreview). Frames go to the listener of the preview callback wrapper, from
 * the first frame on when setStartWithPreviewCallback(true) was set. An unavailable camera calls
 * the fail listener.
 */
public class BasicCameraPreview extends FrameLayout {
    private static final String TAG = "BasicCameraPreview";

    /** The camera could not be opened. */
    public interface OnFailListener {
        void onFail();
    }

    /** The preview's frames, and its start and stop. */
    public interface PreviewListener {
        void onPreviewFrame(byte[] data, int width, int height, int format, int rotation);

        void onPreviewStart();

        void onPreviewStop();
    }

    /** Hands the camera's frames to a preview listener. */
    public static class PreviewCallbackWrapper implements CameraDevice.FrameListener {
        final PreviewListener listener;

        public PreviewCallbackWrapper(PreviewListener listener) {
            this.listener = listener;
        }

        @Override
        public void onFrame(byte[] data, int width, int height, int format, int rotation) {
            listener.onPreviewFrame(data, width, height, format, rotation);
        }
    }

    private OnFailListener mFailListener;
    private PreviewCallbackWrapper mCallbackWrapper;
    private boolean mStartWithPreviewCallback;
    private boolean mPreviewing;

    public BasicCameraPreview(Context context) {
        this(context, null);
    }

    public BasicCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setOnFailListener(OnFailListener listener) {
        mFailListener = listener;
    }

    public void setPreviewCallbackWrapper(PreviewCallbackWrapper wrapper) {
        mCallbackWrapper = wrapper;
        if (mPreviewing && mStartWithPreviewCallback) {
            CameraDevice.setFrameListener(wrapper);
        }
    }

    /** Frames go to the wrapper's listener while this is on; off stops them. */
    public void setStartWithPreviewCallback(boolean start) {
        mStartWithPreviewCallback = start;
        if (mPreviewing) {
            CameraDevice.setFrameListener(start ? mCallbackWrapper : null);
        }
    }

    public void startPreview() {
        if (mPreviewing) {
            return;
        }
        if (!CameraDevice.open()) {
            Logger2.w(TAG, "startPreview: camera not available");
            if (mFailListener != null) {
                mFailListener.onFail();
            }
            return;
        }
        mPreviewing = true;
        CameraDevice.startPreview(mStartWithPreviewCallback ? mCallbackWrapper : null);
        if (mCallbackWrapper != null) {
            mCallbackWrapper.listener.onPreviewStart();
        }
    }

    public void stopPreview() {
        if (!mPreviewing) {
            return;
        }
        mPreviewing = false;
        CameraDevice.release();
        if (mCallbackWrapper != null) {
            mCallbackWrapper.listener.onPreviewStop();
        }
    }

    /** Takes a photo of the preview; the listener hears its JPEG bytes. */
    public void takePicture(CameraDevice.PictureListener listener) {
        CameraDevice.takePicture(listener);
    }
}
