/*
 * Shows a forwarded image message in a collection detail view. bindForwardMessage stores the
 * FileMessage, sizes the PhotoImageView from the stored dimensions, loads the picture and fills
 * the name and size text. loadImage chooses between a network-limited placeholder, a load by file
 * id (mid thumbnail first for some content types) and a load by URL. A tap goes through
 * ImageClickListener to openImage, which opens the full viewer by URL or by file id. The view's
 * URL load start and end are reported to the item process listener, keyed by this message's time
 * and sequence.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.msg.controller.ShowImageController;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

import java.util.concurrent.atomic.AtomicInteger;

public class CollectionDetailImageViewHolder extends ContentViewHolder implements PhotoImageView.OnUrlLoadListener {
    /**
     * Log tag for the URL load callbacks.
     */
    private final String TAG = "CollectionDetailImgViewHolder";
    public PhotoImageView photoView = null;
    public TextView fileNameView = null;
    public TextView fileSizeView = null;
    public WwRichmessage.ForwardMessage forwardMessage = null;
    protected WwRichmessage.FileMessage fileMessage = null;

    /**
     * Mutable int holders that computeImageSize fills as output parameters.
     */
    AtomicInteger imageWidth = new AtomicInteger();
    AtomicInteger imageHeight = new AtomicInteger();

    /**
     * Set again on every bind, along with the holder as long-click listener.
     */
    private View.OnClickListener clickListener = new ImageClickListener(this);

    public CollectionDetailImageViewHolder(Context activity, int type, RelativeLayout parent) {
        super(activity, type, parent);

        createContentView(type);
    }

    @Override
    protected View createContentView(int type) {
        View contentView = super.createContentView(type);

        // Registers this holder for URL load start and end so they can be passed on to
        // mItemViewProcessListener.
        this.photoView = (PhotoImageView) this.contentView.findViewById(R.id.content_img);
        photoView.setOnUrlLoadListener(this);

        this.contentView.setOnClickListener(clickListener);
        this.contentView.setOnLongClickListener(this);

        fileNameView = (TextView) this.contentView.findViewById(R.id.file_name);
        fileSizeView = (TextView) this.contentView.findViewById(R.id.file_size);

        this.contentView.setTag(this);

        return contentView;
    }

    @Override
    public void bindForwardMessage(Object data) {
        super.bindForwardMessage(data);

        forwardMessage = (WwRichmessage.ForwardMessage)data;

        WwRichmessage.FileMessage fMsg = forwardMessage.getExtension(WwRichmessage.fILEMESSAGE);
        this.fileMessage = fMsg;
        MessageItem.getMessageSourceNetStatus(forwardMessage);

        if(photoView != null)
        {
            // The layout size is applied before the load starts.
            updateImageSize();
            this.loadImage();
        }

        if(fileNameView != null)
        {
            String fileName = StringUtil.emptyIfNull(fMsg.fileName);
            fileNameView.setText(fileName);
        }

        if(fileSizeView != null)
        {
            String fileSize = FileUtil.formatFileSize(fMsg.size);
            fileSizeView.setText(fileSize);
        }

        contentView.setOnClickListener(clickListener);
        contentView.setOnLongClickListener(this);
    }

    /**
     * Applies the computed size only when both sides are positive. With a zero or negative
     * dimension the layout params keep their old size but are still set again and the view is
     * redrawn.
     */
    private void updateImageSize() {
        ViewGroup.LayoutParams params = photoView.getLayoutParams();
        computeImageSize(imageWidth, imageHeight);
        if (imageWidth.intValue() > 0 && imageHeight.intValue() > 0) {
            params.width = imageWidth.intValue();
            params.height = imageHeight.intValue();
        }

        this.photoView.setLayoutParams(params);

        this.photoView.invalidate();
    }

    /**
     * A network limit on the forward message shows the limited icon and stops. The file-id path is
     * taken only when a file id or mid-thumbnail id exists and the content type is a file-id
     * picture; in every other case the URL, possibly empty, is loaded as a middle image.
     */
    protected void loadImage() {
        WwRichmessage.FileMessage message = this.fileMessage;
        String url = StringUtil.emptyIfNull(message.url);

        if (NetworkLimitChecker.getInstance().isNetworkLimited(forwardMessage)) {
            this.photoView.setImage(null, R.drawable.ic_cross_network_limited);
            return;
        }
        String fileId = StringUtil.emptyIfNull(message.fileId);
        String midId = StringUtil.emptyIfNull(message.midThumbnailFileId);

        if ((!StringUtil.isEmpty(fileId) || !StringUtil.isEmpty(midId)) && MessageItem.isFileIdModePic(forwardMessage.contenttype)){
            fileId = StringUtil.emptyIfNull(message.fileId);

            // For isFtnPic types the mid thumbnail loads with flag 0 when present, otherwise the
            // full file id loads with flag 2. Other types load only the file id, so nothing loads
            // when only a mid id exists.
            if (MessageItem.isFtnPic(forwardMessage.contenttype)) {
                midId = StringUtil.emptyIfNull(message.midThumbnailFileId);
                if (!StringUtil.isEmpty(midId)) {
                    this.loadImageByFileId(midId, 0);
                } else {
                    this.loadImageByFileId(fileId, 2);
                }
                return;
            }

            if (!StringUtil.isEmpty(fileId)) {
                loadImageByFileId(fileId, 2);
            }
        }
        else {
            this.photoView.setMiddleImage(url, -1);
        }
    }

    /**
     * The file id picks the image, the default picture is the placeholder, and the encrypt size,
     * keys, session and md5 come from the bound fileMessage.
     */
    private void loadImageByFileId(String fileId, int sizeFlag) {
        this.photoView.setImageByFileId(com.tencent.qmui.R.drawable.default_pic, fileId, MessageItem.getFileEncryptSize(fileMessage), fileMessage.aesKey, sizeFlag, fileMessage.encryptKey, fileMessage.randomKey, fileMessage.sessionId,fileMessage.md5, isSaasMessage);
    }



    /**
     * Caps the width at 280 dp and keeps the aspect ratio. Example: if 280 dp is 840 px and the
     * image is 1680×1000, then s = 2 and the result is 840×500. A 600×400 image has s below 1 and
     * keeps its size. A zero width gives s = 0 and zero output, which updateImageSize ignores.
     */
    protected void computeImageSize(AtomicInteger width, AtomicInteger height) {
        final float maxWidth = AppContext.dipToPx(280.0f);
        final float s = fileMessage.width/maxWidth;
        if (s > 1.0f) {
            int scaledWidth = (int)maxWidth;
            int scaledHeight = (int)(fileMessage.height/s);
            width.set(scaledWidth);
            height.set(scaledHeight);
        }
        else {
            int originalWidth = fileMessage.width;
            int originalHeight = fileMessage.height;
            width.set(originalWidth);
            height.set(originalHeight);
        }
    }

    /**
     * Dispatches a MessageItem for the bound file to ActionDispatcher, then opens the viewer. It
     * uses the URL when the URL is non-empty and the content type is 7; otherwise it uses the
     * file, mid and thumbnail ids with the sizes, keys and HD flag.
     */
    protected void openImage() {
        MessageItem message = new MessageItem();
        message.setConversationId(conversationId);
        message.setContentType(forwardMessage.contenttype);
        message.setFileContent(fileMessage);
        message.setSenderId(senderId);

        WwRichmessage.FileMessage fileMessage = this.fileMessage;
        ActionDispatcher.getInstance().dispatch(message);
        String url = StringUtil.emptyIfNull(fileMessage.url);
        if (!StringUtil.isEmpty(url) && forwardMessage.contenttype == 7) {
            openImageUrl(url, conversationId, this.messageTime, sequenceId);
            return;
        }

        ShowImageController.showByFileId(StringUtil.emptyIfNull(fileMessage.fileId),
                StringUtil.emptyIfNull(fileMessage.midThumbnailFileId),
                StringUtil.emptyIfNull(fileMessage.thumbnailFileId),
                fileMessage.size, MessageItem.getFileEncryptSize(fileMessage), fileMessage.aesKey, fileMessage.isHd,
                conversationId, messageTime, sequenceId, getSourceSessionId(), fileMessage.encryptKey, fileMessage.randomKey, fileMessage.sessionId, forwardMessage.contenttype, isSaasMessage);
    }

    private void openImageUrl(String url, long conversationId, long messageTime, long sequenceId) {
        ShowImageController.showByUrl(url, conversationId, messageTime, sequenceId, getSourceSessionId());
    }

    @Override
    public void onUrlLoadStart() {
        LogUtil.v(TAG, "onUrlLoadStart");
        if(mItemViewProcessListener != null){
            mItemViewProcessListener.onProcessStart(messageTime, sequenceId, null, null);
        }
    }

    /**
     * The end is reported whether or not the load succeeded; success is only logged, and code is
     * not used.
     */
    @Override
    public void onUrlLoadEnd(boolean success, int code) {
        LogUtil.v(TAG, "onUrlLoadEnd", success);
        if(mItemViewProcessListener != null){
            mItemViewProcessListener.onProcessEnd(messageTime, sequenceId, null, null);
        }
    }

    /**
     * Same as buildTemp, plus the forward message's content type set explicitly on the item.
     */
    @Override
    protected MessageItem buildMessageItem() {
        MessageItem messageItem = MessageItem.buildTemp(forwardMessage.contenttype, fileMessage);
        messageItem.setConversationId(conversationId);
        messageItem.setContentType(forwardMessage.contenttype);
        messageItem.setSenderId(getSenderId());
        return messageItem;
    }

    @Override
    public void reset() {

    }

    @Override
    public int getType() {
        return 7;
    }
}
