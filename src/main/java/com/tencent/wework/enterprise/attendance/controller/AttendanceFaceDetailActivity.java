/*
 * Shows one user's registered check-in face, or a placeholder text when there is none. The layout
 * is built in code: a top bar above an image and an empty text that share the rest of the height.
 * initView picks the source: a non-empty URL first, else the JPEG that AttendanceFaceAddFragment
 * saved for the vid, else nothing. The left top-bar button goes back.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.wework.common.views.TopBarView;
import com.zwfw.YueZhengYi.R;

import java.io.File;

import com.tencent.wework.common.controller.SuperActivity;

/**
 * Shows the face the user registered for attendance check-in: the picture at the given URL, or,
 * without one, the photo kept when the face was just added here.
 */
public class AttendanceFaceDetailActivity extends SuperActivity implements TopBarView.OnButtonClickedListener {
    private static final String EXTRA_VID = "extra_key_vid";
    private static final String EXTRA_FACE_URL = "extra_key_face_url";

    public static final Companion Companion = new Companion();

    private TopBarView mTopBarView;
    private ImageView mFaceView;
    private TextView mEmptyView;

    public static final class Companion {
        private Companion() {
        }

        /**
         * The URL may be null or empty; the locally saved photo is then used if there is one.
         */
        public void start(Activity activity, long vid, String faceUrl) {
            Intent intent = new Intent(activity, AttendanceFaceDetailActivity.class);
            intent.putExtra(EXTRA_VID, vid);
            intent.putExtra(EXTRA_FACE_URL, faceUrl);
            activity.startActivity(intent);
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTopBarView = new TopBarView(this);
        root.addView(mTopBarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mFaceView = new ImageView(this);
        mFaceView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The image and the empty text each take weight 1, and only one of them is visible, so the
        // visible one fills the space under the bar.
        root.addView(mFaceView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        mEmptyView = new TextView(this);
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyView.setText(R.string.attendance_face_detail_empty);
        root.addView(mEmptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    /**
     * Nothing to load up front; initView reads the intent.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
    }

    @Override
    public void initView() {
        mTopBarView.setButton(TopBarView.BUTTON_LEFT, android.R.drawable.ic_menu_revert, null);
        mTopBarView.setButton(TopBarView.BUTTON_TITLE, 0, getString(R.string.attendance_face_detail_title));
        mTopBarView.setOnButtonClickedListener(this);
        String faceUrl = getIntent().getStringExtra(EXTRA_FACE_URL);
        // A missing vid extra defaults to 0, giving the path for vid 0.
        File faceFile = AttendanceFaceAddFragment.faceFile(getIntent().getLongExtra(EXTRA_VID, 0L));
        // isFile is false for a missing file or a folder, which then shows the empty text.
        Object face = !TextUtils.isEmpty(faceUrl) ? faceUrl : faceFile.isFile() ? faceFile : null;
        mFaceView.setVisibility(face != null ? View.VISIBLE : View.GONE);
        mEmptyView.setVisibility(face != null ? View.GONE : View.VISIBLE);
        if (face != null) {
            // Glide takes either form, a URL string or a File.
            Glide.with(this).load(face).into(mFaceView);
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonIndex) {
        // Only the left button is handled; taps on the title do nothing.
        if (buttonIndex == TopBarView.BUTTON_LEFT) {
            onBackClick();
        }
    }
}
