/*
 * Shows a forwarded link or mini-program card in a collection detail view. bindForwardMessage
 * reads the link extension. For content type 78 it shows a card with a thumbnail from
 * loadThumbnail and a title from the parsed WeAppMessage; otherwise it shows a plain link with its
 * image, title and description. getWeAppMessage caches the parsed card for the current bind. Taps
 * go to LinkClickListener, onContentClicked reports the link URL, and reset clears and hides the
 * title, description and logo.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

/**
 * 收藏详情链接视图
 */

public class CollectionDetailLinkViewHolder extends ContentViewHolder {
    String TAG = "CollectionDetailLinkViewHolder";
    // 标题
    private TextView mTitle = null;
    // 描述
    private TextView descriptionView = null;
    // 图片
    private PhotoImageView logoView = null;

    /**
     * Null when the bound message has no link extension; buildMessageItem and onContentClicked
     * read it.
     */
    WwRichmessage.LinkMessage linkMessage = null;

    // 是否应用消息
    boolean isWeAppMessage = false;
    // WeAppMessage 缓存
    private WwRichmessage.WeAppMessage weAppMessageCache = null;

    /**
     * Attached in createContentView and again on every bind that carries a link.
     */
    private View.OnClickListener clickListener = new LinkClickListener(this);

    public CollectionDetailLinkViewHolder(Context activity, int itemType, RelativeLayout parent) {
        super(activity, itemType, parent);
        createContentView(itemType);
    }

    /**
     * Clears and hides the views; bindForwardMessage makes them visible again only for a message
     * with a link extension.
     */
    @Override
    public void reset() {
        mTitle.setText(null);
        mTitle.setVisibility(View.GONE);
        descriptionView.setText(null);
        descriptionView.setVisibility(View.GONE);
        logoView.setVisibility(View.GONE);
    }

    @Override
    protected View createContentView(int viewType) {
        View convertView = super.createContentView(viewType);
        // The views are set up only when the super call produced a contentView; otherwise the view
        // fields stay null.
        if (this.contentView != null) {
            this.contentView.setBackgroundResource(R.drawable.collection_detail_item_background_color);
            // 标题
            this.mTitle = (TextView) this.contentView.findViewById(com.tenpay.R.id.title);
            // 描述
            this.descriptionView = (TextView) this.contentView.findViewById(R.id.description);
            // 图片
            this.logoView = (PhotoImageView) this.contentView.findViewById(R.id.photo_logo);
            this.contentView.setTag(this);
            this.contentView.setOnClickListener(clickListener);
            this.contentView.setOnLongClickListener(this);
        }
        return convertView;
    }

    @Override
    public void bindForwardMessage(Object data) {
        super.bindForwardMessage(data);
        WwRichmessage.ForwardMessage message = (WwRichmessage.ForwardMessage) data;
        linkMessage = message.getExtension(WwRichmessage.lINKMESSAGE);
        // Cleared on every bind so that getWeAppMessage parses the new link instead of returning
        // the previous item's card.
        weAppMessageCache = null;
        // Without a link extension nothing is shown or wired, and the views stay as the last bind
        // or reset left them.
        if (this.linkMessage != null) {
            this.logoView.setVisibility(View.VISIBLE);
            this.mTitle.setVisibility(View.VISIBLE);

            // 小程序
            if (message.contenttype == 78){
                // 底部描述文本
                this.descriptionView.setText(AppContext.getString(R.string.app_brand_default_name_with_brackets));
                isWeAppMessage = true;
                this.logoView.setScaleType(ImageView.ScaleType.FIT_START);
                // The parsed value is cached until the next bind.
                WwRichmessage.WeAppMessage weAppMessage = getWeAppMessage();
                // loadThumbnail returns without loading for a null card, and the title is set only
                // when parsing produced a card.
                loadThumbnail(logoView, weAppMessage);
                if (weAppMessage != null) {
                    mTitle.setText(weAppMessage.title);
                }
            } else {
                // 普通的链接
                String headUrl = StringUtil.emptyIfNull(linkMessage.imageUrl);
                // With an empty image URL the logo is hidden.
                if (!TextUtils.isEmpty(headUrl)) {
                    // The default web picture is shown as the placeholder while the image URL
                    // loads.
                    this.logoView.setImage(headUrl, R.drawable.favorite_web_detail_default_pic, true);
                } else {
                    this.logoView.setVisibility(View.GONE);
                }
                this.mTitle.setText(StringUtil.emptyIfNull(this.linkMessage.title));
                this.descriptionView.setText(StringUtil.emptyIfNull(this.linkMessage.description));
            }

            // The description is shown in both branches: the fixed bracketed name for cards, the
            // link description otherwise.
            this.descriptionView.setVisibility(View.VISIBLE);
            this.contentView.setOnClickListener(clickListener);
            this.contentView.setOnLongClickListener(this);
        }
    }

    /**
     * 加载小程序卡片缩略图：优先本地文件，其次 url，最后 fileId
     */
    public static void loadThumbnail(ImageView view, WwRichmessage.WeAppMessage weAppMessage) {
        if (view == null) {
            return;
        }
        if (weAppMessage == null) {
            return;
        }
        if (TextUtils.isEmpty(weAppMessage.thumbUrl) && TextUtils.isEmpty(weAppMessage.thumbFileId)) {
            return;
        }
        Context context = view.getContext();
        // A thumb URL that is a local path to an existing file is loaded from disk. A local path
        // whose file is gone falls through and is loaded as a URL, and the file id is used only
        // when the URL is empty.
        if (FileUtil.isLocalPath(weAppMessage.thumbUrl) && FileUtil.isFileExist(weAppMessage.thumbUrl)) {
            ThumbnailLoader.getInstance().loadLocalFile(context, weAppMessage.thumbUrl, view);
            return;
        }
        if (!TextUtils.isEmpty(weAppMessage.thumbUrl)) {
            ThumbnailLoader.getInstance().loadUrl(context, weAppMessage.thumbUrl, -1, 3, view, null);
        } else if (!TextUtils.isEmpty(weAppMessage.thumbFileId)) {
            // The file-id request carries the thumb size and AES key, and the default picture is
            // its placeholder.
            ThumbnailRequest request = new ThumbnailRequest.Builder().setFileId(weAppMessage.thumbFileId).setSize(weAppMessage.thumbSize).setAesKey(weAppMessage.thumbAESKey).setType(3).build();
            ThumbnailLoader.getInstance().loadRequest(context, request, com.tencent.qmui.R.drawable.default_pic, view, null);
        }
    }

    @Override
    protected MessageItem buildMessageItem() {
        // Takes the content type from the base class's hostMessage, since this holder keeps no
        // ForwardMessage field.
        MessageItem message = MessageItem.buildTemp(hostMessage.contenttype, linkMessage);
        message.setConversationId(conversationId);
        message.setSenderId(getSenderId());
        return message;
    }

    @Override
    protected void onContentClicked() {
        // A null link reports an empty URL.
        String url = StringUtil.emptyIfNull(linkMessage != null ? linkMessage.linkUrl : null);
        AppContext.reportEvent("message_content", url);
    }

    private WwRichmessage.WeAppMessage getWeAppMessage() {
        // Parsed only on the first call after a bind. Later calls return the cached value.
        if (weAppMessageCache != null) {
            return weAppMessageCache;
        }
        // A null result is not cached, so the next call parses again.
        weAppMessageCache = WeAppMessageUtil.fromLinkMessage(linkMessage);
        return weAppMessageCache;
    }

    @Override
    public int getType() {
        return 13;
    }
}
