/*
 * Base chat-list row that adds receipt, send-state and reminder ("clock") handling on top of
 * MessageListBaseItemView. setExtraState caches the receipt fields and passes incoming rows to
 * setIncomingExtraState. setStatus sends outgoing rows to updateSendState, which picks between a
 * delayed sending indicator, a failed state and the receipt indicator. A handler message (what
 * 102) posted 600 ms after a send starts shows the sending state, and any later state cancels it.
 * Taps are routed by direction: outgoing rows go to receipt handling and incoming rows to resend.
 * Reminder choices from the menu, popup and date picker all end in setRemindAt, which asks
 * MessageManager to create the alert.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;

import com.tencent.mail.calendar.view.DatePickerViewGroup;
import com.tencent.mail.calendar.view.PopupFrame;
import com.tencent.wework.common.utils.WwNetworkUtils;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.MessageCommonStateView;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.foundation.callback.ICancelMessageAlertCallback;
import com.tencent.weworklocal.foundation.callback.IRevokeMessageCallback;
import com.tencent.weworklocal.foundation.model.Message;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.JsApiListener;
import unnamed.RemindPopupHelper;
import unnamed.DialogItem;
import unnamed.ConfigFactory;
import unnamed.DialogUtil2;
import unnamed.ViewUtil;
import unnamed.Logger2;
import unnamed.AppContext;
import unnamed.ConversationManager;
import unnamed.Conversation2;
import unnamed.MessageManager;
import unnamed.RevokeMessageCallback;
import unnamed.ReceiptEntryTipListener;
import unnamed.AddReceiptCallback;
import unnamed.ResendListener;
import unnamed.ReminderTimeHelper;
import unnamed.CorpAccountHelper;

public abstract class MessageListCommonItemView<T extends MessageItem> extends MessageListBaseItemView<T> implements DatePickerViewGroup.OnDatePickListener, PopupFrame.OnPopupActionListener, JsApiListener {

    /**
     * Log tag passed to every Logger2 call in this class.
     */
    public static String TAG = "MessageListCommonItemView";

    /**
     * Receipt text from setExtraState, reset to empty when there is no receipt info; in
     * updateSendState a non-empty tip selects the read-count branch over the receipt-entry branch.
     */
    protected CharSequence mReceiptTip = "";

    private MessageListItemReceiptStateView mReceiptStateView; // 回执状态指示
    private MessageListItemFooterView mFooterView;             // 显示提醒
    /**
     * True only when receipt info is present and hadTranspond is false; gates showState in
     * updateSendState.
     */
    private boolean mReceiptEnabled;                           // 是否支持回执功能
    /**
     * Copied from receiptSended; markReceiptSent reads it but never changes it.
     */
    private boolean mReceiptSent;
    /**
     * 0 means no receipt entry; updateSendState only shows the entry for type 1.
     */
    private int mReceiptEntryType = 0;
    /**
     * When the receipt was already sent, updateSendState sets the indicator's activated state to
     * the negation of this flag.
     */
    private boolean mReceiptNeedsTip;
    private int mReceiptCount;
    /**
     * 0 means no clock, and 1 is the private mode tested by isPrivate.
     */
    private int mClockMode = 0;

    /**
     * Created only by the single-argument constructor, and only when the context is an Activity;
     * showRemindPopup does nothing while it is null.
     */
    private RemindPopupHelper remindHelper = null;

    /**
     * Static wrappers that let code outside this class reach the private sendReceiptAck and
     * revokeWithCallback on a given row.
     */
    public static void requestReceiptAck(MessageListCommonItemView view, Message message) {
        view.sendReceiptAck(message);
    }

    public static void revokeMessage(MessageListCommonItemView view, Message message, IRevokeMessageCallback callback) {
        view.revokeWithCallback(message, callback);
    }

    /**
     * Passes this row for both listener arguments, since the class implements the popup-action and
     * date-pick interfaces.
     */
    public MessageListCommonItemView(Context context) {
        super(context);

        if (getContext() instanceof Activity) {
            remindHelper = new RemindPopupHelper((Activity) getContext(), this, this);
        }
    }

    /**
     * Leaves remindHelper null, so reminder popups never open for rows built through this
     * constructor.
     */
    public MessageListCommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected final boolean hasReceiptEntry() {
        return getReceiptEntryType() != 0;
    }

    protected final int getReceiptEntryType() {
        return mReceiptEntryType;
    }

    /**
     * Inflates the stub only when create is true, so with false this returns null until something
     * has inflated it. Each call with create true on a visible outgoing row reapplies the
     * right-side layout.
     */
    protected final MessageListItemReceiptStateView getReceiptStateView(boolean create) {
        if (mReceiptStateView == null && create) {
            mReceiptStateView = (MessageListItemReceiptStateView) ViewUtil.inflateStub(this, R.id.vs_message_item_receipt_status, R.id.message_item_receipt_status);
        }

        if (create && ViewUtil.isVisible(mReceiptStateView) && isOutgoing()) {
            mReceiptStateView.setRightLayout();
        }

        return mReceiptStateView;
    }

    /**
     * The first call with create true inflates the stub, and every such call also shows the
     * footer; with false it returns the current view, possibly null, and leaves visibility
     * unchanged.
     */
    protected final MessageListItemFooterView getFooterView(boolean create) {
        if (mFooterView == null && create) {
            mFooterView = (MessageListItemFooterView) ((ViewStub) findViewById(R.id.vs_message_list_item_footer_view)).inflate();
        }

        if (create) {
            ViewUtil.show(mFooterView);
        }
        return mFooterView;
    }

    protected final boolean isCrossNetworkLimited() {
        return MessageItem.isCrossNetworkLimited(getMessageItem());
    }

    // 设置额外的状态信息
    @Override
    public void setExtraState(int sentState, CharSequence remaining, boolean hasReceiptInfo, boolean hasReceiptResultSend, CharSequence receiptInfo, int receiptState, Message message, boolean isLastReceipt, boolean hasToRead, int receiptEntryType, long timestamp, boolean hasClock, int saeeReceiptCount, boolean needsTip, @MessageItem.FileState int fileState, boolean hadTranspond, boolean receiptSended) {
        // For incoming rows, setIncomingExtraState calls the base setExtraState a second time with
        // the same arguments.
        super.setExtraState(sentState, remaining, hasReceiptInfo, hasReceiptResultSend, receiptInfo, receiptState, message, isLastReceipt, hasToRead, receiptEntryType, timestamp, hasClock, saeeReceiptCount, needsTip, fileState, hadTranspond, receiptSended);

        mReceiptEnabled = hasReceiptInfo && !hadTranspond;
        mReceiptSent = receiptSended;

        // Without receipt info every cached receipt field is cleared, so a reused row does not
        // keep the previous message's values.
        if (hasReceiptInfo) {
            mReceiptEntryType = receiptEntryType;
            mReceiptTip = receiptInfo;
            mReceiptCount = saeeReceiptCount;
            mReceiptNeedsTip = needsTip;
        } else {
            mReceiptEntryType = 0;
            mReceiptTip = "";
            mReceiptCount = 0;
            mReceiptNeedsTip = false;
        }

        // Outgoing rows get their receipt display from setStatus and updateSendState instead.
        if (!isOutgoing()) {
            setIncomingExtraState(sentState, remaining, hasReceiptInfo, hasReceiptResultSend, receiptInfo, receiptState, message, isLastReceipt, hasToRead, receiptEntryType, timestamp, hasClock, saeeReceiptCount, needsTip, fileState, hadTranspond, receiptSended);
        }
    }

    /**
     * A nonzero mode shows the footer with the remaining-time text, and canSetClock picks the
     * mutable icon with blue text or the immutable icon with gray text. The footer's click
     * listener leads to onClick, which opens the reminder popup.
     */
    protected final void setClockState(int clockMode, CharSequence remaining) {
        mClockMode = clockMode;

        if (hasClock()) {
            ViewUtil.setVisible(getFooterView(true), true);
            getFooterView(true).setSecondIconResId(canSetClock() ? R.drawable.message_list_item_clock_mutable : R.drawable.message_list_item_clock_immutable);
            if (canSetClock()) {
                getFooterView(true).setBlueText();
            } else {
                getFooterView(true).setGrayText();
            }
            getFooterView(true).setDescText(remaining);
            getFooterView(true).setOnClickListener(this);
            AppContext.getEventCenter().subscribe(this, TOPICS);
        } else {
            ViewUtil.setVisible(getFooterView(false), false);
        }

        AppContext.getEventCenter().subscribe(this, TOPICS);
    }

    protected final boolean hasClock() {
        return mClockMode != 0;
    }

    protected final boolean isPrivate() {
        return 1 == mClockMode;
    }

    /**
     * Always false for SaaS messages. Otherwise it needs a text message with a server id above 0,
     * and either no clock yet, a private clock, or an outgoing row. Example: an incoming text with
     * remote id 5 and clock mode 2 has a clock that is neither private nor outgoing, so the result
     * is false and the footer turns gray.
     */
    protected final boolean canSetClock() {
        Message message = getMessage();
        if (message != null && getMessage().isSaasMessage()) {
            return false;
        }

        T messageItem = getMessageItem();
        return (messageItem != null ? messageItem.isTextMessage() && messageItem.getRemoteId() > 0L : false)
                && (!hasClock() || (isPrivate() || isOutgoing()));
    }

    /**
     * Ignores both arguments; it only re-subscribes to the item-operation topic and restarts the
     * highlight for the reused row.
     */
    @Override
    public void recycleItem(Conversation2 item, MessageItem conv) {
        AppContext.getEventCenter().subscribe(this, MessageListCommonItemView.TOPICS);
        startHighlight();
    }

    protected boolean shouldHideSendState() {
        // 子类重写以隐藏发送中状态
        return false;
    }

    /**
     * Incoming rows get only the base status update.
     */
    @Override
    public void setStatus(int sentState) {
        super.setStatus(sentState);
        if (isOutgoing()) {
            updateSendState(sentState);
        }
    }

    @Override
    protected boolean onUnhandledClick(View view) {
        // The click goes to the base handler only when the direction-specific handler does not
        // consume it.
        return (isOutgoing() ? onReceiptClick(view) : onResendClick(view)) || super.onUnhandledClick(view);
    }

    protected void onStateClick() {
        handleStateViewClick();
    }

    /** A tap on the failed state: the checks, then the resend/delete sheet (see checkSensitiveWords). */
    private void handleStateViewClick() {
        checkSensitiveWords();
    }

    protected boolean shouldShowIncomingReceipt() {
        // 子类重写以总显示收到消息的回执状态
        return false;
    }

    /**
     * Delays the sending indicator by 600 ms. Example: a send that finishes after 300 ms reaches
     * setSendingState(false) first, which removes message 102, so the indicator never appears.
     */
    private void scheduleSendingState() {
        mHandler.sendEmptyMessageDelayed(102, 600L);
    }

    /**
     * Called with true only from handleMessage when the delay ends; false cancels a pending delay
     * and does not hide anything.
     */
    private void setSendingState(boolean scheduled) {
        if (scheduled) {
            ViewUtil.hide(getReceiptStateView(false));
            getStateView(true).setState(MessageCommonStateView.CommonState.COMMON_STATE_SENDING);
        } else {
            mHandler.removeMessages(102);
        }
    }

    /**
     * On outgoing rows, tapping the receipt view starts the add-receipt entry when one exists, and
     * otherwise opens the detail for mRemoteId. Footer taps return false so the caller can handle
     * them.
     */
    private boolean onReceiptClick(View view) {
        switch (view.getId()) {
            case R.id.message_item_receipt_status:
                if (hasReceiptEntry()) {
                    showReceiptEntry();
                } else {
                    openReceiptDetail(mRemoteId);
                }
                return true;
            case R.id.message_list_item_state_view:
                onStateClick();
                return true;
            case R.id.message_list_item_footer_view:
                return false;
            default:
                return false;
        }
    }

    /**
     * On incoming rows the receipt view only becomes clickable in the failed-ack state that
     * setIncomingExtraState sets, so a tap here offers a resend.
     */
    private boolean onResendClick(View view) {
        switch (view.getId()) {
            case R.id.message_item_receipt_status:
                showResendDialog();
                return true;
            case R.id.message_list_item_state_view:
                onStateClick();
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean handleMessage(android.os.Message msg) {
        // Only the delayed sending message (102) is acted on.
        switch (msg.what) {
            case 102:
                setSendingState(true);
                break;
        }

        return false;
    }

    private void revokeWithCallback(Message message, final IRevokeMessageCallback callback) {
        // Wraps the caller's callback in RevokeMessageCallback together with this row.
        MessageManager.getInstance().revokeMessage(message, new RevokeMessageCallback(this, callback));
    }

    private void showReceiptEntry() {
        // Read from preferences: while the count is below 1 an explanatory dialog is shown, and
        // ReceiptEntryTipListener receives the current count.
        int showCount = ConfigFactory.getInstance().getPreferences().getInt("key_message_add_receiption_entry_tips_show_count", 0);
        if (showCount < 1) {
            DialogUtil2.showDialog(getContext(), null, AppContext.getString(R.string.message_list_receiption_entry_tips),
                    AppContext.getString(com.tencent.qmui.R.string.common_ok), AppContext.getString(com.tencent.qmui.R.string.common_cancel),
                    new ReceiptEntryTipListener(this, showCount));
        } else {
            T item = getMessageItem();

            showProgress(AppContext.getString(R.string.message_list_adding_receiption));

            if (WwNetworkUtils.isNetworkConnected()) {
                // The statistic is reported only when the network is connected; the revoke below
                // runs either way.
                StatisticsUtil.report(78502585, "icon_reply_message");
            }

            // The add-receipt flow starts by revoking the original message, and AddReceiptCallback
            // receives the result.
            revokeWithCallback(item.getOriginalMessage(), new AddReceiptCallback(this));
        }
    }

    private void showResendDialog() {
        // An expired message gets an OK-only notice; otherwise the resend dialog hands the choice
        // to ResendListener.
        if (getMessageItem().isExpired()) {
            DialogUtil2.showDialog(getContext(), null, AppContext.getString(R.string.message_list_message_expired),
                    AppContext.getString(com.tencent.qmui.R.string.common_ok), null);
        } else {
            DialogUtil2.showDialog(getContext(), null, AppContext.getString(R.string.message_list_item_receiption_send_failed),
                    AppContext.getString(R.string.resend), AppContext.getString(com.tencent.qmui.R.string.common_cancel),
                    new ResendListener(this));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The highlight is restarted on every layout pass.
        startHighlight();
    }

    private void sendReceiptAck(Message message) {
        // With no message given, the item is looked up by conversation, local id and subId; if the
        // lookup finds nothing, a warning is logged and no ack is sent.
        if (message == null) {
            MessageItem item = MessageManager.getInstance().getMessageItem(mConversationId, localMessageId, subId);
            if (item == null) {
                Logger2.w(TAG, "sendReceiptionAck", "Argument is null");
                return;
            }
            message = item.getOriginalMessage();
        }

        MessageManager.getInstance().sendReceipt(message);
    }

    private boolean isReceiptSent() {
        return mReceiptSent;
    }

    private void markReceiptSent() {
        // Updates the indicator only when the cached flag says the receipt is not yet sent; the
        // flag itself is left unchanged.
        if (!isReceiptSent() && getReceiptStateView(true) != null) {
            getReceiptStateView(true).setReceiptSent(true);
        }
    }

    /**
     * receiptState picks the branch. A value of 3, or 0 together with hasReceiptResultSend,
     * disables the view; 1 marks it sent; 2 shows a clickable failed state unless this is the last
     * receipt or it was already sent, in which case it marks it and acks. Example: state 2,
     * isLastReceipt false, not yet sent gives a failed view whose tap opens the resend dialog.
     */
    protected void setIncomingExtraState(int sentState, CharSequence remaining, boolean hasReceiptInfo, boolean hasReceiptResultSend, CharSequence receiptInfo, int receiptState, Message message, boolean isLastReceipt, boolean hasToRead, int receiptEntryType, long timestamp, boolean hasClock, int saeeReceiptCount, boolean needsTip, @MessageItem.FileState int fileState, boolean hadTranspond, boolean receiptSended) {
        super.setExtraState(sentState, remaining, hasReceiptInfo, hasReceiptResultSend, receiptInfo, receiptState, message, isLastReceipt, hasToRead, receiptEntryType, timestamp, hasClock, saeeReceiptCount, needsTip, fileState, hadTranspond, receiptSended);

        if (getReceiptStateView(true) == null) {
            return;
        }

        if (hasReceiptInfo) {
            boolean hasToReadAck = isReceiptSent();
            // Visible only for messages that were not forwarded and not yet acked, and when a
            // subclass forces it or the corp account is neither restricted nor has the notice flag
            // set.
            boolean showState = !hadTranspond && !receiptSended
                    && (shouldShowIncomingReceipt() || (!CorpAccountHelper.isCorpRestricted() && !CorpAccountHelper.isNoticeFlagSet(noticeFlag)));

            // Clears the listener and re-enables the view before the branches, so a reused view
            // starts from a known state.
            getReceiptStateView(true).setOnClickListener(null);
            getReceiptStateView(true).setEnabled(true);

            // Because this test comes first, state 0 with hasReceiptResultSend ends here and never
            // reaches the later state-0 branch.
            if ((hasReceiptResultSend && receiptState == 0) || (3 == receiptState)) {
                if (!TextUtils.isEmpty(receiptInfo)) {
                    getReceiptStateView(showState).setNewStateTip(null);
                }
                getReceiptStateView(true).setEnabled(false);
            } else if (1 == receiptState) {
                markReceiptSent();
            } else if (2 == receiptState) {
                Logger2.d(TAG, "setExtraState", "ackState", receiptState);
                if (!isLastReceipt && !hasToReadAck) {
                    if (!hasToReadAck) {
                        getReceiptStateView(true).setFailedState(true);
                        getReceiptStateView(true).setOnClickListener(this);
                    }
                } else {
                    markReceiptSent();
                    sendReceiptAck(message);
                }
            } else if (receiptState == 0) {
                if (isLastReceipt || hasToReadAck) {
                    markReceiptSent();
                    sendReceiptAck(message);
                }
            } else if (hasReceiptResultSend && showState && !TextUtils.isEmpty(receiptInfo)) {
                getReceiptStateView(true).setNewStateTip(null);
            }

            // Final visibility comes from showState, whichever branch ran.
            ViewUtil.setVisible(getReceiptStateView(showState), showState);
        } else {
            ViewUtil.hide(getReceiptStateView(false));
        }
    }

    protected void updateSendState(int sentState) {
        // setStatus has already called the base setStatus, so on that path it runs twice.
        super.setStatus(sentState);

        T item = getMessageItem();

        if (item == null) {
            return;
        }

        // State 1 is sending, 3 is failed, and every other value shows receipt information.
        switch (sentState) {
            case 1:
                ViewUtil.hide(getReceiptStateView(false));

                if (shouldHideSendState()) {
                    ViewUtil.hide(getStateView(false));
                    return;
                }

                // A leftover state such as a failed icon is hidden before the delayed sending
                // indicator is scheduled.
                if (ViewUtil.isVisible(getStateView(false)) && getStateView(false).getState() != MessageCommonStateView.CommonState.COMMON_STATE_SENDING) {
                    ViewUtil.hide(getStateView(false));
                }
                scheduleSendingState();
                break;
            case 3:
                setSendingState(false);
                ViewUtil.hide(getReceiptStateView(false));

                // 出现了错误
                if (ViewUtil.setVisible(getStateView(true), true)) {
                    getStateView(true).setOnClickListener(this);
                    getStateView(true).setState(MessageCommonStateView.CommonState.COMMON_STATE_SEND_FAILED);
                }

                break;
            default:
                setSendingState(false);
                ViewUtil.hide(getStateView(false));

                // The read indicator is used only when a receipt tip exists and no sending
                // indicator is still pending.
                if (!TextUtils.isEmpty(mReceiptTip) && !mHandler.hasMessages(102)) {
                    boolean hasToReadAck = isReceiptSent();

                    // Shown when receipts are enabled and the receipt was sent, the conversation
                    // is isLocationSingle, or the corp is unrestricted with the notice flag unset.
                    boolean showState = mReceiptEnabled &&
                            (hasToReadAck ||
                                    (isLocationSingle()) ||
                                    (!CorpAccountHelper.isCorpRestricted() && !CorpAccountHelper.isNoticeFlagSet(noticeFlag)));

                    if (ViewUtil.setVisible(getReceiptStateView(showState), showState)) {
                        if (hasToReadAck) {
                            ViewUtil.setActivatedState(getReceiptStateView(showState), !mReceiptNeedsTip);
                        } else {
                            ViewUtil.setActivatedState(getReceiptStateView(showState), true);
                        }

                        // All read clears the tip, all unread shows 0, and otherwise the read
                        // count is shown.
                        if (item.isReceiptAllRead()) {
                            getReceiptStateView(true).setNewStateTip(null);
                        } else if (item.isReceiptAllUnRead()) {
                            getReceiptStateView(true).setNewStateTip(0);
                        } else {
                            getReceiptStateView(true).setNewStateTip(item.getSentReceiptionReadCount()); // 已读人数
                        }

                        getReceiptStateView(showState).setOnClickListener(this);
                    }
                } else if (hasReceiptEntry()) {
                    if (getReceiptStateView(true) == null) {
                        return;
                    }

                    boolean needsTip = false;
                    // Only entry type 1 shows the entry, makes it clickable and reports it through
                    // onReceiptEntryShown; other nonzero types change nothing visible.
                    if (getReceiptEntryType() == 1) {
                        getReceiptStateView(true).setEntry(false);
                        needsTip = true;
                    }

                    if (needsTip) {
                        getReceiptStateView(true).setOnClickListener(this);
                        MessageManager.getInstance().onReceiptEntryShown(mRemoteId);
                    }
                } else {
                    ViewUtil.hide(getReceiptStateView(false));
                }

                break;
        }
    }

    /**
     * Long press is turned off on this detector, and double taps go to the separate listener.
     */
    public static GestureDetector createGestureDetector(Context context, GestureDetector.OnGestureListener listener, GestureDetector.OnDoubleTapListener doubleTapListener) {
        GestureDetector detector = new GestureDetector(context, listener);
        detector.setOnDoubleTapListener(doubleTapListener);
        detector.setIsLongpressEnabled(false);
        return detector;
    }

    private static final String[] TOPICS = new String[]{
            "event_topic_message_item_operation",
    };

    @CallSuper
    @Override
    public void onTPFEvent(String topic, final int key, final int param1, final int param2, final Object data) {
        if (TextUtils.equals(topic, "event_topic_message_item_operation")) {
            // Only events whose param2 matches this row's context hashCode apply. Key 104 restarts
            // the highlight when the MessageID's remote id equals mRemoteId and canReply holds.
            if (getContext().hashCode() != param2) {
                return;
            }
            if (key == 104 && data instanceof IMessageItemDefine.MessageID && canReply()
                    && ((IMessageItemDefine.MessageID) data).getRemoteId() == mRemoteId) {
                startHighlight();
            }
        }
    }

    /**
     * Action 0 cancels the alert for the item, if found, and dismisses the popup; action 2 opens
     * the time picker only when the item exists; other actions are ignored.
     */
    @Override
    public void onPopupAction(int action) {
        //响应提醒的action
        MessageItem item = MessageManager.getInstance().getMessageItem(mConversationId, localMessageId, subId);
        switch (action) {
            case 0:
                if (item != null) {
                    MessageManager.getInstance().cancelMessageAlert(item.getOriginalMessage(), (ICancelMessageAlertCallback) null);
                }
                remindHelper.dismiss();
                break;
            case 2:
                if (item != null) {
                    remindHelper.showTimePicker();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Intermediate date and time changes are ignored; only a confirmed pick sets a reminder.
     */
    @Override
    public void onDateChanged(int year, int month, int day, Calendar calendar) {

    }

    @Override
    public void onTimeChanged(int hour, int minute, Calendar calendar) {

    }

    @Override
    public void onPickConfirm(Calendar calendar) {
        //选择日期成功
        long timeInMillis = calendar.getTimeInMillis();
        long now = System.currentTimeMillis();
        // Times not strictly in the future are rejected. Example: if now is 1000 ms and the pick
        // is 1000 ms, the pick is logged and no reminder is set.
        if (timeInMillis <= now) {
            Logger2.w(TAG, "onPickConfirm 不能选择现在和已过去的时间 timeInMillis: " + timeInMillis, " currentTimeMillis1: " + now);
            return;
        }
        setRemindAt(calendar.getTimeInMillis());
    }

    @Override
    public void onPickCancel(Calendar calendar) {

    }

    /**
     * Resolves the current item and its conversation; if either is missing, no alert is created.
     * The creation result only goes to onRemindCreated, which logs it.
     */
    private void setRemindAt(long time) {
        MessageItem item0 = MessageManager.getInstance().getMessageItem(mConversationId, localMessageId, subId);
        if (item0 == null) {
            return;
        }

        MessageItem item = MessageManager.getInstance().getMessageItem(mConversationId, localMessageId, subId);
        if (item != null) {
            Conversation2 conv = ConversationManager.getInstance().getConversation(item.getConversationId());
            if (conv == null) {
                return;
            }
            MessageManager.getInstance().createMessageAlert(conv.getInfo(), item.getOriginalMessage(), time, item.getRichMessage(), i -> onRemindCreated(i));
        }
    }

    private static void onRemindCreated(int result) {
        Logger2.d(TAG, "onCreateRemind", result);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // A footer tap opens the expanded popup only when a clock exists and may be edited.
        if (v.getId() == R.id.message_list_item_footer_view && hasClock() && canSetClock()) {
            showRemindPopup(true);
        }
    }

    /**
     * A message that already has a clock goes straight to the expanded popup; otherwise the
     * statistic is reported and a four-option menu is shown, with ids 1 to 4.
     */
    public final void showRemindMenu() {
        final List<DialogItem> menuItems = new ArrayList<>();
        menuItems.add(new DialogItem(AppContext.getString(R.string.remind_shortcut_option_later), 1));
        menuItems.add(new DialogItem(AppContext.getString(R.string.remind_shortcut_option_tomorrow_am), 2));
        menuItems.add(new DialogItem(AppContext.getString(R.string.remind_shortcut_option_tomorrow_pm), 3));
        menuItems.add(new DialogItem(AppContext.getString(R.string.remind_shortcut_option_time_pick), 4));
        if (hasClock()) {
            showRemindPopup(true);
        } else {
            StatisticsUtil.reportValue(78502618, "remind_right_mouse", 1);
            DialogUtil2.showMenu(getContext(), null, menuItems, (item) -> {
                onRemindOptionSelected(item);
            });
        }
    }

    private void onRemindOptionSelected(DialogItem item) {
        // Ids 1 to 3 pass the same id to ReminderTimeHelper for a preset time, which skips the
        // future check in onPickConfirm; id 4 opens the popup without expanding it.
        switch (item.itemId) {
            case 1:
                setRemindAt(ReminderTimeHelper.getInstance().getRemindTime(1));
                break;
            case 2:
                setRemindAt(ReminderTimeHelper.getInstance().getRemindTime(2));
                break;
            case 3:
                setRemindAt(ReminderTimeHelper.getInstance().getRemindTime(3));
                break;
            case 4:
                showRemindPopup(false);
                break;
            default:
                break;
        }
    }

    private void showRemindPopup(boolean expandImmediate) {
        if (remindHelper != null) {
            remindHelper.show(expandImmediate);
        }
    }
}
