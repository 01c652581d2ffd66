/*
 * Base item view for quoted text messages. It wires a gesture detector, touch forwarding and
 * long-click handling onto the message text view. bindView finds the text view and attaches the
 * detector; initView adds the listeners. bindItem passes each message's content through a
 * MessageTextUpdater and hides the text for empty replies. Double tap opens the preview text in a
 * large view, and copy puts the full content on the clipboard. Subclasses supply the layout.
 */
package com.tencent.wework.msg.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.wework.msg.model.MessageItem;
import com.tencent.wework.msg.model.QuoteTextMessageItem;
import com.tencent.wework.statistics.SS;
import com.tencent.weworklocal.foundation.model.Message;
import com.zwfw.YueZhengYi.R;

import unnamed.JsApiListener;
import unnamed.ViewUtil;
import unnamed.AppContext;
import unnamed.Conversation2;
import unnamed.MessageTextUpdater;
import unnamed.QuoteMessageTextCallback;
import unnamed.MessageTextTouchListener;

public abstract class MessageListQuoteMessageBaseItemView extends MessageListCommonQuoteMessageBaseItemView<QuoteTextMessageItem> implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener, View.OnTouchListener, JsApiListener {
    //TextView
    protected MessageItemTextView messageTextView;

    //GestureDetector
    private GestureDetector mGestureDetector;

    //ContentWrapView
    protected View contentWrapView;

    /**
     * Created on the first call to getTranslateHelper and then reused for every bound item.
     */
    private MessageTextUpdater translateHelper;

    private MessageListItemFooterView footerView = null;

    /**
     * Static accessor to the private detector for code outside this class.
     */
    public static GestureDetector getGestureDetector(MessageListQuoteMessageBaseItemView view) {
        return view.mGestureDetector;
    }

    public MessageListQuoteMessageBaseItemView(Context context) {
        super(context);
    }

    public MessageListQuoteMessageBaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageItemTextView getMessageTextView() {
        // The first call looks up R.id.message_content, which the layout must contain, and
        // attaches the detector. Later calls return the cached view.
        if (this.messageTextView == null) {
            this.messageTextView = ((MessageItemTextView) super.findViewById(R.id.message_content));
            this.messageTextView.setGestureDetector(createGestureDetector());
        }
        return this.messageTextView;
    }

    public MessageTextUpdater getTranslateHelper() {
        if (translateHelper == null) {
            translateHelper = new MessageTextUpdater(new QuoteMessageTextCallback(this));
        }
        return translateHelper;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Builds the detector before bindView, so getMessageTextView can attach it.
        // createGestureDetector only builds it once.
        createGestureDetector();
    }

    private GestureDetector createGestureDetector() {
        if (mGestureDetector == null) {
            // This view is passed for both listener arguments.
            mGestureDetector = MessageListCommonItemView.createGestureDetector(getContext(), this, this);
        }
        return mGestureDetector;
    }

    @Override
    public void bindView() {
        super.bindView();

        messageTextView = getMessageTextView();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        super.initView();
        // Relies on bindView having already assigned messageTextView.
        this.messageTextView.setOnLongClickListener(this);
        getContentView().setOnLongClickListener(this);
        // Touches on the content view go to onTouch, which hands them to the text view.
        getContentView().setOnTouchListener(this);
        getMessageTextView().setOnTouchListener(new MessageTextTouchListener(this));
    }

    @Override
    protected boolean shouldShowAppSource() {
        return super.shouldShowAppSource();
    }

    @Override
    public void bindItem(Conversation2 conversation, MessageItem item) {
        super.bindItem(conversation, item);
        // For a null item only the base binding runs, and the text view's visibility is left
        // unchanged.
        if (item != null) {
            getTranslateHelper().setContent(item.getContent());
            // The content is still set for an empty reply; only the text view is hidden.
            if (item.isEmptyReplyMsg()) {
                ViewUtil.hide(getMessageTextView());
            } else {
                ViewUtil.show(getMessageTextView());
            }
        }
    }

    @Override
    public int getType() {
        return 0;
    }

    public boolean onLongClick(View v) {
        // Counts a menu-show event on every long click, even when the base class consumes it.
        SS.a(SS.EmCountReportItem.TRANSLATE_MESSAGE_MENU_SHOW, 1);
        boolean consumed = super.onLongClick(v);
        if (!consumed) {
            long now = SystemClock.uptimeMillis();
            MotionEvent motionEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, v.getX(), v.getY(), 0);

            getMessageTextView().checkInvalidLocation();
            handleDebugLongClick();
            motionEvent.recycle();
        }
        // Always reports the long click as consumed.
        return true;
    }

    public boolean onDoubleTap(MotionEvent e) {
        // Uses the preview content, not the full content that doCopy copies.
        showBigText(getContext(), getMessageItem().getMessageID(), getMessageItem().getPreviewContent());
        return true;
    }

    /**
     * This and the gesture callbacks below return false or do nothing, so they consume no event.
     */
    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Returns the text view's own result, so a touch counts as handled only when the text view
        // handles it.
        return getMessageTextView().onTouchEvent(event);
    }

    @Override
    protected void doCopy() {
        super.doCopy();
        // Copies the full message content under the label "message_text".
        AppContext.copyToClipboard("message_text", getMessageItem().getContent().toString());
    }

    @Override
    public View getClipView() {
        if (contentWrapView == null) {
            // Looked up once and cached.
            contentWrapView = findViewById(R.id.message_content_wrap);
        }
        return contentWrapView;
    }

    @Override
    protected int getWidthLimit() {
        return AppContext.getMessageWidthLimit();
    }

    @Override
    protected boolean isLongClickAllowed() {
        return false;
    }

    @Override
    protected boolean isClickAllowed() {
        return false;
    }

    @Override
    public void setExtraState(int preOpenOuterLinkSwitch, CharSequence title, boolean isExtra, boolean showCheckBox, CharSequence description, int broadcastCount, Message message,
                              boolean canEdit, boolean showServerTip, int extraType, long serverTimeStamp, boolean isOrganizationMember, int viewType, boolean showAppSource,
                              int chatType, boolean showReadStatus, boolean hasStrangerUser) {
        super.setExtraState(preOpenOuterLinkSwitch, title, isExtra, showCheckBox, description, broadcastCount, message, canEdit, showServerTip, extraType, serverTimeStamp,
                isOrganizationMember, viewType, showAppSource, chatType, showReadStatus, hasStrangerUser);
        // After passing the full state to the base class, also applies setClockState with the link
        // switch and title.
        setClockState(preOpenOuterLinkSwitch, title);
    }
}
