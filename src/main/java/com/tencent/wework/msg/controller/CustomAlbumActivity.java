/*
 * Runs the picture picker. initData reads the caller's setup through AlbumPickHelper and the
 * maximum from the intent. initView wires the top bar, grid, bottom bar and send button, then asks
 * for read permission, after which launchAlbum fills mItems from AlbumEngine.loadImages. Grid
 * position 0 is the camera tile and position n is mItems[n-1]; a tap there starts the camera
 * permission check, hands the picture to OCR, or toggles its selection in mEngine. Sending runs
 * through mEngine.send with the helper's compress rate, and its callback, like the camera result,
 * reaches sendMediaList, which puts the list in the result and finishes.
 */
package com.tencent.wework.msg.controller;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.msg.model.MediaSendData;
import com.tencent.wework.msg.views.CustomAlbumGridItemView;
import com.zwfw.YueZhengYi.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumEngine;
import unnamed.AlbumLaunchRunnable;
import unnamed.AlbumMediaItem;
import unnamed.AlbumPickHelper;
import unnamed.AlbumSelectCallback;
import unnamed.CameraPermissionCallback;
import unnamed.Logger2;
import unnamed.PermissionUtil2;
import unnamed.ToastUtil;

/**
 * The album: the device's pictures in a grid (newest first) after the camera tile. The user ticks
 * up to the maximum and sends; the ticked pictures, compressed (or copied as originals), go back to
 * the opener (RESULT_OK, a list of MediaSendData under EXTRA_SEND_DATA). A photo of the camera
 * (request 260) goes back the same way. Read-burn pictures over 10M and GIFs over 1M are refused
 * with a toast. Without the bottom bar (or from the login) a tap sends that picture at once; from
 * the OCR a tap reads the picture's text.
 */
public class CustomAlbumActivity extends SuperActivity {
    private static final String TAG = "CustomAlbumActivity";
    /** The picked list in the result (ArrayList of MediaSendData). */
    public static final String EXTRA_SEND_DATA = "album_extra_key_extra_data";
    /** How many pictures may be ticked (default 9). */
    public static final String EXTRA_MAX_COUNT = "extra_key_max_select_count";
    private static final int DEFAULT_MAX_COUNT = 9;

    private AlbumPickHelper mHelper;
    /**
     * mEngine holds the selection, the original-size choice and the send source; the adapter and
     * the send button read their state from it.
     */
    private final AlbumEngine mEngine = new AlbumEngine();
    /**
     * Holds the pictures that follow the camera tile, so grid position p maps to index p - 1.
     */
    private final List<AlbumMediaItem> mItems = new ArrayList<>();
    private int mMaxCount = DEFAULT_MAX_COUNT;

    private TopBarView mTopBar;
    private GridView mGrid;
    private TextView mEmptyView;
    private View mBottomBar;
    private CheckBox mOriginCheck;
    private TextView mSendButton;
    private AlbumAdapter mAdapter;

