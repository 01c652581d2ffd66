/*
 * Renders an outgoing image message. setImageContentSub sizes the picture view from the message,
 * then chooses a loading path from the content type and from whether this view already shows this
 * message's image. setStatus shows a simulated progress bar while the status is 1, starting
 * MockProgressManager and subscribing to its topic, and onTPFEvent turns each progress event into
 * a percent label. Status 3 shows a clickable failed state, and a long press on the picture calls
 * handleDebugLongClick.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestListener;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.MessageCommonStateView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.msg.model.MessageItem;
import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;
import unnamed.ImageCacheHelper;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.JsApiListener;
import unnamed.Logger2;
import unnamed.MockProgressManager;
import unnamed.ViewUtil;

public class MessageListOutgoingImageItemView extends MessageListImageBaseItemView implements View.OnLongClickListener, JsApiListener {
    /**
     * Cached by the first setStatus call, before that call subscribes, so onTPFEvent can use it
     * once events arrive.
     */
    private TextView progressText = null;
    private View progressBar = null;
    private TextView statusText = null;
    private static final String[] TOPICS = new String[]{
        "event_topic_mock_progress"
    };

    public MessageListOutgoingImageItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.message_list_outgoing_item_container_layout;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.message_list_outgoing_image_item_layout;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    protected PhotoImageView getPictureView() {
        // Built on first access and given its click, long-click and mask settings only once; later
        // calls return the same view.
        if(pictureView == null) {
            pictureView = (PhotoImageView) this.getContentView().findViewById(R.id.picture_view);
            pictureView.setOnClickListener(this);
            pictureView.setOnLongClickListener(this);
            pictureView.setDefaultClickedMask(true);
        }

        return pictureView;
    }

    @Override
    public void setImageContentSub(final String filePath, final int donotUse1, int operationFlags, long fileSize,
                                      long fileMemFlag, String fileUrl, String ukey, String downloadUrl,
                                      long fileId, byte[] midImageK0, byte[] midImageK1, byte[] midImageK2, byte[] sImageK0,boolean isPaySecret, int bizId, byte[] wedrive, boolean isConsumable) {
        PhotoImageView imageView = getPictureView();
        getPictureView().setMask(getNormalMask());

        //从消息实体上获取图片尺寸
        Point size = getImageSize();
        // Sizing runs before any branch, so even the unavailable placeholder takes the message's
        // image size.
        ViewUtil.setSize(imageView, size.x, size.y);

        //如果图片消息现在不可用，显示不可用样式
        if(this.isImageUnavailable()) {
            getPictureView().setImage(null, getPlaceholderRes());
            setPlaceholderVisible(true);
            return;
        }
        else
        {
            setPlaceholderVisible(false);
        }



        // File-id pictures go through loadImage along with their key arrays; every other picture
        // is shown by file path.
        if(MessageItem.isFileIdModePic(mContentType)) {
            loadImage(imageView, fileUrl, downloadUrl, fileId, midImageK0, midImageK1, midImageK2, sImageK0, wedrive, isConsumable);
        }else {
            int placeHolderId = com.tencent.qmui.R.drawable.default_pic_right_padding_with_bg;
            // Remote paths get no placeholder (-1); local paths show the padded default picture
            // while they load.
            if(FileUtil.isRemote(filePath)) {
                placeHolderId = -1;
            }

            // A local image that this view already shows for this message is reloaded through
            // ImageLoader. Otherwise setImage runs and the path is recorded against the local id,
            // so the next bind of the same message takes the first branch.
            if(!FileUtil.isRemote(filePath) && isImageLoaded(imageView)) {
                ImageLoader.getInstance().load(imageView.getContext(), filePath, (RequestListener) null);
            } else {
                imageView.setImage(filePath, placeHolderId);
                ImageCacheHelper.record(imageView, filePath, this.getMessageItem().getLocalId());
            }
        }

        Logger2.v("MessageListOutgoingImageItemView", "setImageContent", size.x, size.y, imageView.getWidth(), imageView.getHeight(), filePath);
    }

    /**
     * Arguments are mapped by position: sImageK0 arrives as k4, wedrive as k5, and isConsumable as
     * needDeleteAfterPreview, which then becomes the request's secret flag.
     */
    private void loadImage(PhotoImageView imageView, String fileUrl, String mmdownUrl, long fileId, byte[] k0, byte[] k1, byte[] k2, byte[] k4, byte[] k5, boolean needDeleteAfterPreview) {
        String filePath = fileUrl;
        int sourceType = 1;
        // FTN pictures use mmdownUrl, or fileUrl when it is empty, with source type 0; all other
        // pictures keep fileUrl and source type 1.
        if(MessageItem.isFtnPic(mContentType)){
            filePath = TextUtils.isEmpty(mmdownUrl) ? fileUrl : mmdownUrl;
            sourceType = 0;
        }

        // When this message's image is already shown, a full ImageRequest goes to ImageLoader;
        // otherwise setImageByFileId loads it behind the default placeholder.
        if(isImageLoaded(imageView)) {
            ImageRequest request = new ImageRequest.Builder().setUrl(filePath)
                    .setFileId(fileId)
                    .setKey1(k0)
                    .setKey2(k1)
                    .setKey3(k2)
                    .setKey4(k4)
                    .setKey5(k5)
                    .setSourceType(sourceType)
                    .setSecret(needDeleteAfterPreview)
                    .build();
            ImageLoader.getInstance().load(imageView.getContext(), request, null);
        } else {
            imageView.setImageByFileId(com.tencent.qmui.R.drawable.default_pic_right_padding_with_bg, filePath, fileId, k0, sourceType, k1, k2, k4, k5, needDeleteAfterPreview);
        }
    }

    private boolean isImageLoaded(ImageView imageView) {
        // True only when the view has a drawable and ImageCacheHelper recorded this message's
        // local id for it, so a drawable left by another message does not count.
        boolean result = imageView.getDrawable() != null
                && ImageCacheHelper.isRecorded(imageView, this.getMessageItem().getLocalId());
        return result;
    }

    @Override
    public void setStatus(int status) {
        super.setStatus(status);

        boolean showMockProgress = false;
        // The state view is hidden first, so after this method only status 3 leaves it visible.
        ViewUtil.hide(getStateView(false));

        switch (this.status) {
            case 1: {
                showMockProgress = true;
            }
            break;
            case 3: {
                getStateView(true).setState(MessageCommonStateView.CommonState.COMMON_STATE_SEND_FAILED);
                getStateView(true).setOnClickListener(this);
            }
            break;
        }

        // Looked up once and cached. Both lookups run before the subscribe call below, so
        // progressText is set by the time progress events arrive.
        if(progressText == null) {
            progressText = (TextView)findViewById(R.id.sending_progress);
        }

        if(progressBar == null) {
            progressBar = findViewById(R.id.sending_progress_bar);
        }

        // Status 1 shows the bar, switches to the sending mask, subscribes, and starts simulated
        // progress for this local id over mockProgressDuration. Every other status restores the
        // normal mask, hides the bar and unsubscribes.
        if(showMockProgress) {
            ViewUtil.show(progressBar);
            getPictureView().setMask(getSendingMask());
            AppContext.getEventCenter().subscribe(this, TOPICS);
            MockProgressManager.getInstance().startMockProgress(localMessageId, mockProgressDuration);
        } else {
            getPictureView().setMask(getNormalMask());
            ViewUtil.hide(progressBar);
            AppContext.getEventCenter().unsubscribe(TOPICS, this);
        }
    }

    @Override
    protected boolean isMaskEnabled() {
        // Masks are turned off for local-only messages.
        return !isLocalOnly();
    }

    @Override
    public boolean onLongClick(View v) {
        // Only the picture view consumes the long press; any other view returns false, leaving the
        // press unconsumed.
        switch (v.getId()) {
            case R.id.picture_view: {
                handleDebugLongClick();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTPFEvent(String name, int type, int p_rrnNoticeId, int p_nodeId, Object arg) {
        super.onTPFEvent(name, type, p_rrnNoticeId, p_nodeId, arg);
        if(TextUtils.equals(name, "event_topic_mock_progress")) {

            switch(type) {
                case 100: {
                    // The event does not name a message; progress is read by this view's own local
                    // id.
                    float progress = MockProgressManager.getInstance().getProgress(localMessageId);
                    // Truncates the fraction to a whole percent, so 0.457 gives 45. A result of 0
                    // leaves the label's previous text in place.
                    int percent = (int)(progress * 100);
                    if(percent > 0) {
                        progressText.setText(AppContext.getString(R.string.sending_percent, percent));
                    }
                }
            }
        }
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
