/*
 * Shows one custom dynamic expression image in a cell, with a check box, a selection mask that is
 * inflated only when first needed, and a progress bar. The constructor inflates the layout, binds
 * the child views and then sets the image mask, so every setter can rely on the bound fields. An
 * image can come from a bitmap, a resource, a URL or a file id. URL and file-id loads first go
 * through prepareLoad, which stores a fallback resource that onUrlLoadEnd shows when a load fails.
 * The static loadedFileIds set is shared by all instances and chooses which file id a file-id load
 * asks for.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.CommonListCheckBox;
import com.tencent.wework.common.views.PhotoImageView;
import com.zwfw.YueZhengYi.R;

import java.util.HashSet;
import java.util.Set;

import unnamed.CustomDynamicExpressionLoadListener;
import unnamed.Logger2;
import unnamed.ViewUtil;

public class CustomDynamicExpressionDisplayItemView extends RelativeLayout implements PhotoImageView.OnUrlLoadListener {
    private PhotoImageView photoImageView;
    private CommonListCheckBox selectCheckBox;
    private View selectedMaskView;
    private ProgressBar mProgressBar;

    /**
     * Reads the private field directly, so it returns null if called before bindView has run.
     */
    public static PhotoImageView getPhotoImageView(CustomDynamicExpressionDisplayItemView view){
        return view.photoImageView;
    }

    private static final String TAG = CustomDynamicExpressionDisplayItemView.class.getSimpleName();

    public CustomDynamicExpressionDisplayItemView(Context context) {
        super(context);
        // 初始化
        initData(context, null);
        // The layout must be inflated into this view before bindView, because findViewById finds
        // nothing until the children exist.
        initLayout(LayoutInflater.from(context));
        bindView();//findViewByID
        initView();//view设置监听器、属性
    }

    public void setImageBitmap(Bitmap bitmap){
        setLoading(false);
        photoImageView.setImageBitmapForOriginalSize(bitmap);
    }

    public void setImageResource(int resID) {
        setLoading(false);
        // Local mode is switched on for resource images; prepareLoad switches it off again before
        // any URL or file-id load.
        this.photoImageView.setLocalImageMode(true);
        this.photoImageView.setImageResource(resID, false);
    }

    private int fallbackImageResId;
    /**
     * Static and mutable, so it is shared by every item view. A file id found here makes
     * setImageByFileId load by pathFileId instead of by the download id.
     */
    public static Set<String> loadedFileIds = new HashSet<>();

    public void setUrl(final String url, final int defaultResId, final int fallbackResId) {
        prepareLoad(fallbackResId);
        this.photoImageView.setImage(url, defaultResId);
    }

    // 加载失败时显示fallbackResId
    private void prepareLoad(int fallbackResId) {
        setLoading(false);
        // Kept in a field because the failure is only known later, in onUrlLoadEnd.
        this.fallbackImageResId = fallbackResId;
        this.photoImageView.setOnUrlLoadListener(this);
        this.photoImageView.setLocalImageMode(false);
    }

    public void setImageByFileId(final String downloadFileId, final String pathFileId, final byte[] fileCheckSum, int defaultResId, int fallbackResId) {
        prepareLoad(fallbackResId);
        // This replaces the listener that prepareLoad just set, so for file-id loads the end of
        // the load is reported to the new listener and not straight to this view.
        this.photoImageView.setOnUrlLoadListener(new CustomDynamicExpressionLoadListener(this, downloadFileId, defaultResId, pathFileId, fileCheckSum));
        // For example, if downloadFileId "a" is already in the set, the image is requested by
        // pathFileId; otherwise it is requested by "a".
        if (loadedFileIds.contains(downloadFileId)) {
            this.photoImageView.setImageByFileId(defaultResId, pathFileId, 0L, fileCheckSum, 0, null, null, null, null,false);
        } else {
            this.photoImageView.setImageByFileId(defaultResId, downloadFileId, 0L, fileCheckSum, 0, null, null, null, null,false);
        }
    }

    public void setSelectable(boolean selectable) {
        // 是否可选
        setChecked(selectable); // 选中与否

        // The check state is set before the box is shown or hidden, so an item that becomes
        // selectable always starts checked and one that stops being selectable starts unchecked.
        ViewUtil.setVisible(this.selectCheckBox, selectable);
    }

    public void setChecked(boolean isChecked) {
        this.selectCheckBox.setChecked(isChecked);
        // The state is read back from the box after it is set, and the mask follows it.
        ViewUtil.setVisible(getSelectedMaskView(this.selectCheckBox.isChecked()), this.selectCheckBox.isChecked());
    }

    public void setLoading(boolean loading) {
        ViewUtil.setVisible(this.mProgressBar, loading);
        ViewUtil.setVisible(this.photoImageView, !loading);
    }

    private View getSelectedMaskView(boolean isChecked) {
        // The stub is inflated on the first checked call only; later calls reuse the field, and
        // before that an unchecked call returns null.
        if ((this.selectedMaskView == null) && (isChecked)) {
            this.selectedMaskView = ViewUtil.inflateStub(this, R.id.vs_custom_dynamic_expression_display_view_selected_mask, R.id.custom_dynamic_expression_display_view_selected_mask);
        }
        return this.selectedMaskView;
    }

    public void initData(Context context, AttributeSet attrs) {}

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.custom_dynamic_expression_display_item_view_layout, this);
    }

    public void bindView() {
        this.photoImageView = ((PhotoImageView) findViewById(R.id.custom_dynamic_expression_display_image_view));
        this.selectCheckBox = ((CommonListCheckBox) findViewById(R.id.custom_dynamic_expression_display_view_checkbox));
        this.mProgressBar = ((ProgressBar) findViewById(R.id.custom_dynamic_expression_display_progress_bar));
    }

    public void initView() {
        this.photoImageView.setMaskType(3);
    }

    @Override
    public void onUrlLoadEnd(boolean result, int errorCode) {
        Logger2.d(TAG, "onUrlLoadEnd", "isSuccess", result);
        // Only a failure changes the view. setImageResource hides the progress bar and switches to
        // local mode before showing the fallback.
        if(!result){
            this.setImageResource(this.fallbackImageResId);
        }
    }

    @Override
    public void onUrlLoadStart() {

    }
}