    /** The album, allowing maxCount pictures to be ticked. */
    public static Intent createIntent(Context context, int maxCount) {
        Intent intent = new Intent(context, CustomAlbumActivity.class);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        return intent;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_custom_album, null);
    }

    @Override
    public void bindView() {
        mTopBar = findViewById(R.id.custom_album_top_bar);
        mGrid = findViewById(R.id.custom_album_grid);
        mEmptyView = findViewById(R.id.custom_album_empty);
        mBottomBar = findViewById(R.id.custom_album_bottom_bar);
        mOriginCheck = findViewById(R.id.custom_album_origin);
        mSendButton = findViewById(R.id.custom_album_send);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        mHelper = new AlbumPickHelper(this);
        mHelper.initData();
        // A zero or negative maximum from the intent is raised to 1: 0 becomes 1, while 9 stays 9.
        mMaxCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_COUNT, DEFAULT_MAX_COUNT));
        if (mHelper.isOrientationUser()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
    }

    @Override
    public void initView() {
        mHelper.setBackButton(mTopBar);
        mTopBar.setButton(TopBarView.BUTTON_TITLE, 0, R.string.album_title);
        mHelper.tintTopBarButton(mTopBar);
        mTopBar.setOnButtonClickedListener((view, index) -> {
            if (index == TopBarView.BUTTON_LEFT) {
                onBackClick();
            }
        });
        mAdapter = new AlbumAdapter();
        mGrid.setAdapter(mAdapter);
        mGrid.setOnItemClickListener((parent, view, position, id) -> onGridItemClick(position));
        // Columns are set here from the current configuration and again in onConfigurationChanged,
        // so the grid follows any configuration change delivered to this activity.
        mHelper.updateGridColumns(getResources().getConfiguration(), mGrid);
        mBottomBar.setVisibility(mHelper.isShowBottomView() ? View.VISIBLE : View.GONE);
        mOriginCheck.setOnCheckedChangeListener((button, checked) -> mEngine.setOrigin(checked));
        mSendButton.setOnClickListener(v -> send());
        // This runs before any picture is ticked, so the button starts disabled with the plain
        // send text.
        refreshSendButton();
        // Until reading is permitted and the pictures are loaded, the grid shows only the camera
        // tile.
        mHelper.requestReadFilePermission(new AlbumLaunchRunnable(this));
    }

    @Override
    public boolean isLoginActivity() {
        // isLoginActivity can be asked before initData creates mHelper, so the base answer is used
        // until then.
        return mHelper != null ? mHelper.isLoginActivity() : super.isLoginActivity();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mHelper.updateGridColumns(newConfig, mGrid);
    }

    @Override
    public void onBackPressed() {
        mEngine.cancel();
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    /** Reads the device's pictures into the grid (once reading is permitted). */
    public static void launchAlbum(CustomAlbumActivity activity) {
        // The list is replaced rather than appended to, so a second call shows no duplicates.
        activity.mItems.clear();
        activity.mItems.addAll(AlbumEngine.loadImages(activity));
        Logger2.i(TAG, "launchAlbum", activity.mItems.size());
        activity.mEmptyView.setVisibility(activity.mItems.isEmpty() ? View.VISIBLE : View.GONE);
        activity.mAdapter.notifyDataSetChanged();
    }

    /** Opens the camera (the camera permission is granted); its photo comes back for request 260. */
    public static void openCamera(CustomAlbumActivity activity) {
        activity.mHelper.openCustomCamera();
    }

    /**
     * Hands the prepared list back to the opener and closes; fromCamera: the list is the camera's
     * photo, which also goes into the device's pictures.
     */
    public static void sendMediaList(CustomAlbumActivity activity, List<MediaSendData> sendDataList, boolean fromCamera) {
        Logger2.i(TAG, "sendMediaList", sendDataList == null ? 0 : sendDataList.size(), fromCamera);
        // A null or empty list keeps the screen open and calls refreshSendButton, which re-enables
        // the button that send disabled.
        if (sendDataList == null || sendDataList.isEmpty()) {
            activity.refreshSendButton();
            return;
        }
        if (fromCamera) {
            // For a camera photo, the first entry's file goes through toContentUri so it joins the
            // device's pictures.
            activity.mHelper.toContentUri(new File(sendDataList.get(0).getContentPath()));
        }
        Intent data = new Intent();
        // The list is copied into an ArrayList so it fits the intent extra, whatever List type
        // came in.
        data.putExtra(EXTRA_SEND_DATA, new ArrayList<>(sendDataList));
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the camera request is handled; a cancelled camera leaves
        // the album as it was.
        if (requestCode != CustomCameraActivity.REQUEST_CODE_CAMERA || resultCode != Activity.RESULT_OK) {
            return;
        }
        AlbumMediaItem photo = new AlbumMediaItem();
        photo.mImagePath = data == null ? null : data.getStringExtra(CustomCameraActivity.EXTRA_IMAGE_PATH);
        mHelper.resolveImagePath(this, requestCode, photo);
        photo.mSize = new File(photo.mImagePath).length();
        // checkBurnLimit returns true when it refuses the photo, which ends the handling here.
        if (mHelper.checkBurnLimit(photo)) {
            return;
        }
        // The current ticks are cleared so only the camera photo is sent, with the camera as its
        // source.
        mEngine.resetSelection();
        mEngine.setSendSource(AlbumEngine.SOURCE_CAMERA);
        mEngine.setSelected(photo, true);
        mEngine.send(0, mHelper.getCompressRate(), (tab, list) -> sendMediaList(this, list, true));
    }

    private void onGridItemClick(int position) {
        // Position 0 is the camera tile; the camera opens through CameraPermissionCallback once
        // CAMERA is granted.
        if (position == 0) {
            PermissionUtil2.checkPermission(this, new CameraPermissionCallback(this), Manifest.permission.CAMERA);
            return;
        }
        AlbumMediaItem item = mItems.get(position - 1);
        // From the OCR entry a tap never selects a picture; the picture goes straight to text
        // reading.
        if (mHelper.isFromYoutuOcr()) {
            mHelper.startOcr(item.mImagePath);
            return;
        }
        // Limits are checked only when ticking, so unticking is allowed even when the count is at
        // the maximum.
        if (!item.selected) {
            if (mHelper.checkBurnLimit(item) || mHelper.checkGifLimit(item)) {
                return;
            }
            // With a maximum of 9 and 9 ticked, a tenth tap shows the limit toast and nothing
            // changes.
            if (mEngine.getSelectedCount() >= mMaxCount) {
                ToastUtil.showToast(getString(R.string.album_select_limit, mMaxCount));
                return;
            }
        }
        mEngine.setSelected(item, !item.selected);
        // Without the bottom bar, or from the login, the tap sends at once instead of waiting for
        // the send button.
        if (!mHelper.isShowBottomView() || mHelper.isFromLogin()) {
            send();
            return;
        }
        mAdapter.notifyDataSetChanged();
        refreshSendButton();
    }

    private void send() {
        // With nothing ticked, nothing is sent and the button state is left alone.
        if (mEngine.getSelectedCount() == 0) {
            return;
        }
        // The button stays disabled during the send; an empty result list re-enables it through
        // refreshSendButton.
        mSendButton.setEnabled(false);
        mEngine.setSendSource(AlbumEngine.SOURCE_ALBUM);
        mEngine.send(0, mHelper.getCompressRate(), new AlbumSelectCallback(this));
    }

    private void refreshSendButton() {
        int count = mEngine.getSelectedCount();
        mSendButton.setEnabled(count > 0);
        // With 3 ticked, the button shows the counted send string filled with 3; with none, it
        // shows the plain string and is disabled.
        mSendButton.setText(count > 0 ? getString(R.string.album_send_count, count) : getString(R.string.album_send));
    }

    /** The camera tile, then the pictures. */
    private class AlbumAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One extra cell holds the camera tile, so 5 pictures give 6 cells.
            return mItems.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // The camera tile has no item, so position 0 returns null.
            return position == 0 ? null : mItems.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CustomAlbumGridItemView view = convertView instanceof CustomAlbumGridItemView
                    ? (CustomAlbumGridItemView) convertView : new CustomAlbumGridItemView(parent.getContext());
            if (position == 0) {
                view.bindCamera();
            } else {
                AlbumMediaItem item = mItems.get(position - 1);
                // A ticked picture shows its 1-based place in the selection order, and 0 marks an
                // unticked one; the second picture ticked shows 2.
                view.bindItem(item, item.selected ? mEngine.getSelectedItems().indexOf(item) + 1 : 0);
            }
            return view;
        }
    }
}
