package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.foundation.logic.RedEnvelopesService;
import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;
import unnamed.Conversation2;
import unnamed.ConversationManager;
import unnamed.DialogUtil2;
import unnamed.Logger2;
import unnamed.RedEnvelopeDialogClickListener;
import unnamed.RedEnvelopeGrabCallback;
import unnamed.RedEnvelopeRefreshTask;
import unnamed.StringUtil;
import unnamed.ToastUtil;

/**
 * The base of the red envelope rows: the card shows the envelope's wishing words. A tap asks the
 * core for the envelope (RedEnvelopeGrabCallback), which opens the collector page when this user
 * can still open it, else the detail page. A long press offers delete.
 */
public abstract class MessageListRedEnvelopeBaseItemView extends MessageListCommonItemView<MessageItem> {

    private static final String TAG = "MessageListRedEnvelopeBaseItemView";

    private MessageListRandomRedEnvelopeIncomingView mCardView;
    /** A grab is on its way; further taps wait for its reply. */
    private boolean mGrabbing;

    public MessageListRedEnvelopeBaseItemView(Context context) {
        super(context);
    }

    public MessageListRedEnvelopeBaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setGrabbing(MessageListRedEnvelopeBaseItemView view, boolean grabbing) {
        view.mGrabbing = grabbing;
    }

    /** The server's text when there is one, else the generic failure. */
    public static void showGrabError(MessageListRedEnvelopeBaseItemView view, int errorCode, String errorMessage) {
        Logger2.w(TAG, "showGrabError", errorCode, errorMessage);
        if (StringUtil.isEmpty(errorMessage)) {
            ToastUtil.show(R.string.red_envelope_grab_fail);
        } else {
            ToastUtil.show(errorMessage);
        }
    }

    /**
     * The collector page (to open the envelope) only while it can still be had and this user has
     * not opened it: an exclusive one by its receivers; a random one by anyone but its sender in a
     * single chat (in a group the sender may open it too).
     */
    public static boolean shouldShowCollector(MessageListRedEnvelopeBaseItemView view, int hongbaoType, int subHongbaoType,
            int status, boolean hasReceived, boolean isSender, boolean isReceiver) {
        if (hasReceived || status != RedEnvelopesService.STATUS_OPEN) {
            return false;
        }
        if (hongbaoType == RedEnvelopesService.TYPE_EXCLUSIVE) {
            return isReceiver;
        }
        return !isSender || view.isGroupConversation();
    }

    @Override
    public void bindView() {
        super.bindView();
        // The card is the content layout's root (the stub gives it the content view's id).
        mCardView = (MessageListRandomRedEnvelopeIncomingView) getContentView();
    }

    @Override
    public void bindItem(Conversation2 convItem, MessageItem messageItem) {
        super.bindItem(convItem, messageItem);
        if (messageItem == null) {
            return;
        }
        mCardView.setRedEnvelopeItem(messageItem.getRedEnvelopeMsg(), new UserSceneType(mConversationId));
        mCardView.setRedEnvelopeMessageItemBubble(!isOutgoing());
    }

    @Override
    public void onClick(View v) {
        if (v == getClickTargetView()) {
            grab();
            return;
        }
        super.onClick(v);
    }

    /** Asks the core for the envelope; one request at a time. */
    private void grab() {
        MessageItem item = getMessageItem();
        if (mGrabbing || item == null || item.getRedEnvelopeMsg() == null) {
            return;
        }
        mGrabbing = true;
        String senderName = ConversationManager.getInstance().getSenderName(item.getSenderId(), mConversationId);
        Logger2.d(TAG, "grab", mConversationId, localMessageId);
        RedEnvelopesService.getService().grabHongBao(mConversationId, item.getLocalId(), item.getSenderId(), item.getRedEnvelopeMsg(),
                new RedEnvelopeGrabCallback(this, item, getListPosition(), senderName));
    }

    /** The row's position in its list, -1 outside one. */
    private int getListPosition() {
        return getParent() instanceof AdapterView ? ((AdapterView<?>) getParent()).getPositionForView(this) : -1;
    }

    /** Delete only: a red envelope is neither forwarded nor revoked. */
    @Override
    protected void handleDebugLongClick() {
        super.handleDebugLongClick();

        final DialogUtil2.ActionSheetBuilder builder = new DialogUtil2.ActionSheetBuilder();
        builder.addItem(AppContext.getString(com.tencent.R.string.delete), new RedEnvelopeRefreshTask(this));
        DialogUtil2.showActionSheet(getContext(), null, builder.getItems(), new RedEnvelopeDialogClickListener(this, builder));
    }
}
