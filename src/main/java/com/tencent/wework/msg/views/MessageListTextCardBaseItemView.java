/*
 * Shows a card row with a title, description and link, and handles its tap, long press and
 * favorite actions. Each bind stores the item's content, extra content and URL through
 * setMessageListTextCardContent, which subclasses extend to fill the card view. A tap opens the
 * stored URL either as a zip app or in a web page, and a long press shows a menu of card tasks.
 * cardView is assigned in bindView, so bindView must run before initView and before any
 * getCardView use.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.common.web.multiWindows.MultiWindows;
import com.tencent.wework.msg.model.MessageItem;
import com.zwfw.YueZhengYi.R;

import unnamed.ActionDispatcher;
import unnamed.DialogUtil2;
import unnamed.DialogUtil2.ActionSheetBuilder;
import unnamed.StringUtil;
import unnamed.Logger2;
import unnamed.AppContext;
import unnamed.Conversation2;
import unnamed.ForwardCardTask;
import unnamed.FavoriteCardTask;
import unnamed.MoreSelectCardTask;
import unnamed.DeleteCardTask;
import unnamed.CardMenuCallback;

public abstract class MessageListTextCardBaseItemView extends MessageListBaseItemView
        implements View.OnClickListener {

    /**
     * Set from the content view in bindView; null before that.
     */
    protected MessageListTextCardView cardView;
    private String mTitle;
    private String mDesc;
    private String mUrl;

    public MessageListTextCardBaseItemView(Context context) {
        super(context);
    }

    protected MessageListTextCardView getCardView() {
        return cardView;
    }

    @Override
    public void bindView() {
        super.bindView();
        cardView = (MessageListTextCardView) getContentView();
    }

    @Override
    public void initView() {
        // Uses cardView directly, so this fails if bindView has not run first.
        cardView.setOnClickListener(this);
        cardView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.message_list_content_view:
                // URLs with the zipapp prefix open through MultiWindows; all others open in
                // JsWebActivity with the stored title. This relies on a bind having stored a
                // non-null mUrl.
                if (mUrl.startsWith("zipapp://appid.")) {
                    Logger2.i("MessageListTextCardBaseItemView", "onClick, is a zipapp url");
                    MultiWindows.INSTANCE.openZipApp(mUrl, getActivity());
                    break;
                }
                JsWebActivity.start(getContext(), mTitle, mUrl, "", false, "", 0L, null);
                break;
            default:
                break;
        }
    }

    public void setMessageListTextCardContent(CharSequence title, CharSequence desc, CharSequence logo_url, String url) {
        // Title and description are stored as strings for the click and favorite actions; the URL
        // is kept as given.
        mTitle = StringUtil.asString(title);
        mDesc = StringUtil.asString(desc);
        mUrl = url;
    }

    @Override
    public boolean onLongClick(View v) {
        boolean handled = false;
        switch (v.getId()) {
            case R.id.message_list_content_view:
                handleDebugLongClick();
                handled = true;
                break;
            default:
                break;
        }
        return handled || super.onLongClick(v);
    }

    @Override
    public void addToFavorites() {
        // Saves the link using the title, description and URL stored on the last bind.
        ActionDispatcher.getInstance().addFavoriteLink((Activity) getContext(),
                mConversationId,
                localMessageId,
                mTitle,
                mDesc,
                mUrl,
                "");
    }

    @Override
    protected void handleDebugLongClick() {
        // Forward, favorite and multi-select are always present, and delete is added only when
        // cannotRevoke() holds. The callback receives the builder so that a selection can be
        // mapped back to its task.
        super.handleDebugLongClick();

        final ActionSheetBuilder actionSheetBuilder = new ActionSheetBuilder();
        actionSheetBuilder.addItem(AppContext.getString(R.string.common_forward), new ForwardCardTask(this));
        actionSheetBuilder.addItem(AppContext.getString(com.tencent.qmui.R.string.make_favorite), new FavoriteCardTask(this));
        actionSheetBuilder.addItem(AppContext.getString(R.string.more_sel), new MoreSelectCardTask(this));
        if (cannotRevoke()) {
            actionSheetBuilder.addItem(AppContext.getString(com.tencent.R.string.delete), new DeleteCardTask(this));
        }
        DialogUtil2.showMenu(getContext(),
                null,
                actionSheetBuilder.getItems(),
                new CardMenuCallback(this, actionSheetBuilder));
    }

    @Override
    public void bindItem(Conversation2 c, MessageItem item) {
        super.bindItem(c, item);
        // The item's content becomes the title, its extra content the description, its
        // sub-description the logo URL and its URL the link.
        setMessageListTextCardContent(item.getContent(), item.getExtraContent(), item.getSubDesc(), item.getUrl());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.message_list_item_container_layout;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.message_list_text_card_item_replacement_layout;
    }

    @Override
    public int getType() {
        return 44;
    }
}
