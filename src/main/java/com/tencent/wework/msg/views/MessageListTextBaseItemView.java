/*
 * Shows a text message row and handles its gestures, menus and special links. On bind the
 * auto-link mask is applied and the content is set, with a styled title put in front of group
 * notices. Touches on the text go through a lazily built gesture detector that acts only on double
 * taps, which open a large-text screen. A long press on the text runs a sensitive-word check, and
 * the menu is built by buildMenu through the static buildMenuFor. A clicked intent span whose
 * message holds a single link of type 8 starts the face-check flow: a feature check, a face query,
 * and then either the add-face or the face-detail screen.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.tencent.mail.calendar.view.DatePickerViewGroup;
import com.tencent.mail.calendar.view.PopupFrame;
import com.tencent.wework.common.controller.CommonAppConvMenuActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.enterprise.attendance.controller.AttendanceFaceAddFragment;
import com.tencent.wework.enterprise.attendance.controller.AttendanceFaceDetailActivity;
import com.tencent.wework.msg.controller.ShowBigTextActivity;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.wework.msg.model.RichTextMessageItem;
import com.tencent.wework.multitalk.controller.meeting.create.AppointmentMeetingCreateActivity;
import com.tencent.weworklocal.foundation.logic.AttendanceService;
import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

import unnamed.ActionDispatcher;
import unnamed.JsApiListener;
import unnamed.DialogUtil2;
import unnamed.DialogUtil2.ActionSheetBuilder;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ThreadUtil2;
import unnamed.ViewUtil;
import unnamed.Logger2;
import unnamed.FeatureFlags;
import unnamed.AppContext;
import unnamed.AttendanceMessageUtil;
import unnamed.ConversationManager;
import unnamed.Conversation2;
import unnamed.FeatureSwitch;
import unnamed.FaceCheckResultCallback;
import unnamed.TextDeleteTask;
import unnamed.TextDebugInfoTask;
import unnamed.OpenMeetingTask;
import unnamed.SensitiveWordCallback;
import unnamed.CopyTask;
import unnamed.ForwardTask;
import unnamed.FavoriteTask;
import unnamed.ReminderTask;
import unnamed.MoreSelectTask;
import unnamed.CreateScheduleTask;
import unnamed.RevokeTask;
import unnamed.MessageIntentSpanListener;
import unnamed.CorpAccountHelper;
import unnamed.AccountUtil;

public abstract class MessageListTextBaseItemView extends MessageListCommonItemView
        implements GestureDetector.OnDoubleTapListener,
        GestureDetector.OnGestureListener,
        View.OnTouchListener,
        DatePickerViewGroup.OnDatePickListener, PopupFrame.OnPopupActionListener, JsApiListener, MessageIntentSpanListener {

    private static final String TAG = "MessageListTextBaseItemView";
    private static final String[] TOPICS = {
            "event_topic_message_item_operation",
    };

    /**
     * Created on the first touch in onTouch and reused after that.
     */
    protected GestureDetector gestureDetector = null;

    private MessageListItemFooterView footerView = null;
    private MessageItemTextView messageTextView = null;
    private View placeholderView = null;
    protected CharSequence defaultContent = "";
    /**
     * initData replaces this Rect before it first calls getMessageTextView, so when that call is
     * the first lookup the text view's padding is recorded in the new Rect.
     */
    private Rect textPadding = new Rect();

    public MessageListTextBaseItemView(Context context) {
        super(context);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        textPadding = new Rect();
        getMessageTextView().setOnMessageIntentSpanLisener(this);
    }

    /**
     * On the first call only, this finds the text view, routes its touches and long clicks to this
     * row, records its padding, and sets the scene type and max width. The scene type therefore
     * uses whatever mConversationId holds at that first call.
     */
    public final MessageItemTextView getMessageTextView() {
        if (messageTextView == null) {
            messageTextView = findViewById(R.id.message_content);
            messageTextView.setOnTouchListener(this);
            messageTextView.setOnLongClickListener(this);
            textPadding.left = messageTextView.getPaddingLeft();
            textPadding.top = messageTextView.getPaddingTop();
            textPadding.right = messageTextView.getPaddingRight();
            textPadding.bottom = messageTextView.getPaddingBottom();
            messageTextView.setUserSceneType(new UserSceneType(mConversationId));
            messageTextView.setMaxWidth(AppContext.getMessageMaxWidth());
        }
        return messageTextView;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The max width is read again so that a rotation or screen size change takes effect on the
        // text view.
        getMessageTextView().setMaxWidth(AppContext.getMessageMaxWidth());
    }

    @Override
    public View getClipView() {
        return getMessageTextView();
    }

    @Override
    public void bindItem(Conversation2 c, MessageItem item) {
        super.bindItem(c, item);
        addAutoLinkMask(item.getAutoLinkMask());
        updateContent(item);
    }

    /**
     * For a group notice the styled title is inserted at index 0, so it appears before the message
     * content in one spannable.
     */
    private void updateContent(MessageItem messageItem) {
        if (messageItem.isGroupNotice()) {
            SpannableStringBuilder builder = new SpannableStringBuilder(messageItem.getContent());
            builder.insert(0, StringUtil.styled(AppContext.getString(R.string.group_notice_message_title), R.style.group_notice_title));
            setContent(builder);
        } else {
            setContent(messageItem.getContent());
        }
    }

    public void setContent(CharSequence text) {
        // The text is set only when ViewUtil.isValid accepts the view; otherwise the call does
        // nothing.
        if (ViewUtil.isValid(getMessageTextView())) {
            getMessageTextView().setText(text);
        }
    }

    public void addAutoLinkMask(int mask) {
        if (ViewUtil.isValid(getMessageTextView())) {
            getMessageTextView().addAutoLinkMask(mask);
        }
    }

    /**
     * The checks run in order and the first match disables downloading: an attendance sender, the
     * app conversation with id 10041, or a notify message. Only when none match does the parent
     * decide.
     */
    @Override
    protected boolean isDownloadEnabled() {
        if (AttendanceMessageUtil.isAttendanceMessage(senderId)) {
            return false;
        }

        if (Conversation2.isAppConversation(conversationType, mConversationRemoteId, 10041L)) {
            return false;
        }

        MessageItem item = getMessageItem();
        if (item != null && item.isWeworkNotifyMessage()) {
            return false;
        }

        return super.isDownloadEnabled();
    }

    /**
     * The clipboard write here runs after the parent's doCopy. Rich text items copy the string of
     * their forward message, and other items copy the text currently shown.
     */
    @Override
    public void doCopy() {
        super.doCopy();
        MessageItem item = getMessageItem();
        if (item instanceof RichTextMessageItem) {
            RichTextMessageItem richTextMessageItem = (RichTextMessageItem) item;
            AppContext.copyToClipboard("message_text",
                    richTextMessageItem.getForwardMessage().toString());
        } else {
            AppContext.copyToClipboard("message_text",
                    messageTextView.getText().toString());
        }
    }

    /**
     * Returns after the parent's reply handling when no item is bound; otherwise passes the item's
     * extra content as a string to ActionDispatcher for this conversation.
     */
    @Override
    public void postReply() {
        super.postReply();

        if (getMessageItem() == null) {
            return;
        }

        ActionDispatcher.getInstance().addSingleFavoriteItemAsTextMessage(
                (Activity) getContext(),
                mConversationId,
                StringUtil.asString(getMessageItem().getExtraContent()));
    }

    /**
     * Both guards return before the parent runs, so with downloading disabled or no item bound
     * neither the parent's handling nor the sensitive-word check happens. The check's result is
     * delivered to a SensitiveWordCallback that holds this row.
     */
    @Override
    protected void handleDebugLongClick() {
        if (!isDownloadEnabled()) return;
        if (getMessageItem() == null) return;

        super.handleDebugLongClick();

        ConversationManager.getInstance().CheckMessageMatchSensitiveWords(getMessageItem().getMessageInfo(), new SensitiveWordCallback(this));
    }

    /**
     * Entries are added in a fixed order: copy, forward, reply, favorite, add to bar, reminder,
     * multi-select, create schedule, revoke, delete, then debug info. Each entry appears only when
     * its own condition holds. For content type 78 the menu stops after the copy entry, so it
     * holds at most one item.
     */
    private ActionSheetBuilder buildMenu(boolean isFavoriteInMessageMenu) {
        MessageItem messageItem = getMessageItem();

        final ActionSheetBuilder actionSheetBuilder = new ActionSheetBuilder();

        if (canCopyText()) {
            actionSheetBuilder.addItem(AppContext.getString(R.string.copy_item), new CopyTask(this));
        }
        if (getContentType2() == 78) {
            return actionSheetBuilder;
        }
        actionSheetBuilder.addItem(AppContext.getString(R.string.forward), new ForwardTask(this));

        addReplyMenu(actionSheetBuilder);

        // Passing true forces the favorite entry even when isCanFavorite() is false.
        if (isFavoriteInMessageMenu || isCanFavorite()) {
            actionSheetBuilder.addItem(AppContext.getString(com.tencent.qmui.R.string.make_favorite), new FavoriteTask(this));
        }

        addAddToBarMenu(actionSheetBuilder);

        if (canSetClock()) {
            // The same task is used either way; only the label changes, to the edit text when a
            // clock is already set.
            actionSheetBuilder.addItem(hasClock() ?
                            AppContext.getString(R.string.reminder_edit) :
                            AppContext.getString(R.string.reminder),
                    new ReminderTask(this));
        }

        actionSheetBuilder.addItem(AppContext.getString(R.string.more_sel), new MoreSelectTask(this));

        boolean isRichMessageItem = messageItem instanceof RichTextMessageItem;
        // Needs both a rich text item and feature switch 10085 turned on; the cast below relies on
        // the instanceof check.
        if (isRichMessageItem && FeatureSwitch.isEnabled(10085L)) {
            final RichTextMessageItem richTextMessageItem = (RichTextMessageItem) messageItem;
            actionSheetBuilder.addItem(AppContext.getString(R.string.voip_meeting_online_create_schedule), new CreateScheduleTask(this, richTextMessageItem));
        }

        if (canRevoke()) {
            actionSheetBuilder.addItem(AppContext.getString(R.string.revoke), new RevokeTask(this));
        }

        if (cannotRevoke()) {
            actionSheetBuilder.addItem(AppContext.getString(com.tencent.R.string.delete), new TextDeleteTask(this));
        }

        // Shown in debug builds, or whenever the showDebugInfo flag is set.
        if (AppContext.isDebug || FeatureFlags.showDebugInfo.get()) {
            actionSheetBuilder.addItem(AppContext.getString(R.string.debug_info), new TextDebugInfoTask(this));
        }

        return actionSheetBuilder;
    }

    /**
     * False when no item is bound or when copying is forbidden; true otherwise.
     */
    protected boolean canCopyText() {
        if (getMessageItem() == null) {
            return false;
        }
        if (isCopyForbidden()) {
            return false;
        }

        return true;
    }

    /**
     * Lets code outside the class reach the private buildMenu; openMeetingFor does the same for
     * openMeeting.
     */
    public static ActionSheetBuilder buildMenuFor(MessageListTextBaseItemView itemView, boolean isFavoriteInMessageMenu) {
        return itemView.buildMenu(isFavoriteInMessageMenu);
    }

    public static void openMeetingFor(MessageListTextBaseItemView itemView, RichTextMessageItem messageItem) {
        itemView.openMeeting(messageItem);
    }

    /**
     * Long-press detection is turned off in the detector so that long presses reach onLongClick
     * instead. The touch counts as consumed according to the detector's result, and of the
     * callbacks here only onDoubleTap returns true.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(getContext(), this);
            gestureDetector.setOnDoubleTapListener(this);
            gestureDetector.setIsLongpressEnabled(false);
        }
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        Logger2.d(TAG, "onDoubleTap");
        // Opens the large-text screen with the text currently shown and an id built from
        // localMessageId and subId.
        ShowBigTextActivity.start(getContext(),
                messageTextView.getText(),
                -1,
                new IMessageItemDefine.MessageID(localMessageId, subId));
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent ev1, MotionEvent ev2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent ev1, MotionEvent ev2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent ev) {
        return false;
    }

    /**
     * A long press on the message text runs handleDebugLongClick and counts as handled; presses on
     * other views go to the parent.
     */
    @Override
    public boolean onLongClick(View v) {
        boolean handled = false;
        switch (v.getId()) {
            case R.id.message_content:
                handleDebugLongClick();
                handled = true;
                break;
            default:
                break;
        }
        return handled || super.onLongClick(v);
    }

    @Override
    public void setExtraState(int receiptId, CharSequence receiptContent, boolean showCheckMark, boolean isCheckMarkSelected, CharSequence sendFailedMsg, int failedMsgType,
                              Message message,
                              boolean showReplyMark, boolean showTopMark, int topUserId, long topTime,
                              boolean showSourceNameMark, int unReadCount, boolean isright,
                              @MessageItem.FileState int fileState, boolean isGroupNotice, boolean hasReadReceipt) {
        super.setExtraState(receiptId, receiptContent, showCheckMark, isCheckMarkSelected, sendFailedMsg, failedMsgType, message, showReplyMark, showTopMark, topUserId, topTime, showSourceNameMark, unReadCount, isright, fileState, isGroupNotice, hasReadReceipt);
        // Runs after the parent has applied the shared state, and sets the clock mark from the
        // receipt id and content.
        setClockState(receiptId, receiptContent);
    }

    @Override
    public void onTPFEvent(String topic, int code, int param1, int param2, Object data) {
        super.onTPFEvent(topic, code, param1, param2, data);
        // Acts only on this topic with code 110, a String payload and a rich text item that has an
        // appointment. In that case OpenMeetingTask runs on the main thread 500 ms later.
        if (TextUtils.equals(topic, "event_topic_message_item_voice_appoint_mode_change")) {
            if (code == 110) {
                Logger.d(TAG, "onTPFEvent", "EVENT_CODE_ADD_SCHEDULE_OR_MEETING");
                if (data instanceof String && getMessageItem() != null && getMessageItem() instanceof RichTextMessageItem) {
                    if (((RichTextMessageItem) getMessageItem()).getMakeAppointment() != null) {
                        ThreadUtil2.runOnMainThread(new OpenMeetingTask(this), 500l);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.message_list_photo_image:
                if (Conversation2.isAppConversation(conversationType, mConversationRemoteId, 10041L)) {
                    CommonAppConvMenuActivity.start((Activity) view.getContext(), 10041L, 100);
                }
                break;
            default:
                break;
        }
    }

    private void openMeeting(@NonNull RichTextMessageItem messageItem) {
        // Any Throwable is logged as a warning and no screen opens, for example a
        // NullPointerException when getMakeAppointment() returns null.
        try {
            long[] vids = messageItem.getAcceptVid();
            for (int i = 0, length = vids.length; i < length; i++) {
                Logger.d("jdoe", "vid:" + vids[i]);
            }
            Logger.d("jdoe", "startTime:" + messageItem.getAppointTime() + ",appointId:" + StringUtil.fromBytes(messageItem.getMakeAppointment().appointId));

            AppContext.startActivity(AppointmentMeetingCreateActivity.Companion.createIntent(getActivity(),
                    StringUtil.fromBytes(messageItem.getMakeAppointment().appointId),
                    messageItem.getAppointTime(),
                    mConversationId,
                    messageItem.getAcceptVid())
            );
        } catch (Throwable throwable) {
            Logger.w(TAG, "handleOpenMetting", throwable.getMessage());
        }
    }

    @Override
    public boolean handleMessageIntentSpanClicked(Intent intent, String intentAction) {
        try {
            // Any Throwable, including one from a missing message item, falls through to return
            // false.
            WwRichmessage.ExtraMessageLink link = MessageItem.parseAsExtraMessageLink(getMessageItem().getOriginalMessage());
            if (link == null || link.items == null) {
                return false;
            }
            // Only a link list with exactly one item can start the face check; two or more items
            // give false.
            if (link.items.length != 1) {
                return false;
            }

            if (link.items[0].linkType == 8) {
                startFaceCheck();
                return true;
            }
        } catch (Throwable e) {

        }

        return false;
    }

    private void startFaceCheck() {
        // Both the face feature and the current corp's bOpenFace must be on; otherwise an alert
        // explains the feature is closed. The query covers only the current user's vid, and its
        // result goes to onFaceQueryResult.
        if (AppContext.faceFeature.isEnabled() && CorpAccountHelper.getCurrentCorpInfo().bOpenFace) {
            AttendanceService.getService().getUserFace(new long[]{AccountUtil.getVid()}, AccountUtil.getCorpId(), true, this::onFaceQueryResult);
        } else {
            DialogUtil2.showAlert(getActivity(), "", AppContext.getString(R.string.attendance_face_close_tips), AppContext.getString(com.tencent.qmui.R.string.common_ok), null);
        }
    }

    private void onFaceQueryResult(int errCode, String errMsg) {
        // A nonzero code is logged and ends the flow without showing any screen.
        if (errCode != 0) {
            Logger.w(TAG, "onFaceQueryResult", "errCode:" + errCode + ",errMsg:" + errMsg);
            return;
        }
        String faceUrl = null;
        try {
            // The URL is taken from the first comma-separated part, after its first colon:
            // "a:b:c,d" gives "b". Any parse failure, such as a missing colon or a null errMsg,
            // leaves faceUrl null.
            faceUrl = errMsg.split(",")[0].split(":")[1];
        } catch (Exception e) {
        }

        // No URL opens the add-face fragment, but only when the host is a FragmentActivity; a URL
        // opens the detail screen with it.
        if (StringUtil.isEmpty(faceUrl)) {
            Activity activity = getActivity();
            if (activity instanceof FragmentActivity) {
                AttendanceFaceAddFragment.Companion.show(((FragmentActivity) activity), AccountUtil.getVid(), AccountUtil.getCorpId(), true, new FaceCheckResultCallback(this));
            }
        } else {
            AttendanceFaceDetailActivity.Companion.start(getActivity(), AccountUtil.getVid(), faceUrl);
        }
    }
}
