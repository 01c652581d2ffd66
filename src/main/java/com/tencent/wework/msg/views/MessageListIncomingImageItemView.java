package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import com.tencent.wework.common.views.PhotoImageView;
import com.zwfw.YueZhengYi.R;

import unnamed.Logger2;
import unnamed.ViewUtil;

/**
 * Incoming image row: the picture on the sender's side, with the sender's photo.
 */
public class MessageListIncomingImageItemView extends MessageListImageBaseItemView implements View.OnLongClickListener {

    public MessageListIncomingImageItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.message_list_incoming_item_container_layout;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.message_list_incoming_image_item_layout;
    }

    /**
     * The counterpart of the outgoing image row's type 1.
     */
    @Override
    public int getType() {
        return 6;
    }

    /** An incoming row names its sender above the content (the list gives the name in groups only). */
    @Override
    protected boolean isTitleEnabled() {
        return true;
    }

    /**
     * An incoming picture is never being sent, so it keeps the normal mask. It shows from its
     * file path, with the padded default picture while there is none.
     */
    @Override
    public void setImageContentSub(final String filePath, final int donotUse1, int operationFlags, long fileSize,
                                   long fileMemFlag, String fileUrl, String ukey, String downloadUrl,
                                   long fileId, byte[] midImageK0, byte[] midImageK1, byte[] midImageK2, byte[] sImageK0, boolean isPaySecret, int bizId, byte[] wedrive, boolean isConsumable) {
        PhotoImageView imageView = getPictureView();
        imageView.setMask(getNormalMask());

        Point size = getImageSize();
        ViewUtil.setSize(imageView, size.x, size.y);

        if (this.isImageUnavailable()) {
            imageView.setImage(null, getPlaceholderRes());
            setPlaceholderVisible(true);
            return;
        }
        setPlaceholderVisible(false);

        imageView.setImage(filePath, com.tencent.qmui.R.drawable.default_pic_left_padding_with_bg);

        Logger2.v("MessageListIncomingImageItemView", "setImageContent", size.x, size.y, filePath);
    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == R.id.picture_view) {
            handleDebugLongClick();
            return true;
        }
        return super.onLongClick(v);
    }

    @Override
    protected int getPlaceholderRes() {
        return R.drawable.ic_cross_network_limited_bg;
    }

    @Override
    protected int getInvisibleViewId() {
        return R.id.picture_invisible_view;
    }
}
