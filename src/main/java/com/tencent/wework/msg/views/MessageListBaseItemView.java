/*
 * Abstract base row for one message in a chat list. It holds the ids, status, sender and flags
 * that the list pushes in through the MessageItemView setters, and re-reads the full item from
 * MessageManager on demand by conversation id and local id. It turns taps, long taps and menu
 * choices into navigation, forwarding, revoking, favoriting, resending and selection. Construction
 * runs initLayout, bindView, initData and initView in that order, so the subclass layout and
 * content stub exist before the handler and the click listeners do. Optional parts such as the
 * checkbox, state view, header and bottom bar are inflated from view stubs only when first needed.
 * Many actions do not act directly but post to the event_topic_message_item_operation topic with
 * an operation code and the context's hash, and the hosting screen responds to those.
 */
package com.tencent.wework.msg.views;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonAppConvMenuActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.ViewGroupLayoutHelper;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.CommonListCheckBox;
import com.tencent.wework.common.views.MessageCommonStateView;
import com.tencent.wework.common.views.MiddleEllipsizeTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.friends.model.FriendsAddManager;
import com.tencent.wework.msg.controller.ExternalGroupMessageReceiptDetailActivity;
import com.tencent.wework.msg.controller.GroupSettingActivity;
import com.tencent.wework.msg.controller.MessageReceiptDetailActivity;
import com.tencent.wework.msg.controller.ShowBigTextActivity;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.wework.setting.controller.debug.DebugInfoActivity;
import com.tencent.weworklocal.foundation.callback.ICancelMessageAlertCallback;
import com.tencent.weworklocal.foundation.callback.IRevokeMessageCallback;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.logic.FileCheckService;
import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.tencent.weworklocal.foundation.observer.IUserObserver;
import com.tencent.weworklocal.msg.api.ConversationID;
import com.zwfw.YueZhengYi.R;

import java.util.Collection;
import java.util.HashSet;

import org.jetbrains.annotations.NotNull;

import unnamed.ActionDispatcher;
import unnamed.ActivityBoundHolder;
import unnamed.AppContext;
import unnamed.BaseItemActionCallback;
import unnamed.BaseItemChoiceListener;
import unnamed.BaseItemConfirmClickListener;
import unnamed.BaseItemConfirmRefreshListener;
import unnamed.BaseItemDrawableRequestListener;
import unnamed.BaseItemPositiveClickListener;
import unnamed.BaseItemRefreshTask;
import unnamed.BaseItemStateCallback;
import unnamed.BaseItemStaticRunnable;
import unnamed.BaseItemUserObserver;
import unnamed.ConfigFactory;
import unnamed.ContactPickerResult;
import unnamed.ContactSorter;
import unnamed.ContentTypeUtil;
import unnamed.Conversation2;
import unnamed.ConversationManager;
import unnamed.DebugConfig;
import unnamed.DialogUtil2;
import unnamed.FeatureFlags;
import unnamed.FeatureSwitch;
import unnamed.FileCheckCodes;
import unnamed.FileCheckManager;
import unnamed.FileCheckTask;
import unnamed.FileCheckUtil;
import unnamed.ForwardHelper;
import unnamed.HighlightAnimatorListener;
import unnamed.HighlightAnimatorUpdateListener;
import unnamed.ImageRequests;
import unnamed.Logger2;
import unnamed.MessageClickHandler;
import unnamed.MessageItemView;
import unnamed.MessageManager;
import unnamed.MessageSavedDataDelegate;
import unnamed.RevokeMessageCallbackWrapper;
import unnamed.BaseItemSensitiveCallback;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.UserWrapper;
import unnamed.ViewUtil;
import unnamed.WeAppMessageParser;

/**
 * T is the item type that getMessageItem casts to. The same instance is registered as the click,
 * long-click and handler callback on several child views, so onClick and onLongClick tell the
 * sources apart by identity and view id.
 */
