package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.msg.model.ImageMessageItem;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.wework.msg.model.VideoMessageItem;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;
import unnamed.BitmapHelper;
import unnamed.Conversation2;
import unnamed.DialogUtil2;
import unnamed.ImageActionDialogClickListener;
import unnamed.ImageDebugInfoTask;
import unnamed.ImageItemBindTask;
import unnamed.ImageItemRedrawTask;
import unnamed.ImageItemRefreshTask;
import unnamed.ImageItemReloadTask;
import unnamed.ImageRequests;
import unnamed.ImageResourceReadyListener;
import unnamed.ImageTipTask;
import unnamed.Logger2;
import unnamed.StringUtil;
import unnamed.ViewUtil;

/**
 * The base of the picture rows: the picture sized from the message's picture size within the
 * row's bounds, shown from the message's local file (else the placeholder), a placeholder state
 * for pictures that can no longer be seen, a mask over the picture while it is sent, and the
 * long-press action sheet.
 */
public abstract class MessageListImageBaseItemView extends MessageListCommonItemView<ImageMessageItem> {

    private static final String TAG = "MessageListImageBaseItemView";

    private static final int SENDING_MASK_COLOR = 0x66000000;

    private static final int imageMaxWidth = AppContext.getDimensionPixelSize(R.dimen.message_item_image_content_max_width);
    private static final int imageMaxHeight = AppContext.getDimensionPixelSize(R.dimen.message_item_image_content_max_height);
    private static final int imageMinWidth = AppContext.getDimensionPixelSize(R.dimen.message_item_image_content_min_width);
    private static final int imageMinHeight = AppContext.getDimensionPixelSize(R.dimen.message_item_image_content_min_height);

    protected PhotoImageView pictureView;

    /**
     * The length the mock send progress runs over: the picture's file size.
     */
    protected long mockProgressDuration;

    private TextView sourceAppView;

    public MessageListImageBaseItemView(Context context) {
        super(context);
    }

    public MessageListImageBaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The picture of the content, found once; a tap or a long press on it acts for the row. */
    protected PhotoImageView getPictureView() {
        if (pictureView == null) {
            pictureView = (PhotoImageView) this.getContentView().findViewById(R.id.picture_view);
            pictureView.setOnClickListener(this);
            pictureView.setOnLongClickListener(this);
            pictureView.setDefaultClickedMask(true);
        }

        return pictureView;
    }

    /** The drawable shown when the picture can no longer be seen. */
    protected abstract int getPlaceholderRes();

    /** The view laid over the picture slot while the picture can no longer be seen. */
    protected abstract int getInvisibleViewId();

    public abstract void setImageContentSub(String filePath, int donotUse1, int operationFlags, long fileSize,
                                            long fileMemFlag, String fileUrl, String ukey, String downloadUrl,
                                            long fileId, byte[] midImageK0, byte[] midImageK1, byte[] midImageK2, byte[] sImageK0, boolean isPaySecret, int bizId, byte[] wedrive, boolean isConsumable);

    @Override
    protected View getClickTargetView() {
        return getPictureView();
    }

    @Override
    public void bindItem(Conversation2 convItem, MessageItem messageItem) {
        super.bindItem(convItem, messageItem);
        if (messageItem == null) {
            return;
        }
        setImageContent(messageItem);
    }

    /**
     * The mock send progress runs over the bound message's file size, so it is read before the
     * state is shown.
     */
    @Override
    public void setStatus(int status) {
        MessageItem item = getMessageItem();
        mockProgressDuration = item == null ? 0 : item.getFileSize();
        super.setStatus(status);
    }

    /**
     * Hands the picture's file fields to setImageContentSub. The core's file ids are strings, so
     * the numeric file id is 0 and the string ids travel as keys: the middle thumbnail's id as
     * k0, the aes key as k1, the md5 as k2, the small thumbnail's id as k4 and the file id as k5.
     */
    private void setImageContent(MessageItem messageItem) {
        WwRichmessage.FileMessage file = fileMessageOf(messageItem);
        String url = messageItem.getUrl();
        setImageContentSub(url, 0, messageItem.getFlag(), messageItem.getFileSize(), 0L, url,
                messageItem.getmAesKey(), url, 0L,
                file == null ? null : file.midThumbnailFileId,
                file == null ? null : file.aesKey,
                file == null ? null : file.md5,
                file == null ? null : file.thumbnailFileId,
                messageItem.isFileSecret(), 0,
                file == null ? null : file.fileId,
                messageItem.isReadBurn());
    }

    private static WwRichmessage.FileMessage fileMessageOf(MessageItem messageItem) {
        Object entity = messageItem.getMessageEntity();
        return entity instanceof WwRichmessage.FileMessage ? (WwRichmessage.FileMessage) entity : null;
    }

    /**
     * The picture's slot: its size scaled into the row's picture bounds.
     */
    protected Point getImageSize() {
        MessageItem item = getMessageItem();
        int width = item == null ? 0 : item.getPicWidth();
        int height = item == null ? 0 : item.getPicHeight();
        return BitmapHelper.calculateScaledSize(width, height, imageMaxWidth, imageMaxHeight, imageMinWidth, imageMinHeight);
    }

