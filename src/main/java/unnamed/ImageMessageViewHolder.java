/*
 * Shows an image message from a chat record as a picture, a fixed caption and a formatted file
 * size. bindData reads the MessageItem inside the ChatRecordItem and picks one image source. A
 * cross-network-limited item gets a placeholder icon. File-id images get a thumbnail fallback
 * rule. Images from the IMsg service load by CDN URL, MD5, auth key and AES key. All remaining
 * items load a middle image by URL. reset clears all three views so a recycled holder shows
 * nothing stale.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.filescan.api.IMsg;
import com.tencent.wework.msg.model.MessageItem;
import com.zwfw.YueZhengYi.R;

import java.util.concurrent.atomic.AtomicInteger;

public class ImageMessageViewHolder extends ItemViewHolder {
    public PhotoImageView contentImage = null;
    public TextView fileNameView = null;
    public TextView fileSizeView = null;

    /**
     * Holds the record from the latest bindData.
     */
    ChatRecordItem chatRecordItem = null;

    AtomicInteger pendingLoads = new AtomicInteger();
    AtomicInteger pendingRetries = new AtomicInteger();

    public ImageMessageViewHolder(Context context, int paramInt, RelativeLayout paramRelativeLayout) {
        super(context, paramInt, paramRelativeLayout);
        createItemView(paramInt);
    }

    @Override
    public void reset() {
        if (this.contentImage != null) {
            this.contentImage.setImage(null);
        }
        if (this.fileNameView != null) {
            this.fileNameView.setText(null);
        }
        if (this.fileSizeView != null) {
            this.fileSizeView.setText(null);
        }
    }

    @Override
    protected View createItemView(int paramInt) {
        View view = super.createItemView(paramInt);
        this.contentImage = ((PhotoImageView) this.contentView.findViewById(R.id.content_img));
        this.fileNameView = ((TextView) this.contentView.findViewById(R.id.file_name));
        this.fileSizeView = ((TextView) this.contentView.findViewById(R.id.file_size));
        this.contentView.setTag(this);
        return view;
    }

    @Override
    public void bindData(Object obj) {
        super.bindData(obj);
        // The argument must be a ChatRecordItem, or the cast throws ClassCastException.
        chatRecordItem = (ChatRecordItem) obj;
        MessageItem messageItem = chatRecordItem.messageItem;
        // A record without a message item returns before any view is changed.
        if (messageItem == null) {
            return;
        }

        if (contentImage != null) {
            // A limited item loads nothing. It shows a centred placeholder icon instead.
            if (MessageItem.isCrossNetworkLimited(messageItem)) {
                contentImage.setCenterFit(true);
                contentImage.setImage(null, R.drawable.ic_cross_network_limited);
            } else {
                // Center-fit is set on every bind, so a holder recycled from a limited item does
                // not keep the centred layout.
                this.contentImage.setCenterFit(false);
                // The URL is only used in the last branch, which loads a middle image.
                String url = StringUtil.bytesToString(messageItem.getFileContent().url);
                if (MessageItem.isFileIdModePic(messageItem.getContentType())) {
                    String fileId = StringUtil.bytesToString(messageItem.getFileContent().fileId);
                    this.contentImage.setShowOriginalImage(true);
                    if (MessageItem.isFtnPic(messageItem.getContentType())) {
                        String thumbnailFileId = StringUtil.bytesToString(messageItem.getFileContent().thumbnailFileId);
                        // The thumbnail id falls back to the full file id when the file id is
                        // valid or the thumbnail id is empty. So a valid file id wins even if a
                        // thumbnail id exists.
                        if ((StringHelper.isValidFileId(fileId, 0)) || (TextUtils.isEmpty(thumbnailFileId))) {
                            thumbnailFileId = fileId;
                        }
                        this.contentImage
                                .setImageByFileId(R.drawable.favorite_list_image_default_pic, thumbnailFileId,
                                        messageItem.getFileEncryptSize(), messageItem.getFileContent().aesKey, 0,
                                        messageItem.getFileEncryptKey(), messageItem.getFileRandomKey(),
                                        messageItem.getFileSessionId(), messageItem.getMd5(), false);
                    } else {
                        // File-id images that fail the isFtnPic check load by file id directly.
                        // They pass 1 where the other branch passes 0.
                        this.contentImage
                                .setImageByFileId(R.drawable.favorite_list_image_default_pic, fileId,
                                        messageItem.getFileEncryptSize(), messageItem.getFileContent().aesKey, 1,
                                        messageItem.getFileEncryptKey(), messageItem.getFileRandomKey(),
                                        messageItem.getFileSessionId(), messageItem.getMd5(), false);
                    }
                } else if ((MessageItem.isWechatImage(messageItem.getContentType())) && (IMsg.get()
                        .isInstanceOfWechatImageMessageItem(messageItem))) {
                    this.contentImage
                            .setImage(IMsg.get().getWechatCdnLdPicUrl(messageItem),
                                    R.drawable.favorite_list_image_default_pic, true, true,
                                    StringUtil.md5ToString(IMsg.get().getWechatCdnLdPicMd5(messageItem)),
                                    IMsg.get().getWechatAuthKey(messageItem),
                                    IMsg.get().getWechatCdnLdPicAeskey(messageItem));
                } else {
                    this.contentImage.setMiddleImage(url, R.drawable.favorite_list_image_default_pic);
                }
            }

            // Forces a redraw after the image source or the placeholder changes.
            this.contentImage.invalidate();

        }
        if (fileNameView != null) {
            // The caption is always the generic picture string, never the file's own name.
            String name = AppContext.getString(R.string.collection_conversation_picture);
            this.fileNameView.setText(name);
        }
        if (this.fileSizeView != null) {
            String fileSize = FileUtil.J(messageItem.getFileSize());
            this.fileSizeView.setText(fileSize);
        }
    }

    @Override
    public int getType() {
        return 2;
    }
}
