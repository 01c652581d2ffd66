package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.wework.msg.model.PicTxtCardMessageItem;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

import java.util.Collections;
import java.util.List;

import unnamed.AppContext;
import unnamed.Conversation2;
import unnamed.DialogUtil2;
import unnamed.StringUtil;
import unnamed.ViewUtil;

/**
 * A picture-and-text card row (PicTxtCardMessageItem): the card (MessageListPicTxtCardView) in the
 * container its subclass names, with the send time under it. One article shows as a single
 * article; more show the first as the headline and the others as sub items. A tap on the card or a
 * sub item opens its URL in the web screen, a long press opens the row's menu, and a tap on the
 * avatar goes to openSenderChat. Types: outgoing container 243, incoming 244.
 */
public abstract class MessageListPicTxtCardItemView extends MessageListCommonItemView<MessageItem>
        implements MessageListPicTxtCardView.UrlClickListener, MessageListPicTxtCardView.ItemLongClickListener {

    /** The headline's title, set by bindData. */
    protected String mTitle;

    public MessageListPicTxtCardItemView(Context context) {
        super(context);
    }

    /** Whether the row shows the sender's avatar. */
    protected abstract boolean showAvatar();

    /** The background of the card's bubble. */
    protected abstract int getBackgroundRes();

    /** The row's container (incoming or outgoing). */
    protected abstract int getContainerLayoutRes();

    /** The bubble's layout: the card and the time under it. */
    protected abstract int getReplacementLayoutRes();

    @Override
    protected int getLayoutResId() {
        return getContainerLayoutRes();
    }

    @Override
    protected int getContentViewId() {
        return getReplacementLayoutRes();
    }

    /** The card takes the row's width beside the avatar. */
    @Override
    protected boolean isFillWidth() {
        return true;
    }

    /** The bubble holding the card. */
    protected View getContainerView() {
        return getContentView();
    }

    /** The send time under the card; null when the bubble has none. */
    protected TextView getTimestampView() {
        return getContentView() == null ? null : (TextView) getContentView().findViewById(R.id.card_item_timestamp);
    }

    /** The card. */
    protected MessageListPicTxtCardView getItemView() {
        return (MessageListPicTxtCardView) getContentView().findViewById(R.id.card_item_view);
    }

    @Override
    public void initView() {
        super.initView();
        ViewUtil.setVisible(getPhotoImageView(), showAvatar());
        getItemView().setOnUrlClickListener(this);
        getItemView().setOnLongClickListener((MessageListPicTxtCardView.ItemLongClickListener) this);
    }

    @Override
    public int getType() {
        return getContainerLayoutRes() == R.layout.message_list_outgoing_item_container_layout ? 243 : 244;
    }

    @Override
    public void bindItem(Conversation2 convItem, MessageItem messageItem) {
        super.bindItem(convItem, messageItem);
        bindData(convItem, messageItem);
    }

    /** Shows the item's articles on the card and its send time under it. */
    public void bindData(Conversation2 conversation, MessageItem messageItem) {
        List<WwRichmessage.LinkMessage> articles = messageItem instanceof PicTxtCardMessageItem
                ? ((PicTxtCardMessageItem) messageItem).getArticles() : Collections.<WwRichmessage.LinkMessage>emptyList();
        mTitle = messageItem.getContent().toString();
        MessageListPicTxtCardView card = getItemView();
        if (articles.size() <= 1) {
            WwRichmessage.LinkMessage main = articles.isEmpty() ? new WwRichmessage.LinkMessage() : articles.get(0);
            card.setContentWithNoSub(mTitle, StringUtil.bytesToString(main.imageUrl),
                    StringUtil.bytesToString(main.description), StringUtil.bytesToString(main.linkUrl),
                    getContext().getString(R.string.card_item_read_origin), "", 0, 0);
        } else {
            WwRichmessage.LinkMessage main = articles.get(0);
            card.setContentWithSub(mTitle, StringUtil.bytesToString(main.imageUrl), R.drawable.card_item_blank,
                    StringUtil.bytesToString(main.description), StringUtil.bytesToString(main.linkUrl), "", 0, 0);
            for (int i = 1; i < articles.size(); i++) {
                WwRichmessage.LinkMessage sub = articles.get(i);
                card.addSubItem(getContext(), i, StringUtil.bytesToString(sub.title), StringUtil.bytesToString(sub.description),
                        StringUtil.bytesToString(sub.imageUrl), StringUtil.bytesToString(sub.linkUrl), i, this);
            }
        }
        TextView timestamp = getTimestampView();
        if (timestamp != null) {
            timestamp.setText(DateFormat.format("MM-dd HH:mm", messageItem.getSendTime() * 1000L));
        }
    }

    /** A tap on the avatar. */
    protected void openSenderChat() {
        super.navigateToSender();
    }

    @Override
    protected void navigateToSender() {
        openSenderChat();
    }

    @Override
    public void onUrlClick(String mainTitle, String clickUrl) {
        JsWebActivity.startWebActivityForAuth(mainTitle, clickUrl);
    }

    @Override
    public void onItemLongClick(int position, String mainTitle, String clickUrl, String desc, String picUrl) {
        onItemLongClick();
    }

    /** The card's menu: forward, multiple selection, and delete when the message cannot be revoked. */
    @Override
    protected void handleDebugLongClick() {
        super.handleDebugLongClick();
        final DialogUtil2.ActionSheetBuilder builder = new DialogUtil2.ActionSheetBuilder();
        builder.addItem(AppContext.getString(R.string.common_forward), this::forwardMessage);
        builder.addItem(AppContext.getString(R.string.more_sel), () -> updateSelectionState(true));
        if (cannotRevoke()) {
            builder.addItem(AppContext.getString(com.tencent.R.string.delete), this::deleteMessage);
        }
        DialogUtil2.showActionSheet(getContext(), null, builder.getItems(), (dialog, which) -> builder.onChoice(which));
    }
}