    /**
     * A picture kept from this network or expired can no longer be seen.
     */
    protected boolean isImageUnavailable() {
        MessageItem item = getMessageItem();
        return isCrossNetworkLimited() || (item != null && item.isExpired());
    }

    protected void setPlaceholderVisible(boolean visible) {
        ViewUtil.setVisible(findViewById(getInvisibleViewId()), visible);
    }

    /**
     * A message kept only on this device (content type 34) draws no mask.
     */
    protected boolean isLocalOnly() {
        return mContentType == 34;
    }

    protected boolean isMaskEnabled() {
        return !isLocalOnly();
    }

    /** The colour laid over a sent picture: none. */
    protected int getNormalMask() {
        return 0;
    }

    /** The colour laid over a picture while it is sent, when masks are enabled. */
    protected int getSendingMask() {
        return isMaskEnabled() ? SENDING_MASK_COLOR : 0;
    }

    /**
     * The long-press sheet: forward, favorite, revoke, multi-select, delete and debug info.
     */
    @Override
    protected void handleDebugLongClick() {
        super.handleDebugLongClick();

        if (getMessageItem() == null) {
            return;
        }

        DialogUtil2.ActionSheetBuilder builder = new DialogUtil2.ActionSheetBuilder();
        builder.addItem(AppContext.getString(R.string.forward), new ImageItemRefreshTask(this));
        if (isCanFavorite()) {
            builder.addItem(AppContext.getString(com.tencent.qmui.R.string.make_favorite), new ImageItemBindTask(this));
        }
        if (canRevoke()) {
            builder.addItem(AppContext.getString(R.string.revoke), new ImageItemReloadTask(this));
        }
        builder.addItem(AppContext.getString(R.string.more_sel), new ImageTipTask(this));
        if (cannotRevoke()) {
            builder.addItem(AppContext.getString(com.tencent.R.string.delete), new ImageItemRedrawTask(this));
        }
        if (AppContext.isDebug) {
            builder.addItem(AppContext.getString(R.string.debug_info), new ImageDebugInfoTask(this));
        }

        DialogUtil2.showActionSheet(getContext(), null, builder.getItems(), new ImageActionDialogClickListener(this, builder));
    }

    /**
     * A source app with an icon shows its icon and name on the picture once the icon has loaded;
     * others go the common way.
     */
    @Override
    public void setSourceApp(WwMessage.ExtraSourceApp app, long sourceFlag) {
        if (app != null && !TextUtils.isEmpty(app.iconurl) && getSourceAppView(this) != null) {
            ImageRequests.loadDrawable(getContext(), app.iconurl, -1, 3,
                    new ImageResourceReadyListener(this, localMessageId, app)).submit();
            return;
        }
        ViewUtil.hide(getSourceAppView(this));
        super.setSourceApp(app, sourceFlag);
    }

    public static TextView getSourceAppView(MessageListImageBaseItemView view) {
        if (view.sourceAppView == null) {
            view.sourceAppView = (TextView) view.findViewById(R.id.message_image_source_app);
        }
        return view.sourceAppView;
    }

    /**
     * The picture of a message has loaded: its row in the list is drawn again.
     */
    public static void onImageLoaded(MessageItem messageItem, BitmapDrawable drawable) {
        Logger2.d(TAG, "onImageLoaded", messageItem.getLocalId(), drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        AppContext.getEventCenter().post("topic_message_list_update", 116, 0, 0, Long.valueOf(messageItem.getConversationId()));
    }

    /**
     * A loaded picture hides the placeholder state; a failed one shows it with the placeholder.
     */
    public static void updateImageState(MessageListImageBaseItemView view, boolean loaded) {
        if (!loaded) {
            view.getPictureView().setImageResource(view.getPlaceholderRes());
        }
        view.setPlaceholderVisible(!loaded);
    }

    /**
     * A quoted picture loaded by file id: the picture's file when it is on this device, else the
     * default picture.
     */
    public static void setImageByFileId(PhotoImageView imageView, ImageMessageItem item) {
        WwRichmessage.FileMessage file = fileMessageOf(item);
        imageView.setImageByFileId(com.tencent.qmui.R.drawable.default_pic_right_padding_with_bg, item.getUrl(), 0L,
                file == null ? null : file.midThumbnailFileId, 1,
                file == null ? null : file.aesKey,
                file == null ? null : file.md5,
                file == null ? null : file.thumbnailFileId,
                file == null ? null : file.fileId,
                item.isReadBurn());
    }

    /**
     * A quoted picture from its file path, with the default picture while it loads.
     */
    public static void setImageContent(PhotoImageView imageView, ImageMessageItem item) {
        imageView.setImage(item.getUrl(), com.tencent.qmui.R.drawable.default_pic_right_padding_with_bg);
    }

    /**
     * A video's cover: its preview image file, else the default picture.
     */
    public static void setVideoContent(PhotoImageView coverView, VideoMessageItem item) {
        Object entity = item.getMessageEntity();
        String preview = entity instanceof WwRichmessage.VideoMessage
                ? StringUtil.bytesToString(((WwRichmessage.VideoMessage) entity).previewImgUrl) : null;
        coverView.setImage(preview, com.tencent.qmui.R.drawable.default_pic_right_padding_with_bg);
    }
}
