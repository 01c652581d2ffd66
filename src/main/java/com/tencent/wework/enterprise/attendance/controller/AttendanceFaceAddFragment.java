/*
 * Runs a one-off flow for adding a user's check-in face. Companion.show attaches a fragment with
 * the user and cancel flag as arguments. onCreate shows a confirm dialog; its positive button
 * launches the camera, and anything else ends with false. onActivityResult writes the returned
 * bitmap to faceFile and ends with whether that worked. finish calls the callback at most once and
 * detaches the fragment. mAsking is saved with the instance state so that a re-created fragment
 * asks again only if the question was still open.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zwfw.YueZhengYi.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.AppContext;
import unnamed.DialogUtil2;
import unnamed.Logger2;

/**
 * Adds the user's face for attendance check-in: asks first, then takes a photo with the camera and
 * keeps it as the user's face. The callback hears true when a face was added, false when the user
 * gave up. A screen-less fragment on top of the activity while it runs.
 */
public class AttendanceFaceAddFragment extends Fragment {
    private static final String TAG = "AttendanceFaceAddFragment";
    private static final String FRAGMENT_TAG = "attendance_face_add";
    private static final String ARG_VID = "vid";
    private static final String ARG_CORP_ID = "corp_id";
    private static final String ARG_CANCELABLE = "cancelable";
    private static final String STATE_ASKING = "asking";
    /**
     * Request code for the camera; onActivityResult ignores every other code.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;

    public static final Companion Companion = new Companion();

    /**
     * Set only by show, never through the arguments, so a fragment re-created from saved state has
     * none to call.
     */
    private Function1<? super Boolean, Unit> mCallback;
    /**
     * True while the confirm dialog is the current step; saved under STATE_ASKING.
     */
    private boolean mAsking;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Starts adding the face of the user vid in the corp. With cancelable the question can be
         * dismissed by Back or a tap outside (as a no).
         */
        public void show(FragmentActivity activity, long vid, long corpId, boolean cancelable,
                Function1<? super Boolean, Unit> callback) {
            AttendanceFaceAddFragment fragment = new AttendanceFaceAddFragment();
            Bundle args = new Bundle();
            args.putLong(ARG_VID, vid);
            args.putLong(ARG_CORP_ID, corpId);
            args.putBoolean(ARG_CANCELABLE, cancelable);
            fragment.setArguments(args);
            fragment.mCallback = callback;
            // Allowing state loss lets show run even after the activity's state is saved.
            activity.getSupportFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        }
    }

    /** Where the face of the user vid is kept. */
    static File faceFile(long vid) {
        // E.g. vid 42 gives <files dir>/attendance_face/42.jpg; AttendanceFaceDetailActivity reads
        // the same path.
        return new File(new File(AppContext.context.getFilesDir(), "attendance_face"), vid + ".jpg");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh fragment always asks; a re-created one skips the dialog unless the question was
        // still open, e.g. while the camera runs.
        if (savedInstanceState != null && !savedInstanceState.getBoolean(STATE_ASKING)) {
            return;
        }
        // Set before the dialog so that onSaveInstanceState records the open question.
        mAsking = true;
        android.app.Dialog dialog = DialogUtil2.showConfirmDialog(requireActivity(),
                AppContext.getString(R.string.attendance_face_add_title),
                AppContext.getString(R.string.attendance_face_add_tips),
                AppContext.getString(R.string.attendance_face_add_take_photo),
                AppContext.getString(R.string.attendance_face_add_cancel),
                (d, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        takePhoto();
                    } else {
                        finish(false);
                    }
                });
        boolean cancelable = requireArguments().getBoolean(ARG_CANCELABLE);
        // Back and outside taps dismiss the dialog only when cancelable; such a cancel counts as a
        // no.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setOnCancelListener(d -> finish(false));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_ASKING, mAsking);
    }

    private void takePhoto() {
        // Cleared before the camera starts, so a re-created fragment waits for the photo instead
        // of asking again.
        mAsking = false;
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            Logger2.w(TAG, "takePhoto", e.getMessage());
            finish(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TAKE_PHOTO) {
            return;
        }
        // Without an output URI, ACTION_IMAGE_CAPTURE returns a small bitmap in the "data" extra;
        // cancel or a missing extra gives null, and so false.
        Bitmap photo = resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        finish(photo != null && save(photo, faceFile(requireArguments().getLong(ARG_VID))));
    }

    private static boolean save(Bitmap photo, File file) {
        File dir = file.getParentFile();
        // Creates the folder if needed; failing that, nothing is written.
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90; the stream is closed either way, and an open or write error
            // yields false.
            return photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Logger2.w(TAG, "save", e.getMessage());
            return false;
        }
    }

    private void finish(boolean added) {
        mAsking = false;
        Logger2.d(TAG, "finish", requireArguments().getLong(ARG_VID), requireArguments().getLong(ARG_CORP_ID), added);
        if (mCallback != null) {
            mCallback.invoke(added);
            // Cleared after the call, so a later finish cannot report twice.
            mCallback = null;
        }
        // Detaches only while still attached to the activity.
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
