/*
 * Base row for emergency-notice cards in the message list. Subclasses fill mTitle, mDesc, mUrl and
 * imageUrl, and those values drive logging and addToFavorites. A long press on the card reaches
 * onItemLongClicked through the card's own listener interface. That method marks the card pressed
 * and, 100 ms later, shows an action sheet built in handleDebugLongClick. Generic click and
 * long-click handling are switched off so that only the card's listeners react.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.tencent.wework.msg.model.MessageItem;
import com.zwfw.YueZhengYi.R;

import unnamed.ActionDispatcher;
import unnamed.AppContext;
import unnamed.Conversation2;
import unnamed.DialogUtil2;
import unnamed.DebugInfoClickListener;
import unnamed.FeatureFlags;
import unnamed.ForwardClickListener;
import unnamed.FavoriteClickListener;
import unnamed.Logger2;
import unnamed.MoreClickListener;
import unnamed.DeleteClickListener;
import unnamed.ViewUtil;

public class MessageListEmergencyBaseItemView extends MessageListBaseItemView implements MessageListEmergencyCardView.LongClickListener {

    /**
     * Card title, description, link and image address, set by subclasses when an item is bound.
     */
    protected String mTitle;
    protected String mDesc;
    protected String mUrl;
    protected String imageUrl;

    protected MessageListEmergencyCardView cardView;
    /**
     * Created on the thread that builds the view, so delayed posts run on that thread's looper.
     */
    private Handler mHandler = new Handler();
    public MessageListEmergencyBaseItemView(Context context) {
        super(context);
    }

    protected MessageListEmergencyCardView getCardView() {
        // The lookup result is cached; a null result is looked up again on the next call.
        if (cardView == null) {
            cardView = ViewUtil.findView(this, R.id.message_list_content_view);
        }
        return cardView;
    }

    @Override
    public void initView() {
        super.initView();

        if (this.isLongClickEnabled()) {
            // The cast selects the card's overload that takes its own LongClickListener interface
            // rather than View's setOnLongClickListener.
            getCardView().setOnLongClickListener((MessageListEmergencyCardView.LongClickListener) this);
        }
    }

    @Override
    public void bindItem(Conversation2 conversation, MessageItem messageItem) {
        super.bindItem(conversation, messageItem);
    }

    @Override
    public int getType() {
        return 242;
    }

    @Override
    public void onItemLongClicked() {
        Logger2.d("MessageListBaseItemView", "onItemLongClicked", "title", mTitle, "url", mUrl);
        getCardView().setPressed(true);
        // Setting the pressed state first and opening the menu 100 ms later lets the highlight
        // draw before the sheet covers the row.
        mHandler.postDelayed(()->{showMenuAfterPress();}, 100);
    }

    private void showMenuAfterPress(){
        handleDebugLongClick();
    }

    @Override
    public void addToFavorites() {
        // The context must be an Activity, or the cast fails. An empty description is sent as ""
        // while the other fields pass unchanged.
        ActionDispatcher.getInstance().share((Activity) getContext(), mConversationId, localMessageId,
                mTitle,
                TextUtils.isEmpty(mDesc) ? "" : mDesc,
                mUrl,
                imageUrl);
    }

    @Override
    protected void handleDebugLongClick() {
        super.handleDebugLongClick();

        // Forward, favourite and more are always present. Delete is added only when cannotRevoke
        // is true, and debug info only in debug builds or when the flag is on. The order of
        // addItem calls fixes each item's position.
        final DialogUtil2.ActionSheetBuilder builder = new DialogUtil2.ActionSheetBuilder();
        {
            builder.addItem(AppContext.getString(R.string.common_forward), new ForwardClickListener(this));
            builder.addItem(AppContext.getString(com.tencent.qmui.R.string.make_favorite), new FavoriteClickListener(this));
            builder.addItem(AppContext.getString(R.string.more_sel), new MoreClickListener(this));
            if (this.cannotRevoke()) {
                builder.addItem(AppContext.getString(com.tencent.R.string.delete), new DeleteClickListener(this));
            }
            if (AppContext.isDebug || FeatureFlags.showDebugInfo.get()) {
                builder.addItem(AppContext.getString(R.string.debug_info), new DebugInfoClickListener(this));
            }
        }
        // which is the tapped position, and builder.onChoice maps it back to the listener added at
        // that position.
        DialogUtil2.showActionSheet(getContext(), null, builder.getItems(), (dialog, which) -> {
            builder.onChoice(which);
        });
    }

    @Override
    protected boolean isLongClickAllowed() {
        // Long presses are handled through the card listener registered in initView instead.
        return false;
    }

    protected boolean isLongClickEnabled(){
        return true;
    }

    @Override
    protected boolean isClickAllowed() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.message_list_item_container_layout;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.message_list_emergency_notify_layout;
    }
}
