/*
 * Binding a row reads the message's content as the place name and its extra content as the
 * address, and puts them in two text views found when the view is bound. A click on the click
 * target builds a geo: link from the location's coordinates and hands it to any activity that
 * handles it. A long press builds an action sheet whose items call the shared message actions of
 * the common base view.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.msg.model.LocationMessageItem;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;
import unnamed.Conversation2;
import unnamed.DialogUtil2;
import unnamed.Logger2;
import unnamed.ViewUtil;

/**
 * The base of the location rows: the place's name and address in the bubble. A tap shows the
 * place in a map app (a geo: link), a long press opens the action sheet.
 */
public abstract class MessageListLocationBaseItemView extends MessageListCommonItemView<LocationMessageItem> {

    private static final String TAG = "MessageListLocationBaseItemView";

    private TextView titleView;
    private TextView addressView;

    public MessageListLocationBaseItemView(Context context) {
        super(context);
    }

    public MessageListLocationBaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * setLocation writes into these two views, so they must be found here before any item is
     * bound.
     */
    @Override
    public void bindView() {
        super.bindView();
        titleView = (TextView) getContentView().findViewById(R.id.location_title);
        addressView = (TextView) getContentView().findViewById(R.id.location_address);
    }

    @Override
    public void bindItem(Conversation2 convItem, MessageItem messageItem) {
        super.bindItem(convItem, messageItem);
        // A null item skips setLocation, so the name and address lines keep whatever they showed
        // before.
        if (messageItem == null) {
            return;
        }
        setLocation(messageItem.getContent(), messageItem.getExtraContent());
    }

    /**
     * The name is always shown (the summary stands in for a place without a name); the address
     * line only when there is one.
     */
    protected void setLocation(CharSequence title, CharSequence address) {
        titleView.setText(TextUtils.isEmpty(title) ? AppContext.getString(R.string.conversation_summary_location) : title);
        // The address line is hidden again when empty, so an address set by an earlier bind cannot
        // stay visible.
        if (TextUtils.isEmpty(address)) {
            ViewUtil.hide(addressView);
        } else {
            addressView.setText(address);
            ViewUtil.show(addressView);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the click target opens the map; clicks on other views go to the base class's
        // handling.
        if (v == getClickTargetView()) {
            openMap();
            return;
        }
        super.onClick(v);
    }

    /**
     * Hands the place to a map app as "geo:lat,lng?q=lat,lng(name)".
     */
    private void openMap() {
        LocationMessageItem item = getMessageItem();
        WwRichmessage.LocationMessage location = item == null ? null : item.getLocationMessage();
        if (location == null) {
            return;
        }
        // With latitude 23.1, longitude 113.3 and the name "City Tower", the link is
        // geo:23.1,113.3?q=23.1,113.3(City%20Tower). Uri.encode escapes spaces and brackets so the
        // name cannot break the label part.
        String point = location.latitude + "," + location.longitude;
        Uri uri = Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(String.valueOf(item.getContent())) + ")");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // When no installed app handles the link, startActivity would throw
        // ActivityNotFoundException, so the tap is only logged.
        if (intent.resolveActivity(getContext().getPackageManager()) == null) {
            Logger2.w(TAG, "openMap no map app", uri);
            return;
        }
        getContext().startActivity(intent);
    }

    /**
     * Forward, reply, favorite, add to bar and multi-select, then revoke or delete.
     */
    @Override
    protected void handleDebugLongClick() {
        super.handleDebugLongClick();

        final DialogUtil2.ActionSheetBuilder builder = new DialogUtil2.ActionSheetBuilder();
        builder.addItem(AppContext.getString(R.string.forward), this::forwardMessage);
        addReplyMenu(builder);
        if (isCanFavorite()) {
            builder.addItem(AppContext.getString(com.tencent.qmui.R.string.make_favorite), this::addToFavorites);
        }
        addAddToBarMenu(builder);
        builder.addItem(AppContext.getString(R.string.more_sel), () -> updateSelectionState(true));
        // Revoke and delete never both appear: delete is offered only when the message can no
        // longer be revoked.
        if (canRevoke()) {
            builder.addItem(AppContext.getString(R.string.revoke), this::doRevoke);
        } else {
            builder.addItem(AppContext.getString(com.tencent.R.string.delete), this::deleteMessage);
        }
        // The sheet reports the index of the item chosen, and the builder runs the action that was
        // added at that position.
        DialogUtil2.showActionSheet(getContext(), null, builder.getItems(), (dialog, which) -> builder.onChoice(which));
    }
}