public abstract class MessageListBaseItemView<T extends MessageItem> extends RelativeLayout implements
        Handler.Callback,
        View.OnClickListener,
        View.OnLongClickListener,
        MessageItemView
{
    /**
     * Created in initData on the main looper with this view as callback. It is null until the
     * constructor reaches initData, and setLoading schedules its timeout message here.
     */
    public Handler mHandler;
    /**
     * Copied from the item in bindItem; a null item leaves the values from the previous bind.
     */
    protected boolean encryptMessage;
    protected boolean decryptSucceeded;

    /**
     * Remote ids waiting for a one-time highlight, shared by every item view; it is created lazily
     * by addClockAnimationId and consumed by startHighlight.
     */
    public static HashSet<Long> clockAnimationIdSet;
    private ValueAnimator highlightAnimator;
    /**
     * Remote id recorded when a highlight starts, read from outside through
     * getHighlightRemoteIdOf.
     */
    private long highlightRemoteId;

    /**
     * The default of 5 survives only in layout preview (isInEditMode); otherwise the constructor
     * replaces it with the dimension resource.
     */
    protected int imageRoundCornerRadius = 5;

    /**
     * Set by initLayout from the content stub; it stays null when the subclass gives no layout or
     * no content id.
     */
    private View mContentView;
    private PhotoImageView mPhotoImageView = null;
    private View newMessageTipView = null;
    @Deprecated
    private TextView statusTextView = null;
    private CommonListCheckBox checkBox = null;

    private MessageListInfoItemView timeView = null;
    private TextView titleTextView = null;
    private MiddleEllipsizeTextView ellipsizeTitleView = null;
    private MessageCommonStateView stateView = null;
    private MessageListItemHeaderView headerView = null;
    private MessageListItemViewBottomBar bottomBar;

    /**
     * Set by setDisplayedMessage; isDisplayedMessage tests localMessageId against it.
     */
    private Collection<Long> displayedMessageIds = null;

    /**
     * The six id fields are filled together by setIds, and getMessageID copies them into a new
     * MessageID.
     */
    public long mConversationId = 0;
    public long localMessageId = 0;
    public int subId = 0;
    public long mRemoteId = 0;
    protected long extraRemoteId = 0;
    protected long mConversationRemoteId = 0;

    /**
     * Send status from setStatus: 1 is the value isSending tests, 2 isSentOk and 3 isSendFailed;
     * resendMessage and isFileCheckPending act only on 3.
     */
    protected int status = 0;
    /**
     * Stays -1 until setContentType; getForwardContentType treats only 0 as unset, so -1 is
     * returned as is.
     */
    protected int mContentType = -1;
    private User mUser = null;
    private boolean editMode = false;
    /**
     * Mirrors whether a listener is installed on this view itself through setOnClickListener, and
     * feeds isTouchBlocked.
     */
    private boolean hasClickListener = false;
    /**
     * Backs both isClickAllowed and isLongClickAllowed; when false it also makes isTouchBlocked
     * true.
     */
    private boolean longClickEnabled = true;
    protected int messageType = -1;
    protected long sentTime = 0;
    protected long receivedTime = 0;
    protected long senderId = 0;
    protected int extraContentType = -1;
    protected int conversationType = 0;
    protected boolean extraFlag = false;
    private boolean locationLast;
    protected boolean noticeFlag;
    private boolean locationFirst;
    private boolean locationSingle;
    private int contentFlag;
    private MessageSavedDataDelegate savedDataDelegate;
    /**
     * File state from setExtraState; it decides isDownloadEnabled and whether setEditMode can turn
     * edit mode on.
     */
    private int fileState = 0;

    /**
     * Replaced by each checkFileSecurity call that needs a file check.
     */
    private FileCheckTask fileCheckCallback;
    /**
     * Created on the first getFileCheckListener call and reused after that.
     */
    private ActivityBoundHolder fileCheckListener;

    /**
     * Built once per view and given this view as its back reference.
     */
    private final IUserObserver userObserver = new BaseItemUserObserver(this);

    /**
     * Sets the private mUser and returns the same user, so outside code can assign and use the
     * value in one expression.
     */
    public static User assignUser(MessageListBaseItemView view, User user) {
        view.mUser = user;
        return user;
    }

    /**
     * Static bridges like this one give code outside the class access to private members; this one
     * runs resendMessage, which does nothing unless status is 3.
     */
    public static void resendMessageOf(MessageListBaseItemView view) {
        view.resendMessage();
    }

    /**
     * Bridge to the private checkFileSecurity, which either shows the action dialog at once or
     * starts a file-state query first.
     */
    public static void checkFileSecurityOf(MessageListBaseItemView view, MessageItem item) {
        view.checkFileSecurity(item);
    }

    /**
     * Bridge that exposes the remote id recorded by startHighlight.
     */
    public static long getHighlightRemoteIdOf(MessageListBaseItemView view) {
        return view.highlightRemoteId;
    }

    /**
     * Bridge to the private showItemDialog; a null item shows nothing.
     */
    public static void showItemDialogOf(MessageListBaseItemView view, MessageItem item) {
        view.showItemDialog(item);
    }

    /**
     * Delegates to the two-argument constructor, so the whole init sequence runs before the id is
     * set; only views built this way get common_message_item as their id.
     */
    public MessageListBaseItemView(Context context) {
        this(context, null);
        this.setId(R.id.common_message_item);
    }

    public MessageListBaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In layout preview the default radius is kept instead of reading the dimension through
        // AppContext.
        if (!isInEditMode()) {
            imageRoundCornerRadius = AppContext.getDimensionPixelSize(R.dimen.message_item_image_round_corner_radius);
        }

        // Order matters: initLayout inflates and finds the content view, bindView is a subclass
        // hook, initData creates mHandler, and initView wires listeners on getClickTargetView,
        // which by default is the content view. These are virtual calls from a constructor, so
        // subclass overrides run before the subclass's own field initializers.
        initLayout(LayoutInflater.from(context));
        bindView();
        initData(context, attrs);
        initView();
    }

    /**
     * Posts operation code 100 with the given operation type and the message id as a decimal
     * string.
     */
    public static void postItemOperation(long messageId, int operationType) {
        AppContext.getEventCenter().post("event_topic_message_item_operation",
                100, 0, operationType, String.valueOf(messageId));
    }

    /**
     * Looks the item up fresh on every call by conversation id and local id, so the result follows
     * the store rather than what was bound. Any exception from the lookup is logged and turned
     * into null, so callers must check for null; the cast to T is unchecked.
     */
    public final T getMessageItem() {
        T item = null;
        try {
            item = (T) MessageManager.getInstance().getMessageItem(mConversationId, localMessageId);
        } catch (Exception e) {
            Log.w("MessageListBaseItemView", "getMessageItem", e);
        }
        return item;
    }

    public final Message getMessage() {
        final T item = getMessageItem();
        return item != null ? item.getMessage() : null;
    }


    /**
     * Returns 0 when no item is found, which differs from the -1 default of mContentType.
     */
    protected int getContentType2() {
        final T item = getMessageItem();
        return item == null ? 0 : item.getContentType();
    }

    public final Conversation2 getConversationItem() {
        return ConversationManager.getInstance().getConversation(mConversationId);
    }

    /**
     * Builds a new MessageID from the ids last given to setIds plus conversationType; nothing is
     * looked up.
     */
    public final IMessageItemDefine.MessageID getMessageID() {
        IMessageItemDefine.MessageID messageID = new IMessageItemDefine.MessageID();
        messageID.setConversationLocalId(this.mConversationId);
        messageID.setConversationRemoteId(this.mConversationRemoteId);
        messageID.setConversationType(this.conversationType);

        messageID.setLocalId(this.localMessageId);
        messageID.setRemoteId(this.mRemoteId);
        messageID.setSubId(this.subId);

        return messageID;
    }

    private final void resendMessage() {
        // Only a message with status 3, the value isSendFailed tests, is resent; every other state
        // returns silently.
        if (3 != status) {
            return;
        }

        Logger2.d("MessageListBaseItemView", "resendMessage", mConversationId, localMessageId, localMessageId);
        MessageManager.getInstance().resendMessage(getContext(), mConversationId, localMessageId, subId);
    }

    /**
     * Combines the broadcast test of isGroupConversation with isOutgoing, which compares senderId
     * with the login user.
     */
    protected boolean isIncomingGroupMessage() {
        return isGroupConversation() && !isOutgoing();
    }

    /**
     * True only when the conversation exists and reports itself as broadcast; a missing
     * conversation gives false.
     */
    protected boolean isGroupConversation() {
        final Conversation2 conversationItem = ConversationManager.getInstance().getConversation(mConversationId);
        return conversationItem != null ? conversationItem.isBroadcastConversation() : false;
    }

    protected final boolean isNotAnonymous() {
        return !isAnonymousMessage();
    }
    /**
     * Operation 105 carries the context hash as its target and no payload.
     */
    private final void postProfileEvent() {
        AppContext.getEventCenter().post("event_topic_message_item_operation",
                105, 0, getContext().hashCode(), (Object) null);
    }

    /**
     * messageType 3 opens the app conversation menu only for two fixed conversation remote ids and
     * otherwise does nothing; type 4 does nothing. Every other type tries, in order, the
     * conversation-API profile, group settings for one fixed system user and, for non-anonymous
     * messages, either a profile event for incoming group messages or the contact detail screen.
     */
    protected void navigateToSender() {
        final Conversation2 conversationItem = ConversationManager.getInstance().getConversation(mConversationId);

        switch (messageType) {
            case 3:
                if (conversationItem != null && conversationItem.getRemoteId() == 10011L) {
                    CommonAppConvMenuActivity.start((Activity)getContext(), 10011L);
                } else if (conversationItem != null && conversationItem.getRemoteId() == 10017L) {
                    CommonAppConvMenuActivity.start((Activity)getContext(), 10017L);
                }
                break;
            case 4:
                break;
            default:
                if (isConversationApi()) {
                    FeatureSwitch.openConversationApiProfile(getActivity(), getMessageItem().getSenderId(), mConversationId);
                } else if (isSpecialSystemUser()) {
                    ((Activity) getContext()).startActivityForResult(GroupSettingActivity.createIntent(getContext(), mConversationId), 100);
                } else if (isNotAnonymous()) {
                    // Incoming group messages do not open a profile here; the posted event leaves
                    // the choice to the host.
                    if (isIncomingGroupMessage()) {
                        postProfileEvent();
                    } else {
                        // The profile-entry counter is reported only for users not marked deleted.
                        if (!UserWrapper.Factory.wrap(this.mUser).isDeleted()) {
                            StatisticsUtil.reportCount(78502618, "enter_profile_conversation", 1);
                        }

                        final boolean isStranger = FriendsAddManager.isStranger(this.mUser);

                        // Strangers open the contact screen with scene 6 and without the
                        // conversation extras used below.
                        if (isStranger) {
                            ContactDetailActivity.start(getContext(), this.mUser,
                                    6, 127, false, new UserSceneType(mConversationId));
                        } else {
                            User viewUser = this.mUser;
                            if (viewUser == null) {
                                Logger2.w("MessageListBaseItemView", "navToUserProfile mUser==null");
                                return;
                            }
                            // When both flags hold, the user held by the conversation found for
                            // this remote id replaces the bound user, but only if it is non-null.
                            if (AppContext.featureConfig.isExternalUserRefreshEnabled() && ContactSorter.getInstance().isExternal()) {
                                // Prefer the user held by the conversation when one is available
                                User rightUser = ConversationManager.getInstance()
                                        .getConversationByUser(viewUser.getRemoteId()).getUser();
                                if (rightUser != null) {
                                    viewUser = rightUser;
                                }
                            }

                            // The conversation id travels as a parcelable extra; the scene type is
                            // 26 for group corp friends and 11 otherwise.
                            Bundle extra = new Bundle();
                            extra.putParcelable("extra_key_from_conversation_id", new ConversationID(mConversationId));
                            ContactDetailActivity.startWithExtras(getContext(), viewUser,
                                    102, 127, false, null, new UserSceneType(viewUser.isGroupCorpFriend() ? 26 : 11, mConversationId), extra);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Both the user and its info must be present before the user is asked.
     */
    private boolean isConversationApi() {
        return mUser != null && mUser.getInfo() != null && mUser.isConversationApi();
    }

    protected final boolean isAnonymousMessage() {
        final T item = getMessageItem();
        return item != null && item.isAnonymousMessage();
    }

    /**
     * Reports the conversation's hidden-member flag; canLongClickPhoto uses it to allow a long
     * press where canClickPhoto says no.
     */
    private boolean isConversationFlagged() {
        return ConversationManager.getInstance().isHiddenMemberConversation(mConversationId);
    }

    /**
     * Matches one fixed remote id, for which navigateToSender opens group settings instead of a
     * profile.
     */
    private boolean isSpecialSystemUser() {
        return mUser != null && mUser.getInfo() != null && mUser.getInfo().remoteId == 1688852792312821L;
    }

    /**
     * The sender may be listed under its own id or under the local id that the department cache
     * maps it to, and membership under either sends the at-user event. Otherwise member info is
     * logged and a warning dialog is shown; a missing conversation always leads to the warning.
     */
    protected final void atUser() {
        final Conversation2 convItem = getConversationItem();
        // The map gives null when the cache has no mapping, and the null check in the condition
        // below covers that case.
        final Long localId = DepartmentService.getDepartmentService().GetCacheLocalVidBySaasVid(new long[]{senderId}).get(senderId);
        if (convItem != null && (convItem.hasMember(senderId) || localId != null && convItem.hasMember(localId))) {
            sendAtUserEvent();
        } else {
            Logger2.log(Log.INFO, "MessageListBaseItemView", "atUser, convItem: " + (convItem == null ? "null" : convItem) + ", mSenderId: " + senderId);
            if (convItem != null) {
                convItem.dumpMemberInfo();
            }

            DialogUtil2.showAlert(getContext(),
                    null, AppContext.getString(R.string.user_at_warning), AppContext.getString(com.tencent.qmui.R.string.common_ok),
                    null);
        }
    }

    /**
     * Posts code 100 with the context hash and the sender id as a decimal string.
     */
    private final void sendAtUserEvent() {
        AppContext.getEventCenter().post(
                "event_topic_message_item_operation",
                100,
                0, getContext().hashCode(), String.valueOf(senderId));
    }

    protected final PhotoImageView getPhotoImageView() {
        // Found once and cached; if the layout lacks the photo view it stays null and is searched
        // for again on the next call.
        if (mPhotoImageView == null) {
            mPhotoImageView = findViewById(R.id.message_list_photo_image);
        }
        return mPhotoImageView;
    }

    @Deprecated
    protected final TextView getStatusTextView() {
        if (statusTextView == null) {
            statusTextView = findViewById(R.id.message_item_status);
        }

        return statusTextView;
    }

    /**
     * With lazyCreate true the stub is inflated on first use and the view is shown on every call.
     * With false nothing is inflated or shown and the result may be null, so callers must check.
     */
    public final MessageCommonStateView getStateView(boolean lazyCreate) {
        if (stateView == null && lazyCreate) {
            stateView = (MessageCommonStateView) ViewUtil.inflateStub(
                    this,
                    R.id.vs_message_list_item_state_view,
                    R.id.message_list_item_state_view);
        }

        if (lazyCreate) {
            ViewUtil.show(stateView);
        }

        return stateView;
    }

    protected final MessageListItemHeaderView getHeaderView(boolean lazyCreate) {
        // The stub and the inflated header share one id.
        if (headerView == null && lazyCreate) {
            headerView = (MessageListItemHeaderView) ViewUtil.inflateStub(
                    this,
                    R.id.message_list_item_header_view,
                    R.id.message_list_item_header_view);
        }

        if (lazyCreate) {
            ViewUtil.show(headerView);
        }

        return headerView;
    }

    protected final CommonListCheckBox getCheckBox(boolean lazyCreate) {
        // setItemSelected passes its selected flag as lazyCreate, so selecting inflates and shows
        // the checkbox while deselecting only touches an existing one.
        if (checkBox == null && lazyCreate) {
            checkBox = (CommonListCheckBox) ViewUtil.inflateStub(
                    this,
                    R.id.vs_message_list_checkbox,
                    R.id.message_list_checkbox);
        }

        if (lazyCreate) {
            ViewUtil.show(checkBox);
        }

        return checkBox;
    }

    public final void updateSelectionState(boolean selected) {
        // Maps true to state 1 and false to 0 for postSelectionEvent.
        postSelectionEvent(selected ? 1 : 0);
    }

    protected void postReply() {
        StatisticsUtil.reportCount(78502618, "collect_right_mouse", 1);
    }

    public void addToFavorites() {
        // getContext() must be an Activity for this cast.
        ActionDispatcher.getInstance().addSingleFavoriteItem(mConversationId, localMessageId, subId, (Activity) getContext());
    }

    /** Collects the message as the text it shows (content kinds the favorites keep as text). */
    protected void collectMessage() {
        // Nothing is collected when the item is missing; the content is converted to a string
        // first.
        final T item = getMessageItem();
        if (item != null) {
            ActionDispatcher.getInstance().addSingleFavoriteItemAsTextMessage((Activity) getContext(), mConversationId,
                    StringUtil.asString(item.getContent()));
        }
    }

    /** Copying is not allowed without an item, for a read-burn item, or where the conversation forbids keeping messages. */
    protected boolean isCopyForbidden() {
        final T item = getMessageItem();
        if (item == null || item.isReadBurn()) {
            return true;
        }
        final Conversation2 conv = getConversationItem();
        return conv != null && conv.isFavoriteForbidden();
    }

    protected void doCopy() {
        // Only logs and counts here; subclasses add the actual copy after calling this.
        Log.d("MessageListBaseItemView", "doCopy");

        StatisticsUtil.reportCount(78502618, "copy_right_mouse", 1);
    }

    protected void postAddToBar() {
        // Operation 109 targets the host by context hash and carries the item's MessageID; nothing
        // is posted without an item.
        final T item = getMessageItem();
        if (item != null) {
            AppContext.getEventCenter().post("event_topic_message_item_operation",
                    109, 0, getContext().hashCode(), item.getMessageID());
        }
    }

    protected final void postSelectionEvent(int selectState) {
        IMessageItemDefine.MessageID data = null;
        int where = 0;

        // Case 1 falls through into case 2, so both states carry the context hash while only state
        // 1 carries a MessageID built from localMessageId and subId. Any other state posts with
        // target 0 and null data. Example: updateSelectionState(true) posts 101, 1, hash, id;
        // updateSelectionState(false) posts 101, 0, 0, null.
        switch (selectState) {
            case 1:
                data = new IMessageItemDefine.MessageID(localMessageId, subId);
            case 2:
                where = getContext().hashCode();
                break;
            default:
                break;
        }

        AppContext.getEventCenter().post("event_topic_message_item_operation",
                101, selectState, where, data);
    }

    @Override
    public final void setItemSelected(boolean selected) {
        final CommonListCheckBox v = getCheckBox(selected);
        // With selected false the checkbox is not inflated, so an absent or hidden checkbox
        // returns here unchanged.
        if (!ViewUtil.isVisible(v)) {
            return;
        }

        v.setChecked(selected);
    }

    private final boolean isChecked() {
        final CommonListCheckBox v = getCheckBox(false);
        // An uninflated or hidden checkbox counts as unchecked.
        if (!ViewUtil.isVisible(v)) {
            return false;
        }

        return v.isChecked();
    }

    /**
     * When the checkbox is absent, isChecked gives false, so the toggle requests true, which
     * inflates and shows it. isChecked is read again afterwards, so the event carries the new
     * state.
     */
    private void toggleSelected() {
        setItemSelected(!isChecked());
        AppContext.getEventCenter().post(
                "event_topic_message_item_operation",
                102, isChecked() ? 1 : 0, getContext().hashCode(), new IMessageItemDefine.MessageID(localMessageId, subId));
    }

    protected final MessageListInfoItemView getTimeView(boolean lazyCreate) {
        // Unlike the stub-backed getters, lazyCreate here only allows a findViewById lookup;
        // nothing is inflated or shown. With false the cached field is returned even when null.
        if (timeView == null && lazyCreate) {
            timeView = (MessageListInfoItemView) this
                    .findViewById(R.id.message_time_view);
        }

        return timeView;
    }

    protected final TextView getTitleTextView() {
        View viewStub;

        if (titleTextView == null) {
            viewStub = findViewById(R.id.message_title);
            // Both title getters search the same id and cache the view only when it has the class
            // they expect; otherwise they return null and search again on the next call.
            if (viewStub instanceof TextView) {
                titleTextView = (TextView)viewStub;
            }
        }

        return titleTextView;
    }

    protected final MiddleEllipsizeTextView getEllipsizeTitleView() {
        View viewStub;

        if (ellipsizeTitleView == null) {
            viewStub = findViewById(R.id.message_title);
            if (viewStub instanceof MiddleEllipsizeTextView) {
                ellipsizeTitleView = (MiddleEllipsizeTextView) viewStub;
            }
        }

        return ellipsizeTitleView;
    }

    protected void postReplyEvent() {
        final T item = getMessageItem();
        if (item != null) {
            // Operation 106 with the item's MessageID; addReplyMenu wires this method as the reply
            // action.
            AppContext.getEventCenter().post("event_topic_message_item_operation",
                    106, 0, getContext().hashCode(), item.getMessageID());
        }
    }

    /**
     * Forwards with request code 102, the given sub index and a fresh data intent.
     */
    public final void forwardWithSub(long subId) {
        startForward(null, subId, 102, null);
    }

    /**
     * Fills the data intent according to the forward content type, records the item with
     * ForwardHelper, picks a summary and starts the contact picker for result.
     */
    public final void startForward(MessageItem item, long subId, int requestCode, Intent dataIntent) {
        if (dataIntent == null) {
            dataIntent = new Intent();
        }

        Bundle bundle = new Bundle();
        // The parameter sub index goes only into this saved-data bundle, while the picker intent
        // below gets the view's subId field as a string. Example: forwardMessage puts -1 here, but
        // the intent still carries this.subId.
        bundle.putLong("select_extra_key_select_sub_index", subId);
        dataIntent.putExtra("select_extra_key_key_saved_data", bundle);
        int dataType = getForwardContentType();
        // Types 7 and 14 add picture data: 7 only the URL, 14 the file id and key, the size and
        // the encryption fields.
        if (dataType == 7 || dataType == 14) {
            T m = getMessageItem();

            if (m != null) {
                if (dataType == 7) {
                    dataIntent.putExtra("select_extra_key_forward_single_pic_msg_url", m.getUrl());
                } else {
                    String url = m.getFileId();
                    String aesKey = String.valueOf(m.getmAesKey());
                    dataIntent.putExtra("select_extra_key_forward_single_pic_msg_size", m.getFileSize());
                    // The file id and the AES key are joined by a comma into one extra.
                    dataIntent.putExtra("select_extra_key_forward_single_pic_msg_url", url + "," + aesKey);
                    dataIntent.putExtra("select_extra_key_forward_single_pic_encrypt_enkey", m.getFileEncryptKey());
                    dataIntent.putExtra("select_extra_key_forward_single_pic_encrypt_randomkey", m.getFileRandomKey());
                    dataIntent.putExtra("select_extra_key_forward_single_pic_encrypt_sessionid", m.getFileSessionId());
                }
            }
        }

        if (dataType == 78) {
            T m = getMessageItem();
            // Type 78 adds the parsed app message's thumbnail and title fields; parsing is skipped
            // for a missing item, and nothing is added when parsing yields null.
            WwRichmessage.WeAppMessage wxaMsg = m == null ? null : WeAppMessageParser.parse(m.getLinkMessage());
            if (wxaMsg != null) {
                dataIntent.putExtra("select_extra_key_forward_wxa_thumb_url", wxaMsg.thumbUrl);
                dataIntent.putExtra("select_extra_key_forward_wxa_thumb_file_id", wxaMsg.thumbFileId);
                dataIntent.putExtra("select_extra_key_forward_wxa_thumb_size", wxaMsg.thumbSize);
                dataIntent.putExtra("select_extra_key_forward_wxa_thumb_aes_key", wxaMsg.thumbAESKey);
                dataIntent.putExtra("select_extra_key_forward_wxa_title", wxaMsg.appName);
                dataIntent.putExtra("select_extra_key_forward_is_wxa", true);
                dataIntent.putExtra("select_extra_key_forward_is_saas", m.isSaas());
            }
        }

        // A caller-supplied item wins; otherwise the current item is fetched, and it may still be
        // null.
        if (item == null) {
            item = getMessageItem();
        }

        ForwardHelper.getInstance().setForwardItem(item);
        String summary = "";
        if (item != null) {
            summary = item.getBaseForwardSummary();
        }

        CharSequence forwardSummary;
        // An empty base summary, which includes a missing item, falls back to a summary generated
        // for the conversation from a freshly fetched item.
        if (TextUtils.isEmpty(summary)) {
            forwardSummary = MessageItem.generateForwardSingleMessageSummaryForMulti(mConversationId, getMessageItem());
        } else {
            forwardSummary = summary;
        }
        Logger2.d("MessageListBaseItemView", "summary: ", forwardSummary);

        // getContext() must be an Activity both for building the intent and for
        // startActivityForResult.
        Intent intent = ContactPickerResult.createForwardIntent((Activity) getContext(), 1, mConversationId, localMessageId, String.valueOf(this.subId), "", forwardSummary, dataIntent, 0, 0);
        ((Activity) getContext()).startActivityForResult(intent, requestCode);
    }

    public final void forwardMessage() {
        forwardWithSub(-1);
    }

    public final void forwardMessageWithIntent(Intent intent) {
        startForward(null, -1, 102, intent);
    }

    protected boolean isSentOk() {
        return 2 == status;
    }

    private boolean isSending() {
        return 1 == status;
    }

    private boolean isSendFailed() {
        return 3 == status;
    }

    protected final long getTimeSinceSent() {
        // Absolute difference in seconds between server time and sentTime, so a sentTime ahead of
        // the server also counts as elapsed time.
        return Math.abs(ConversationManager.getServerTimeSeconds() - sentTime);
    }

    /**
     * External conversations use a fixed limit of 120 seconds; others use the configured minutes
     * times 60. Example: a limit of 2 minutes gives 120 seconds, so a message sent 150 seconds ago
     * has timed out, while one at exactly 120 has not, since the test is strictly greater.
     */
    private boolean isRevokeTimeout(boolean isExternal) {
        final long timeSinceSent = getTimeSinceSent();

        if (isExternal) {
            return timeSinceSent > 120;
        }

        return timeSinceSent > getRevokeLimitMinutes() * 60;
    }

    private long getRevokeLimitMinutes() {
        return AppContext.featureConfig.getRevokeTimeLimitMinutes();
    }

    /**
     * A type in the fixed list is enough. Otherwise only an outgoing item with status 2 can still
     * qualify: by content type 13, 78 or 513, by ContentTypeUtil, or by being a text message.
     */
    private boolean isRevokableType() {
        final int type = getType();

        // Message types that can be revoked
        boolean revokable = 15 == type
                || 1 == getType()
                || 2 == getType()
                || 0 == getType()
                || 10 == getType()
                || 3 == getType()
                || 12 == getType()
                || 17 == getType()
                || 46 == getType()
                || 91 == getType()
                || 31 == getType()
                || 55 == getType()
                || 89 == getType()
                || 101 == getType()
                || 102 == getType()
                || 83 == getType()
                || 142 == getType()
                || 147 == getType()
                || 150 == getType()
                || 154 == getType()
                || 158 == getType()
                || 234 == getType()
                || 240 == getType()
                || 64 == getType()
                || 212 == getType()
                || 175 == getType()
                || 202 == getType();

        // Otherwise outgoing messages that were sent may be revoked by content type
        if (revokable == false) {
            final T item = getMessageItem();
            if (item != null && item.isOutgoing() && item.getStatus() == 2) {
                final int contentType = item.getContentType();
                revokable = (false
                        || 13 == contentType
                        || 78 == contentType
                        || 513 == contentType
                        || ContentTypeUtil.isRevokableContentType(contentType)
                        || MessageItem.isTextMessage(contentType));
            }
        }

        return revokable;
    }

    public final boolean canRevoke() {
        final boolean revokeFlag;

        final int type = getType();
        // All conditions must hold, checked in this order with short-circuiting: within the time
        // limit, not a broadcast conversation, not forbidden for this conversation, item present
        // and not a chat-apply item, conversation type not 4, status 2, no server send failure,
        // and a revokable type.
        Logger2.d("MessageListBaseItemView", "canRevoke", sentTime, type, conversationType, status);

        revokeFlag = !isRevokeTimeout(ConversationManager.getInstance().isExternal(mConversationId))
                && !isGroupConversation()
                && !MessageManager.isRevokeForbidden(null, mConversationId)
                && getMessageItem() != null && !getMessageItem().isChatApplyMessageItem()
                && conversationType != 4
                && status == 2
                && !isServerSendFailed()
                && isRevokableType();

        return revokeFlag;
    }

    protected boolean isNotExpiredOrBurn() {
        final T item = getMessageItem();
        // A missing item counts as neither expired nor burned, so the result is true.
        return item == null || item != null && !item.isExpired() && !item.isReadBurn();
    }

    protected boolean isFileSecret() {
        final T item = getMessageItem();
        return item != null ? item.isFileSecret() : false;
    }

    /**
     * Reads and clears a one-time preference: the first call for a key returns true and writes
     * false, and every later call returns false. External and internal conversations use separate
     * keys, so each kind shows its tip once.
     */
    private static boolean shouldShowRevokeTip(boolean isExternal) {
        final String key = isExternal ? "first_tip_revoke_external" : "first_tip_revoke";

        final boolean showTip = ConfigFactory.getInstance().getPreferences().getBoolean(key, true);
        if (showTip) {
            ConfigFactory.getInstance().getPreferences().setBoolean(key, false);
        }

        return showTip;
    }

    public final void revokeMessage(MessageItem item, IRevokeMessageCallback callback) {
        // The caller's callback is wrapped together with this view; the revoke event is posted
        // once the request call returns, independent of that callback.
        MessageManager.getInstance().revokeMessage(item.getOriginalMessage(), new RevokeMessageCallbackWrapper(this, callback));

        AppContext.getEventCenter().post("topic_message_list_message_revoke",
                102, 0, 0, (Object) null);
    }

    /**
     * Looks the item up with subId as well, unlike getMessageItem. A timeout shows an alert and
     * stops; otherwise the first revoke for this kind of conversation shows a confirm dialog whose
     * listener receives the item, and later revokes go straight to revokeMessage with no callback.
     */
    public final void doRevoke() {
        final MessageItem item = MessageManager.getInstance().getMessageItem(mConversationId, localMessageId, subId);
        if (item == null || item.getOriginalMessage() == null) {
            Logger2.w("MessageListBaseItemView", "doRevoke");
            return;
        }

        final boolean isExternal = ConversationManager.getInstance().isExternal(mConversationId);
        final long revokeMinutes = getRevokeLimitMinutes();

        // Refuse when the revoke time limit has passed
        if (isRevokeTimeout(isExternal)) {
            final String refuseRevokeText;

            if (isExternal) {
                refuseRevokeText = AppContext.getString(R.string.message_list_refuse_revoke_external);
            } else if (revokeMinutes < 60) {
                refuseRevokeText = AppContext.getString(R.string.message_list_refuse_revoke_minute, revokeMinutes);
            } else {
                refuseRevokeText = AppContext.getString(R.string.message_list_refuse_revoke, revokeMinutes / 60);
            }

            DialogUtil2.showAlert(getContext(),
                    null,
                    refuseRevokeText,
                    AppContext.getString(com.tencent.qmui.R.string.common_ok), null);

            return;
        }

        // Show user revoke tips
        if (shouldShowRevokeTip(isExternal)) {
            final String revokeTipText;

            if (isExternal) {
                revokeTipText = AppContext.getString(R.string.message_list_revoke_tip_external);
            } else if (revokeMinutes < 60) {
                revokeTipText = AppContext.getString(R.string.message_list_revoke_tip_minute, revokeMinutes);
            } else {
                revokeTipText = AppContext.getString(R.string.message_list_revoke_tip, revokeMinutes / 60);
            }

            DialogUtil2.showConfirmDialog(getContext(),
                    null,
                    revokeTipText,
                    AppContext.getString(com.tencent.qmui.R.string.common_sure), null, new BaseItemConfirmClickListener(this, item));

            return;
        }

        // Revoke directly
        revokeMessage(item, null);
    }

    public final boolean cannotRevoke() {
        return !canRevoke();
    }

    protected final boolean canReply() {
        // Needs a conversation that is not dismissed, not system, not broadcast and, if external,
        // one that allows external replies, plus an item without a server send failure. A missing
        // conversation gives false.
        final Conversation2 convItem = getConversationItem();
        return (convItem != null
                ? !convItem.isDismissed() && (!convItem.isExternalConversation() || convItem.canExternalReply()) && !convItem.isSystemConversation() && !convItem.isBroadcastConversation() : false) && !isServerSendFailed();
    }

    public final void addReplyMenu(DialogUtil2.ActionSheetBuilder builder) {
        if (canReply()) {
            builder.addItem(AppContext.getString(R.string.common_reply), this::postReplyEvent);
        }
    }

    protected boolean canAddToBar() {
        // Adds a group-conversation check from ConversationManager on top of canReply.
        return canReply() && ConversationManager.getInstance().isGroupConversation(mConversationId);
    }

    public final void addAddToBarMenu(DialogUtil2.ActionSheetBuilder builder) {
        // The feature flag is checked first, so canAddToBar is not consulted when the flag is off.
        if (!AppContext.featureConfig.isAddToBarEnabled()) {
            return;
        }

        if (canAddToBar()) {
            builder.addItem(AppContext.getString(R.string.common_add_to_bar), this::postAddToBar);
        }
    }

    public final void clearClockAlert() {
        // The alert is cancelled only for items with a clock, but handleClockAction runs in every
        // case, even with a null item or conversation.
        if (getMessageItem() != null && getMessageItem().hasClock()) {
            MessageManager.getInstance().cancelMessageAlert(getMessage(), (ICancelMessageAlertCallback) null);
        }
        MessageManager.getInstance().handleClockAction(getContext(), getConversationItem(), getMessageItem());
    }

    public final void deleteMessage() {
        StatisticsUtil.reportCount(78502618, "delete_right_mouse", 1);

        // The confirmation uses count 1; the listener built with this view runs on the positive
        // choice.
        MessageManager.confirmDelete(getContext(), 1, new BaseItemPositiveClickListener(this));
    }

    /**
     * The given remote id goes into the intent. The target class depends on whether the
     * conversation is an external group, and MessageReceiptDetailActivity.start launches the
     * prepared intent either way.
     */
    protected final void openReceiptDetail(long msgId) {
        Logger2.d("MessageListBaseItemView", "onReceiptDetailClicked", msgId, localMessageId);
        final Conversation2 convItem = getConversationItem();
        final Intent intent = new Intent();
        intent.putExtra("extra_key_message_remote_id", msgId);
        intent.putExtra("extra_key_conversation_id", mConversationId);
        intent.putExtra("extra_key_message_sub_id", subId);

        if (convItem != null && convItem.isExternalGroup()) {
            intent.setClass(getContext(), ExternalGroupMessageReceiptDetailActivity.class);
        } else {
            intent.setClass(getContext(), MessageReceiptDetailActivity.class);
        }
        MessageReceiptDetailActivity.start(getContext(), intent);
    }

    protected final boolean isOutgoing() {
        // Outgoing means the sender id is the logged-in user; the item's own outgoing flag is not
        // read.
        return MessageItem.isLoginUser(this.senderId);
    }

    protected final void checkSensitiveWords() {
        // Skipped while sending (status 1) and when the item is gone. Items with a Message go
        // through the sensitive-word check, whose callback gets the item; items without one go
        // straight to checkFileSecurity.
        if (isSending()) {
            return;
        }

        final T item = getMessageItem();
        if (item == null) {
            return;
        }

        final Message message = item.getMessage();

        if (message != null) {
            ConversationManager.getInstance().CheckMessageMatchSensitiveWords(message.getInfo(), new BaseItemSensitiveCallback(this, item));
        } else {
            checkFileSecurity(item);
        }
    }

    private void checkFileSecurity(MessageItem item) {
        // When no file check is needed the action dialog is shown at once. Otherwise a state query
        // runs keyed by localMessageId and an empty string, with a new callback that holds the
        // item.
        if (!FileCheckUtil.needFileCheck(isOutgoing(), getConversationItem().isSaasConversation(), item)) {
            showItemDialog(item);

            return;
        }

        // The callback is created for each query so it holds the current item and key.
        fileCheckCallback = new BaseItemStateCallback(this, item);
        fileCheckCallback.setTaskKey(FileCheckManager.buildKey(localMessageId, ""));

        FileCheckManager.getInstance().queryState(localMessageId, "", true, fileCheckCallback);
    }

    public ActivityBoundHolder getFileCheckListener() {
        if (fileCheckListener == null) {
            // Bound to the activity found at the first call and reused afterwards.
            fileCheckListener = new BaseItemActionCallback(this, getActivity());
        }

        return fileCheckListener;
    }

    /**
     * Three gates in order: a conversation exists, the check type for this direction and
     * conversation kind is not 0, and status is 3. Only then does a failure code stored for
     * localMessageId make the result true.
     */
    private boolean isFileCheckPending() {
        final Conversation2 convItem = getConversationItem();
        if (convItem == null) {
            return false;
        }

        final int pendingCheck = FileCheckService.getService().getFileCheckType(isOutgoing(), convItem.isSaasConversation());
        // Check switch
        if (pendingCheck == 0) {
            return false;
        }

        // Check status
        if (status != 3) {
            return false;
        }

        // Check result
        final int state = FileCheckManager.getInstance().getStateCodeOfMessage(localMessageId);

        return FileCheckCodes.ResultCodes.isFailureCode(state);
    }

    private void showItemDialog(MessageItem item) {
        if (item == null) {
            return;
        }

        // An expired item gets a confirm dialog naming its kind: file by default, and image, video
        // or merged message where those apply. The delete choice uses a listener built with this
        // view.
        if (item.isExpired()) {
            String strMsg = AppContext.getString(R.string.common_file);
            if (item.isImageMessage()) {
                strMsg = AppContext.getString(R.string.common_image);
            } else if (item.isVideoMessage()) {
                strMsg = AppContext.getString(R.string.common_video);
            } else if (item.isForwardMessage()) {
                strMsg = AppContext.getString(R.string.message_list_merge_message_expired);
            }

            DialogUtil2.showConfirmDialog(getContext(), null, TextUtils.concat(strMsg, AppContext.getString(R.string.common_has_expired)),
                    AppContext.getString(com.tencent.R.string.delete),
                    AppContext.getString(com.tencent.qmui.R.string.common_cancel), new BaseItemConfirmRefreshListener(this));

            return;
        }

        final boolean isDecryptFail = item.isEncryptMessageSendFail();
        DialogUtil2.ActionSheetBuilder builder = new DialogUtil2.ActionSheetBuilder();
        // The sheet holds resend or retry first and delete second, and the choice listener
        // receives the builder with both items. A title is shown only when an encrypted message
        // failed to send.
        builder.addItem(AppContext.getString(isDecryptFail ? com.tencent.qmui.R.string.common_re_try : R.string.resend), new BaseItemStaticRunnable(this));
        builder.addItem(AppContext.getString(com.tencent.R.string.delete), new BaseItemRefreshTask(this));

        DialogUtil2.showActionSheet(getContext(), isDecryptFail ? AppContext.getString(R.string.encrypt_fail_to_send) : null, builder.getItems(),
                new BaseItemChoiceListener(this, builder));
    }

    protected boolean canClickPhoto() {
        boolean ret;

        // Photo taps are off in read-only conversations, for anonymous messages and where members
        // are hidden.
        ret = !ConversationManager.getInstance().isReadOnlyConversation(mConversationId)
                && !isAnonymousMessage()
                && !ConversationManager.getInstance().isHiddenMemberConversation(mConversationId);
        return ret;
    }

    protected boolean canLongClickPhoto() {
        boolean ret;

        // A long press on the photo is offered only on others' messages in group conversations,
        // and is still allowed in hidden-member conversations where a tap is not.
        ret = !isOutgoing()
                && ConversationManager.getInstance().isGroupConversation(mConversationId)
                && (isConversationFlagged() || canClickPhoto());
        return ret;
    }

    /**
     * A missing item, a read-burn item or a conversation that forbids favorites gives false.
     * Otherwise the type decides: the first list needs status 2 and the second allows any status.
     * Items that report isCanFavorite fall into the first rule when outgoing and the second when
     * incoming. Example: type 1 with status 3 gives false; type 6 with status 3 gives true.
     */
    public final boolean isCanFavorite() {
        final T item = getMessageItem();
        if (item == null) {
            return false;
        }

        if (item.isReadBurn()) {
            return false;
        }

        final Conversation2 conv = ConversationManager.getInstance().getConversation(item.getConversationId());
        if (conv != null && conv.isFavoriteForbidden()) {
            return false;
        }

        final int type = getType();

        // These can be favorited once sent successfully
        if (1 == type
                || 10 == type
                || 112 == type
                || 116 == type
                || 115 == type
                || 2 == type
                || 0 == type
                || 3 == type
                || 12 == type
                || 15 == type
                || 17 == type
                || 32 == type
                || 34 == type
                || 55 == type
                || 64 == type
                || 236 == type
                || 234 == type
                || (item.isCanFavorite() && isOutgoing())) {
            return status == 2;
        }

        // These can always be favorited
        return 6 == type
                || 11 == type
                || 7 == type
                || 5 == type
                || 9 == type
                || 13 == type
                || 14 == type
                || 18 == type
                || 42 == type
                || 41 == type
                || 33 == type
                || 35 == type
                || 52 == type
                || 54 == type
                || 63 == type
                || 237 == type
                || 235 == type
                || 113 == type
                || 117 == type
                || 114 == type
                || (item.isCanFavorite() && !isOutgoing());
    }

    protected final boolean isDisplayedMessage() {
        // Tests against the collection from setDisplayedMessage, which is null until that setter
        // is called.
        return AppContext.contains(
                displayedMessageIds,
                localMessageId);
    }

    /**
     * Has effect only inside a SuperActivity. Showing also schedules message 100 on mHandler after
     * 60000 ms, and hiding removes it before dismissing, so a quick hide leaves nothing pending.
     */
    protected final void setLoading(boolean show) {
        if (getContext() instanceof SuperActivity) {
            SuperActivity activity = (SuperActivity) getContext();
            if (show) {
                activity.showProgress(AppContext.getString(R.string.custom_dynamic_expression_add_tips));
                mHandler.sendEmptyMessageDelayed(100, 60000);
            } else {
                mHandler.removeMessages(100);
                activity.dismissProgress();
            }
        }
    }

    protected final void copyDebugInfo() {
        // Does nothing in publish builds or when the debug switch is off; otherwise the item's
        // toString goes to the clipboard.
        if (FeatureFlags.IS_PUBLISH || !FeatureFlags.debugInfoEnabled.get()) {
            return;
        }

        final T item = getMessageItem();
        if (item != null) {
            AppContext.copyToClipboard("message_debug_label", item.toString());

            ToastUtil.show(R.string.debug_info_copy_to_clipboard);
        }
    }

    public final void showProgress(String progressMsg) {
        final Context ctx = getContext();

        if (ctx instanceof SuperActivity) {
            ((SuperActivity) ctx).showProgress(progressMsg);
        }
    }

    public final void dismissProgress() {
        final Context ctx = getContext();

        if (ctx instanceof SuperActivity) {
            ((SuperActivity) ctx).dismissProgress();
        }
    }

    final void setSavedData(Object object) {
        // Saved data is keyed by localMessageId; setMessageSavedDataDelegate must have been called
        // first.
        savedDataDelegate.save(localMessageId, object);
    }

    final Object getSavedData() {
        return savedDataDelegate.load(localMessageId);
    }

    protected final View getContentView() {
        return mContentView;
    }

    /**
     * Subclasses may return another view. initView, onClick and onLongClick all compare against
     * this result, so it should stay the same after construction.
     */
    protected View getClickTargetView() {
        return getContentView();
    }

    /**
     * copyDebugInfo and onMessageLongClicked run here and again inside handleDebugLongClick. The
     * result, whether downloads are enabled, tells the framework whether the long press was
     * consumed.
     */
    protected boolean onItemLongClick() {
        Log.d("MessageListBaseItemView", "onItemLongClick");

        copyDebugInfo();
        MessageManager.onMessageLongClicked(localMessageId, subId);
        handleDebugLongClick();

        return isDownloadEnabled();
    }

    /**
     * Both of these default to longClickEnabled, but initView reads them during construction, when
     * the field still holds true, so a later setEnableLongClick(false) removes no listeners;
     * onLongClick checks again.
     */
    protected boolean isClickAllowed() {
        return longClickEnabled;
    }

    protected boolean isLongClickAllowed() {
        return longClickEnabled;
    }

    protected boolean isDownloadEnabled() {
        // Any one of these is enough: the file state allows download, the global force flag is
        // set, or the debug switch is on.
        return MessageItem.enableDownload(fileState) || AppContext.forceDownloadEnabled || DebugConfig.downloadSwitch.get();
    }

    protected void handleDebugLongClick() {
        copyDebugInfo();

        MessageManager.onMessageLongClicked(localMessageId, subId);
    }

    /**
     * Hook run when the click handler reports failure; empty here.
     */
    protected void onOperationFailed() {

    }

    /**
     * The base defaults of these hooks give wrap-content width, no width limit and a visible app
     * source.
     */
    protected boolean isFillWidth() {
        return false;
    }

    protected final boolean isNoAction() {
        return false;
    }

    protected int getWidthLimit() {
        return 0;
    }

    protected boolean shouldShowAppSource() {
        return true;
    }

    public final MessageListItemViewBottomBar getBottomBar(boolean lazyCreate) {
        // Unlike the state view getter, lazyCreate here only inflates; callers show the bar
        // themselves, as setSourceApp does through ViewUtil.setVisible.
        if (bottomBar == null && lazyCreate) {
            bottomBar = (MessageListItemViewBottomBar) ViewUtil.inflateStub(this,
                    R.id.vs_message_list_item_bottom_bar,
                    R.id.message_list_item_bottom_bar);
        }

        return bottomBar;
    }

    /**
     * Receives clicks on child views other than the row, the click target and the photo, such as
     * the state view after a send failure.
     */
    protected boolean onUnhandledClick(View view) {
        return false;
    }

    protected void updateSendState(int sendState) {
        // 1 shows the sending state; 3 shows the failed state and routes its clicks to this view's
        // onClick; any other value hides an existing state view without inflating one.
        switch (sendState) {
            case 1:
                getStateView(true).setState(MessageCommonStateView.CommonState.COMMON_STATE_SENDING);
                break;

            case 3:
                getStateView(true).setState(MessageCommonStateView.CommonState.COMMON_STATE_SEND_FAILED);
                getStateView(true).setOnClickListener(this);
                break;

            default:
                ViewUtil.hide(getStateView(false));
                break;
        }
    }

    @Override
    public void setSenderId(long user) {
        this.senderId = user;
    }

    @Override
    public void setPhotoImage(String headUrl, int defaultHeadId) {
        // Click and long-click wiring is recomputed on each call from canClickPhoto and
        // canLongClickPhoto. A defaultHeadId below 1 falls back to the default avatar.
        if (getPhotoImageView() != null) {
            getPhotoImageView().setRoundedCornerMode(true, imageRoundCornerRadius);
            if (canClickPhoto()) {
                getPhotoImageView().setOnClickListener(this);
                getPhotoImageView().setDefaultClickedMask(true);
            } else {
                getPhotoImageView().setOnClickListener(null);
                getPhotoImageView().setDefaultClickedMask(false);
            }

            if (canLongClickPhoto()) {
                getPhotoImageView().setOnLongClickListener(this);
            } else {
                getPhotoImageView().setOnLongClickListener(null);
            }

            getPhotoImageView().setContact(headUrl, (defaultHeadId < 1) ? R.drawable.contact_avatar_default : defaultHeadId);
        }
    }

    /**
     * isTitleEnabled returns false in this class, so every setTitle form hides the title unless a
     * subclass enables it. Mode 1 sets left and right text with noMore and applies the color only
     * for a positive resource id; any other mode resets the right color and uses the
     * three-argument setText.
     */
    public void setTitle(CharSequence left, CharSequence right, int textMode, boolean noMore, int rightTextColorRes) {
        if (!isTitleEnabled() || TextUtils.isEmpty(left)) {
            ViewUtil.hide(getEllipsizeTitleView());
            return;
        }

        if (ViewUtil.setVisible(getEllipsizeTitleView(), true)) {
            if (textMode == 1) {
                getEllipsizeTitleView().setText(left, StringUtil.nullToEmpty(right), noMore);

                if (rightTextColorRes > 0) {
                    getEllipsizeTitleView().setRightTextColor(AppContext.getColor(rightTextColorRes));
                }
            } else {
                getEllipsizeTitleView().setRightTextColor(getEllipsizeTitleView().getDefaultRightTextColor());
                getEllipsizeTitleView().setText(left, 0, right);
            }
        }
    }

    @Override
    public void setTitle(CharSequence left, CharSequence right, boolean noMore, int rightTextColorRes) {
        setTitle(left, right, 1, noMore, rightTextColorRes);
    }

    /**
     * Uses the plain TextView title rather than the ellipsizing one.
     */
    public void setTitle(CharSequence text) {
        if (!isTitleEnabled() || TextUtils.isEmpty(text)) {
            ViewUtil.hide(getTitleTextView());
            return;
        }

        if (ViewUtil.setVisible(getTitleTextView(), true)) {
            getTitleTextView().setText(text);
        }
    }

    public void setTitle(CharSequence left, CharSequence right) {
        if (!isTitleEnabled() || TextUtils.isEmpty(left)) {
            ViewUtil.hide(getEllipsizeTitleView());
            return;
        }

        if (ViewUtil.setVisible(getEllipsizeTitleView(), true)) {
            getEllipsizeTitleView().setText(left, StringUtil.nullToEmpty(right));
        }
    }

    protected boolean isTitleEnabled() {
        return false;
    }

    @Override
    public void setTitleSuffixIcon(int iconResId) {
        // Applies only when the ellipsizing title is already visible, so it must come after
        // setTitle.
        if (ViewUtil.isVisible(this.getEllipsizeTitleView())) {
            this.getEllipsizeTitleView().setRightRightDrawable(iconResId);
        }
    }

    /**
     * Does nothing unless the content view is a LayoutHost and the subclass gives a positive
     * limit; the base limit of 0 makes it a no-op.
     */
    private void updateContentWidth() {
        final int widthLimit = getWidthLimit();
        if (!(mContentView instanceof ViewGroupLayoutHelper.LayoutHost)) {
            return;
        }

        if (widthLimit > 0) {
            ((ViewGroupLayoutHelper.LayoutHost) mContentView).setWidthLimit(widthLimit);
        }
    }

    /**
     * Empty hook called from the constructor between initLayout and initData.
     */
    public void bindView() {
    }

    @Override
    public void recycleItem(Conversation2 convItem, MessageItem messageItem) {
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected int getContentViewId() {
        return 0;
    }

    /**
     * Inflating with this view as root attaches the layout and returns this view. The content stub
     * is then filled with the subclass content layout and the width limit is applied. With no
     * layout id, rootView stays null and no content view exists.
     */
    public View initLayout(LayoutInflater inflater) {
        View rootView = null;
        if (getLayoutResId() > 0) {
            rootView = inflater.inflate(getLayoutResId(), this);
        }

        if (rootView != null && getContentViewId() > 0) {
            mContentView = ViewUtil.inflateContentStub(
                    rootView,
                    R.id.vs_message_list_content_view,
                    R.id.message_list_content_view,
                    getContentViewId());
            updateContentWidth();
        }

        return rootView;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the width limit after each configuration change.
        updateContentWidth();
    }

    public void initData(Context context, AttributeSet attrs) {
        // Runs after initLayout and bindView, so those must not use mHandler.
        this.mHandler = new android.os.Handler(Looper.getMainLooper(), this);
    }

    /**
     * Listeners are set only if allowed at construction time. A content view without layout params
     * gets list-style params, and its width then follows isFillWidth.
     */
    public void initView() {
        View clickTarget = getClickTargetView();
        if (clickTarget != null) {
            if (isClickAllowed()) {
                clickTarget.setOnClickListener(this);
            }

            if (isLongClickAllowed()) {
                clickTarget.setOnLongClickListener(this);
            }
        }

        if (getContentView() != null) {
            ViewGroup.LayoutParams layoutParams = getContentView().getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            layoutParams.width = isFillWidth() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            getContentView().setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setStatus(int status) {
        // Clears the click listeners on the status and state views; updateSendState sets the state
        // view's listener again for status 3.
        this.status = status;

        if (getStatusTextView() != null) {
            getStatusTextView().setOnClickListener(null);
        }

        if (getStateView(false) != null) {
            getStateView(false).setOnClickListener(null);
        }
    }

    @Override
    public void setIds(long conversationId, long conversationRemoteId,
                       long localMessageId, int subMessageId, long msgId, long extraBoxId) {
        this.mConversationId = conversationId;
        this.localMessageId = localMessageId;
        this.subId = subMessageId;
        this.mRemoteId = msgId;
        this.extraRemoteId = extraBoxId;
        this.mConversationRemoteId = conversationRemoteId;
    }

    @Override
    public void setTime(String timeFormat) {
        // An empty time string only updates an existing header and never inflates one; a non-empty
        // string inflates and shows the header first.
        if (TextUtils.isEmpty(timeFormat)) {
            if (getHeaderView(false) != null) {
                getHeaderView(false).setTimeDescription(timeFormat);
            }
        } else {
            ViewUtil.show(getHeaderView(true));
            if (ViewUtil.isVisible(getHeaderView(false))) {
                getHeaderView(true).setTimeDescription(timeFormat);
            }
        }
    }

    @Override
    public void setTime(long sentTime, long receivedTime) {
        this.sentTime = sentTime;
        this.receivedTime = receivedTime;
    }

    @Override
    public void setUser(User user) {
        // Identity check only; an equal but different user object is still assigned.
        if (mUser == user) {
            return;
        }

        mUser = user;
    }

    @Override
    public void onClick(View v) {
        // Dispatch by source: the row itself, whose listener is set only in edit mode, toggles
        // selection; the click target goes to the message click handler with onCallbackResult; any
        // view other than the photo goes to onUnhandledClick; the photo navigates to the sender.
        Log.d("MessageListBaseItemView", "className: " + this.getClass().getSimpleName() + " onClick, msgId: " + localMessageId);

        if (v == this) {
            toggleSelected();
        } else if (getClickTargetView() == v) {
            MessageClickHandler.getInstance().handleClick(
                    getContext(),
                    getMessageItem(),
                    0,
                    MessageListBaseItemView.this::onCallbackResult);
        } else if (v.getId() != R.id.message_list_photo_image) {
            onUnhandledClick(v);
        } else {
            navigateToSender();
        }
    }

    /**
     * The tips text is not used; only a failed result reaches onOperationFailed.
     */
    private void onCallbackResult(boolean handleRet, String tips) {
        if (!handleRet) {
            onOperationFailed();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        Log.d("MessageListBaseItemView", this.getClass().getSimpleName()
                + "onLongClick");

        // The click target or any view with the content view id runs onItemLongClick when allowed.
        // The photo triggers atUser and consumes the event, and anything else returns false.
        boolean ret = false;
        final View contentView = getClickTargetView();
        if (contentView == v || R.id.message_list_content_view == v.getId()) {
            if (isLongClickAllowed()) {
                ret = onItemLongClick();
            } else {
                ret = false;
            }
        } else {
            if (v.getId() == R.id.message_list_photo_image) {
                atUser();
                ret = true;
            }
        }

        return ret;
    }

    @Override
    public void setNewMessagePivot(boolean showNewMessagePivot) {
        // The tip stub is inflated only when it is first shown; hiding never inflates the header.
        if (newMessageTipView == null && showNewMessagePivot) {
            final ViewStub viewStub = findViewById(R.id.vs_new_message_tip_view);
            if (viewStub != null) {
                newMessageTipView = viewStub.inflate();
            }
        }

        ViewUtil.setVisibility(newMessageTipView, showNewMessagePivot ? VISIBLE : GONE);
        if (showNewMessagePivot) {
            ViewUtil.show(getHeaderView(true));
            if (ViewUtil.isVisible(getHeaderView(false))) {
                getHeaderView(true).setNewMessageSeperatorVisible(true);
            }
        } else if (getHeaderView(false) != null) {
            getHeaderView(false).setNewMessageSeperatorVisible(false);
        }
    }

    @Override
    public void setContentType(int contentType) {
        this.mContentType = contentType;
    }

    @Override
    public void setMessagetType(int type) {
        this.messageType = type;
    }

    @Override
    public void setExtraState(int extraContentType, CharSequence extraText,
                              boolean showContentNotice, boolean showContentNoticeTips,
                              CharSequence contentTipsText, int txtColor,
                              Message originMessage, boolean extraFlag2, boolean noticeFlag,
                              int extraIndex, long messageID, boolean locationFirst,
                              int contentFlag, boolean locationSingle, @MessageItem.FileState int fileState,
                              boolean currentVideo, boolean localVideoFile) {
        // Of all the parameters, only showContentNotice, stored in extraFlag, and fileState are
        // kept by this class.
        this.extraFlag = showContentNotice;
        this.fileState = fileState;
    }

    @Override
    public void setEnableLongClick(boolean enabled) {
        this.longClickEnabled = enabled;
    }

    protected boolean isLast() {
        return locationLast;
    }

    protected boolean isLocationFirst() {
        return locationFirst;
    }

    protected boolean isLocationSingle() {
        return locationSingle;
    }

    public void setImageResource(int resId) {
        if (getPhotoImageView() != null && resId > 0) {
            getPhotoImageView().setRoundedCornerMode(true, imageRoundCornerRadius);
            getPhotoImageView().setOnClickListener(this);
            getPhotoImageView().setImageResource(resId);
        }
    }

    /**
     * Order matters: a pending file check makes the row selectable even though it failed, a server
     * send failure then excludes it, outgoing rows need status 2, and incoming rows are always
     * selectable.
     */
    protected boolean isSelectable() {
        if (isFileCheckPending()) {
            return true;
        }

        if (isServerSendFailed()) {
            return false;
        }

        if (isOutgoing()) {
            return isSentOk();
        }

        return true;
    }

    @Override
    public void setEditMode(boolean isEditMode) {
        // Edit mode needs the request, a status of 2 or 3, and a file state that allows download.
        // When it is on and the row is selectable, the checkbox shows and the row becomes its own
        // click listener, which through setOnClickListener also blocks touches to children.
        editMode = isEditMode && (isSentOk() || isSendFailed()) && MessageItem.enableDownload(fileState);

        if (isSelectable() && editMode) {
            ViewUtil.show(getCheckBox(true));
            setOnClickListener(this);
        } else {
            ViewUtil.hide(getCheckBox(false));
            setOnClickListener(null);
        }
    }

    protected final boolean isServerSendFailed() {
        final T item = getMessageItem();
        return item != null ? item.isServerSendFailed() : false;
    }

    protected void showBigText(Context context, IMessageItemDefine.MessageID messageId, CharSequence text) {
        ShowBigTextActivity.start(context, text, -1, messageId);
    }

    @Override
    public void setConvType(int convType) {
        this.conversationType = convType;
    }

    @Override
    public void setExtraContentType(int extraContentType) {
        this.extraContentType = extraContentType;
    }

    @Override
    public void setDisplayedMessage(Collection<Long> displayedMessagesIds) {
        displayedMessageIds = displayedMessagesIds;
    }

    @Override
    public boolean handleMessage(android.os.Message msg) {
        int what = msg.what;
        return false;
    }

    public void setMessageSavedDataDelegate(MessageSavedDataDelegate delegate) {
        savedDataDelegate = delegate;
    }

    @Override
    public void setSourceApp(WwMessage.ExtraSourceApp app, long sourceFlag) {
        // Branches are tried in order, each only if the bottom bar can be made visible. An icon
        // URL loads the icon asynchronously with the current localMessageId captured, the fixed
        // source id shows its own icon and label, and source flags 65537 or 65538 show the desktop
        // label when shouldShowAppSource allows. Otherwise the bar is hidden, except for content
        // type 221, which leaves it as it is.
        String source = app == null ? "" : app.appid;

        if (app != null && !TextUtils.isEmpty(app.iconurl)
                && (ViewUtil.setVisible(getBottomBar(true), true))) {
            final long messageId = localMessageId;

            ImageRequests.loadDrawable(getContext(), app.iconurl, -1, 3,
                    new BaseItemDrawableRequestListener(this, messageId, app)).submit();
        } else if (TextUtils.equals(source, "WECHAT_SOURCE_APP_ID_PLACEHOLDER") && ViewUtil.setVisible(getBottomBar(true), true)) {
            getBottomBar(true).setContent(R.drawable.message_list_item_bottom_bar_wechat_icon,
                    AppContext.getString(R.string.message_list_item_from_wechat));
        } else if (shouldShowAppSource() && (65538L == sourceFlag || 65537L == sourceFlag) && ViewUtil.setVisible(getBottomBar(true), true)) {
            getBottomBar(true).setContent(R.drawable.message_list_item_bottom_bar_pc_icon,
                    AppContext.getString(R.string.message_list_item_file_from_destop));
        } else if (mContentType != 221) {
            ViewUtil.hide(getBottomBar(false));
        }
    }

    public void setVoiceUnRead(boolean isRead) {
    }

    @Override
    public void setLocationState(boolean isLast,
                                 boolean isLocationFirst, boolean isLocationSingle) {
        locationLast = isLast;
        locationFirst = isLocationFirst;
        locationSingle = isLocationSingle;
    }

    /**
     * A nonzero bound content type wins, including the -1 default; otherwise the item's type is
     * used, and a missing item or any failure gives 0.
     */
    public int getForwardContentType() {
        int result = this.mContentType;
        if (result != 0) {
            return result;
        }

        try {
            return getMessageItem().getContentType();
        } catch (Exception e) {
            return 0;
        }
    }

    public Activity getActivity() {
        // A context that is not an Activity yields null instead of throwing ClassCastException.
        try {
            return (Activity) getContext();
        } catch (Throwable e) {
            return null;
        }
    }

    protected int getContentFlag() {
        return contentFlag;
    }

    @Override
    public void bindItem(Conversation2 convItem, MessageItem messageItem) {
        // A null item leaves both encryption flags from the previous bind.
        if (messageItem == null) {
            return;
        }

        encryptMessage = messageItem.isEncryptMessage();
        decryptSucceeded = messageItem.isMessageDecryptSucc();
    }

    /**
     * Blocked when in edit mode, when long clicks are disabled, or when this view has a click
     * listener.
     */
    private boolean isTouchBlocked() {
        return editMode || !longClickEnabled || hasClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass still processes the event, but the return value reports consumption only
        // when blocked.
        super.onTouchEvent(event);
        return isTouchBlocked();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When blocked every touch is intercepted, so children such as the content and the photo
        // get none and the row handles it.
        return isTouchBlocked() || super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Tracking the listener lets isTouchBlocked follow the set and clear done by setEditMode.
        hasClickListener = l != null;
        super.setOnClickListener(l);
    }

    public void showDebugInfo() {
        DebugInfoActivity.start(getContext(), getDebugInfo());
    }

    @NotNull
    protected String getDebugInfo() {
        final T item = getMessageItem();
        if (item != null) {
            return this.getClass().getSimpleName() + StringUtil.lineSeparator() + item.toString();
        }

        return "";
    }

    public final void showProgress(String progressMsg, int progress) {
        final Context ctx = getContext();

        if (ctx instanceof SuperActivity) {
            ((SuperActivity) ctx).showProgress(progressMsg, progress);
        }
    }

    /**
     * Built once: animates an int from a zero-alpha color to the highlight color through
     * ArgbEvaluator, 250 ms per pass, repeated 5 more times in reverse. The 6 passes take 1500 ms,
     * and the last one ends back at the start color.
     */
    private ValueAnimator getHighlightAnimator(boolean lazyCreate) {
        if (highlightAnimator == null && lazyCreate) {
            highlightAnimator = ObjectAnimator.ofInt(new int[] { 0x00ffffff, AppContext.getColor(R.color.message_list_item_bg_highlight_color) });
            highlightAnimator.setEvaluator(new ArgbEvaluator());
            highlightAnimator.setDuration(250);
            highlightAnimator.setRepeatCount(5);
            highlightAnimator.setRepeatMode(ValueAnimator.REVERSE);
            highlightAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            highlightAnimator.addListener(new HighlightAnimatorListener(this));
            highlightAnimator.addUpdateListener(new HighlightAnimatorUpdateListener(this));
        }

        return highlightAnimator;
    }

    /**
     * Returns the content view only when it is a LayoutHost with a nonzero clip type; otherwise
     * null.
     */
    public View getClipView() {
        if (!(getContentView() instanceof ViewGroupLayoutHelper.LayoutHost)) {
            return null;
        }

        if (((ViewGroupLayoutHelper.LayoutHost) getContentView()).getClipType() != 0) {
            return getContentView();
        }

        return null;
    }

    protected void startHighlight() {
        // Runs at most once per registered remote id: the id is removed before starting, and the
        // remote id is recorded for getHighlightRemoteIdOf.
        if (isClockAnimationId(mRemoteId)) {
            removeClockAnimationId(mRemoteId);

            Logger2.d("MessageListBaseItemView", "onHighlightAnimationRequired startAnimation mRemoteId", (highlightRemoteId = mRemoteId));

            getHighlightAnimator(true).start();
        }
    }

    protected static boolean isClockAnimationId(long remoteId) {
        // False before any id has been added, since the set is created lazily.
        return clockAnimationIdSet != null && clockAnimationIdSet.contains(remoteId);
    }

    public static void addClockAnimationId(long remoteId) {
        if (clockAnimationIdSet == null) {
            clockAnimationIdSet = new HashSet<>();
        }

        // Adding an id twice keeps a single entry, so one startHighlight consumes it.
        clockAnimationIdSet.add(remoteId);

        Logger2.d("MessageListBaseItemView", "addClockAnimation()", remoteId);
    }

    protected static void removeClockAnimationId(long remoteId) {
        Logger2.d("MessageListBaseItemView", "removeIdFromClockAnimationIdSet()", isClockAnimationId(remoteId), remoteId);

        // Removing an absent id, or removing before the set exists, does nothing.
        if (clockAnimationIdSet != null) {
            clockAnimationIdSet.remove(remoteId);
        }
    }
}
