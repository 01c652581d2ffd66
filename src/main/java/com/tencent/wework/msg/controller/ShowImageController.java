package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.TopBarView;
import com.zwfw.YueZhengYi.R;

import unnamed.ContactPickerResult;
import unnamed.MessageManager;

/**
 * The full-screen picture viewer: a picture file (EXTRA_IMAGE_ID, the intent the message API
 * builds), or a video's preview picture (buildIntent: the video of a collection, its file names,
 * sizes and download keys), shown by its page (ShowImageViewPagerItemView). The top bar's back, or
 * a tap on the picture, closes it.
 */
public class ShowImageController extends SuperActivity implements TopBarView.OnButtonClickedListener {

    public static final String EXTRA_IMAGE_ID = "image_id";
    public static final String EXTRA_HAS_TOP_BAR = "has_top_bar";
    public static final String EXTRA_FILE_LD_NAME = "file_ld_name";
    public static final String EXTRA_FILE_RD_NAME = "file_rd_name";
    public static final String EXTRA_PREVIEW_LD_NAME = "preview_ld_name";
    public static final String EXTRA_PREVIEW_RD_NAME = "preview_rd_name";
    public static final String EXTRA_SIZE = "size";
    public static final String EXTRA_ENCRYPT_SIZE = "encrypt_size";
    public static final String EXTRA_MD5 = "md5";
    public static final String EXTRA_HEIGHT = "height";
    public static final String EXTRA_WIDTH = "width";
    public static final String EXTRA_ENCRYPT_KEY = "encrypt_key";
    public static final String EXTRA_RANDOM_KEY = "random_key";
    public static final String EXTRA_SESSION_ID = "session_id";
    public static final String EXTRA_IS_PV = "is_pv";
    /** The chat message the picture is (its conversation and local id), for its favourite and forward. */
    public static final String EXTRA_CONVERSATION_ID = "conversation_id";
    public static final String EXTRA_MESSAGE_ID = "message_id";

    private TopBarView mTopBar;
    private ShowImageViewPagerItemView mItemView;
    private String mImagePath;
    private boolean mHasTopBar;

    /**
     * The viewer of a video's preview: the video's low/high definition file names, its preview
     * picture's names, sizes, md5, picture size and download keys. Started from outside an
     * activity it opens in a new task.
     */
    public static Intent buildIntent(Context context, String fileLdName, String fileRdName, String previewLdName,
            String previewRdName, long size, long encryptSize, String md5, int height, int width,
            byte[] encryptKey, byte[] randomKey, byte[] sessionId, boolean isPv) {
        Intent intent = new Intent(context, ShowImageController.class);
        intent.putExtra(EXTRA_FILE_LD_NAME, fileLdName);
        intent.putExtra(EXTRA_FILE_RD_NAME, fileRdName);
        intent.putExtra(EXTRA_PREVIEW_LD_NAME, previewLdName);
        intent.putExtra(EXTRA_PREVIEW_RD_NAME, previewRdName);
        intent.putExtra(EXTRA_SIZE, size);
        intent.putExtra(EXTRA_ENCRYPT_SIZE, encryptSize);
        intent.putExtra(EXTRA_MD5, md5);
        intent.putExtra(EXTRA_HEIGHT, height);
        intent.putExtra(EXTRA_WIDTH, width);
        intent.putExtra(EXTRA_ENCRYPT_KEY, encryptKey);
        intent.putExtra(EXTRA_RANDOM_KEY, randomKey);
        intent.putExtra(EXTRA_SESSION_ID, sessionId);
        intent.putExtra(EXTRA_IS_PV, isPv);
        intent.putExtra(EXTRA_HAS_TOP_BAR, true);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.msg_show_image, null);
    }

    @Override
    public void bindView() {
        super.bindView();
        mTopBar = (TopBarView) findViewById(R.id.show_image_top_bar);
        mItemView = (ShowImageViewPagerItemView) findViewById(R.id.show_image_item);
    }

    /** The picture: the image file, else the preview's low definition file, else its high definition one. */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        Intent intent = getIntent();
        mHasTopBar = intent.getBooleanExtra(EXTRA_HAS_TOP_BAR, false);
        mImagePath = intent.getStringExtra(EXTRA_IMAGE_ID);
        if (mImagePath == null || mImagePath.isEmpty()) {
            String previewLd = intent.getStringExtra(EXTRA_PREVIEW_LD_NAME);
            mImagePath = FileUtil.isFileExist(previewLd) ? previewLd : intent.getStringExtra(EXTRA_PREVIEW_RD_NAME);
        }
    }

    @Override
    public void initView() {
        super.initView();
        if (mHasTopBar) {
            mTopBar.setVisibility(View.VISIBLE);
            mTopBar.setButton(TopBarView.BUTTON_LEFT, R.drawable.top_bar_back_black, null);
            mTopBar.setOnButtonClickedListener(this);
        } else {
            mTopBar.setVisibility(View.GONE);
        }
        mItemView.setImage(ShowImageViewPagerItemView.buildImageInfo(mImagePath,
                getIntent().getLongExtra(EXTRA_CONVERSATION_ID, 0), getIntent().getLongExtra(EXTRA_MESSAGE_ID, 0)));
        findViewById(R.id.show_image_photo).setOnClickListener(v -> finish());
    }

    /** The forward picker of the page's long-press menu returned where the picture goes. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ShowImageViewPagerItemView.REQUEST_FORWARD && resultCode == RESULT_OK) {
            MessageManager.handleForwardResult(this, data, null, false, ContactPickerResult.getForwardMode(data));
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View topBarButton, int buttonType) {
        if (buttonType == TopBarView.BUTTON_LEFT) {
            finish();
        }
    }
}
