/*
 * Shows a live camera preview, takes one JPEG, writes it to a file and returns that file's path to
 * the caller. createIntent packs the Params into the intent, and initData reads them back.
 * bindView fills the shared Views holder, and initView wires the preview and buttons to it.
 * onResume and onPause start and stop the preview. A shutter tap runs takePicture and then
 * onPicture, which picks the path, writes the bytes and finishes with the result. getViews gives
 * outside code holding the activity the same views.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.filescan.view.BasicCameraPreview;
import com.tencent.wework.msg.views.CustomCameraButton;
import com.zwfw.YueZhengYi.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;

import unnamed.AlbumEngine;
import unnamed.CameraPreviewFailListener;
import unnamed.CameraPreviewFrameListener;
import unnamed.LiveDataHub;
import unnamed.Logger2;

/**
 * The app's own camera: the live preview and a shutter, enabled once the first frame shows. A
 * photo is written to the output file and handed back (RESULT_OK, its path under
 * EXTRA_IMAGE_PATH); cancel or back returns RESULT_CANCELED.
 */
public class CustomCameraActivity extends SuperActivity {
    private static final String TAG = "CustomCameraActivity";
    /**
     * Key under which createIntent stores the Params and initData reads them back.
     */
    private static final String EXTRA_PARAMS = "extra_key_custom_camera_params";
    /** The photo's file in the result. */
    public static final String EXTRA_IMAGE_PATH = "extra_key_image_path";
    /** The request code the album opens the camera with. */
    public static final int REQUEST_CODE_CAMERA = 260;

    /** How the camera is opened. */
    public static class Params implements Serializable {
        private static final long serialVersionUID = 1L;
        /** Opened for a caller that takes the photo back (the album, a web page's API). */
        public boolean isFromJsapi;
        /** Where the photo goes; null: the album folder's file of the camera request. */
        public String outputPath;
    }

    /** The screen's views, for its listeners. */
    public static class Views {
        public BasicCameraPreview cameraPreview;
        public CustomCameraButton captureButton;
        public View cancelButton;
    }

    /**
     * Created with the activity, but its fields stay null until bindView fills them, so initView
     * must run after bindView.
     */
    private final Views mViews = new Views();
    /**
     * Set in initData and never null after it, because a missing or foreign extra gives a default
     * Params.
     */
    private Params mParams;

    public static Intent createIntent(Context context, Params params) {
        Intent intent = new Intent(context, CustomCameraActivity.class);
        // A null params becomes a default one, so outputPath is null and the album path is used.
        intent.putExtra(EXTRA_PARAMS, params == null ? new Params() : params);
        return intent;
    }

    public static Views getViews(CustomCameraActivity activity) {
        return activity.mViews;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_custom_camera, null);
    }

    @Override
    public void bindView() {
        mViews.cameraPreview = findViewById(R.id.custom_camera_preview);
        mViews.captureButton = findViewById(R.id.custom_camera_capture);
        mViews.cancelButton = findViewById(R.id.custom_camera_cancel);
    }

    @Override
    public void initData(Context context, android.util.AttributeSet attrs) {
        Serializable params = getIntent().getSerializableExtra(EXTRA_PARAMS);
        // The instanceof test also covers a missing extra (null), which falls back to defaults.
        mParams = params instanceof Params ? (Params) params : new Params();
    }

    @Override
    public void initView() {
        // Off from the start so a tap cannot ask for a picture before the preview runs.
        mViews.captureButton.setEnabled(false);
        mViews.cameraPreview.setOnFailListener(new CameraPreviewFailListener(this));
        mViews.cameraPreview.setPreviewCallbackWrapper(
                new BasicCameraPreview.PreviewCallbackWrapper(new CameraPreviewFrameListener(this)));
        // The preview starts with the frame callback already attached, so the frame listener set
        // above gets frames from the first one.
        mViews.cameraPreview.setStartWithPreviewCallback(true);
        mViews.captureButton.setOnClickListener(v -> takePicture());
        mViews.cancelButton.setOnClickListener(v -> {
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview starts on each resume and stops in onPause, so the camera is held only while
        // this screen is in front.
        mViews.cameraPreview.startPreview();
    }

    @Override
    protected void onPause() {
        mViews.cameraPreview.stopPreview();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clears the camera-in-use flag in LiveDataHub whether the screen ended with a photo, a
        // cancel or back.
        LiveDataHub.setCameraUsing(false);
        super.onDestroy();
    }

    private void takePicture() {
        // Disabled so a second tap cannot start another capture while one is pending. Only a
        // failed write turns it back on; on success the screen finishes.
        mViews.captureButton.setEnabled(false);
        mViews.cameraPreview.takePicture(this::onPicture);
    }

    private void onPicture(byte[] jpeg) {
        // With no outputPath, the album's file for REQUEST_CODE_CAMERA (260) is used.
        String path = mParams.outputPath != null ? mParams.outputPath
                : AlbumEngine.getImagePath(this, REQUEST_CODE_CAMERA);
        File file = new File(path);
        // A bare file name has no parent, so the check is needed. Any failure to create folders
        // shows up as the write's IOException.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // try-with-resources closes the stream on both success and failure.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg);
        } catch (IOException e) {
            Logger2.e(TAG, "onPicture: cannot write", path, e.getMessage());
            // No result is set and the screen stays open, so the user can try again.
            mViews.captureButton.setEnabled(true);
            return;
        }
        Logger2.i(TAG, "onPicture", path, jpeg.length, mParams.isFromJsapi);
        Intent data = new Intent();
        data.putExtra(EXTRA_IMAGE_PATH, path);
        // The result is set only after the file is fully written and closed.
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
