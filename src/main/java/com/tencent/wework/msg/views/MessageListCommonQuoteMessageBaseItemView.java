/*
 * Renders the quoted-message block inside a chat message row and handles taps and debug
 * long-presses on it. bindView must run first: it finds the quote container, wrapper and title,
 * and bindItem returns early while the container is missing. bindItem rebuilds the child views
 * only when the list of quoted content types changes, then fills child i from quoted item i and
 * tags that item with subId i. Tapping the wrapper asks ConversationService for the original
 * message and scrolls to it, or shows a not-found notice. A debug long-press runs a sensitive-word
 * check, then builds an action sheet whose items depend on that result and on the item's
 * permissions.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.msg.model.FileMessageItem;
import com.tencent.wework.msg.model.ForwardMessageItem;
import com.tencent.wework.msg.model.ImageMessageItem;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.wework.msg.model.QuotableMessageItem;
import com.tencent.wework.msg.model.RichTextMessageItem;
import com.tencent.wework.msg.model.VideoMessageItem;
import com.tencent.wework.multitalk.controller.meeting.create.AppointmentMeetingCreateActivity;
import com.tencent.wework.statistics.SS;
import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.model.Message;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BitmapHelper;
import unnamed.Conversation2;
import unnamed.ConversationManager;
import unnamed.DialogUtil2;
import unnamed.DialogUtil2.ActionSheetBuilder;
import unnamed.FeatureFlags;
import unnamed.FeatureSwitch;
import unnamed.Logger;
import unnamed.Logger2;
import unnamed.MessageListAdapter;
import unnamed.MessageManager;
import unnamed.MessageQuoteIcons;
import unnamed.RichTextFormatter;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtil;
import unnamed.AppContext;
import unnamed.ColorUtils;

public abstract
class MessageListCommonQuoteMessageBaseItemView<T extends QuotableMessageItem> extends MessageListCommonItemView<T> {

    /**
     * Container holding one child view per quoted item, in the same order as
     * getQuoteTextMessageList; bindItem relies on index i of both lining up.
     */
    private MessageListMultipleMessageContentItemView quoteContentView;

    /**
     * Clickable wrapper around the whole quote block; it stays null when the layout lacks it, and
     * then no click listeners or title lookup are set up.
     */
    private View quoteWrap;

    protected TextView quoteTitle;

    /**
     * Content-type signature of the children currently in quoteContentView, as built by
     * collectContentTypes. Comparing against it lets a recycled row keep its children when the new
     * quote has the same shape.
     */
    private final List<Integer> quoteContentTypes = new ArrayList<>();

    /**
     * Pixel bounds for quoted images, videos, expressions and limited placeholders, read once from
     * dimension resources when the class loads; all four are passed to
     * BitmapHelper.calculateScaledSize.
     */
    public static final int quoteImageMaxWidth = AppContext.getDimensionPixelSize(R.dimen.message_item_quote_image_content_max_width);
    public static final int quoteImageMaxHeight = AppContext.getDimensionPixelSize(R.dimen.message_item_quote_image_content_max_height);
    public static final int quoteImageMinWidth = AppContext.getDimensionPixelSize(R.dimen.message_item_quote_image_content_min_width);
    public static final int quoteImageMinHeight = AppContext.getDimensionPixelSize(R.dimen.message_item_quote_image_content_min_height);

    public
    MessageListCommonQuoteMessageBaseItemView(Context context) {
        super(context);
    }

    public
    MessageListCommonQuoteMessageBaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public
    void onClick(View v) {

        // A tap on the wrapper or the title opens the original message; any other id falls through
        // to the base row's click handling.
        int id = v.getId();
        if (id == R.id.message_item_quote_wrap) {
            onQuoteClick();
        } else if (id == R.id.quote_message_title) {
            onQuoteClick();
        } else {
            super.onClick(v);
        }
    }

    /**
     * Picks the quoted types shown as a summary plus icon: personal cards, links, locations,
     * voice, documents and content type 513. Child creation and child binding in bindItem both
     * call this, so the two stay in agreement.
     */
    private static
    boolean isQuoteAsBytes(MessageItem item) {
        return item.isPersonalCardMsg()
                || item.isLink()
                || item.isLocation()
                || item.isVoiceMessage()
                || item.isTcntOrMailDocMessage()
                || item.getContentType() == 513;
    }

    private static
    void bindBytesQuote(final MessageListQuoteInnerBytesView view, final CharSequence quoteSummary, final int iconRes) {

        // Sets the icon, gray text colour and summary, then flags the view so it refreshes its
        // content.
        view.setMsgIconImageRes(iconRes);
        view.setQuoteContentTextColor(ColorUtils.getColor(view.getContext(), com.tencent.R.color.final_color_base_gray_050));
        view.setQuoteContent(quoteSummary);
        view.setNeedUpdateContent(true);
    }

    @Override
    public
    void bindItem(Conversation2 conversation, final MessageItem messageItem) {
        // The base bind runs first; the wrapper is hidden here so an early return below leaves no
        // stale quote visible from a recycled row.
        super.bindItem(conversation, messageItem);

        ViewUtil.hide(quoteWrap);

        if (quoteContentView == null) return;

        QuotableMessageItem quotableMessageItem = getMessageItem();
        if (quotableMessageItem == null) return;

        List<MessageItem> quoteMessageItems = quotableMessageItem.getQuoteTextMessageList();

        // The wrapper is shown only when there is at least one quoted item.
        ViewUtil.setVisible(quoteWrap, !AppContext.isEmpty(quoteMessageItems));

        // 刷新quoteMessage
        List<Integer> inputTypes = collectContentTypes(quoteMessageItems);
        // Example: a row last showing [text, image] is rebound to [text, limited image]; the
        // second entry turns into its bitwise complement, the lists differ, and every child is
        // recreated. Same-shaped quotes skip straight to binding.
        if (!quoteContentTypes.equals(inputTypes)) {
            quoteContentView.removeAllViews();

            // WRAP_CONTENT for both dimensions; per-child sizes are applied later in the binding
            // loop.
            final ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // Chooses one child class per quoted item. The checks run in this order, so a type
            // matched earlier never reaches isQuoteAsBytes or the summary fallback.
            for (MessageItem quoteMsg : quoteMessageItems) {
                if (quoteMsg.isTextMessage()) {
                    MessageListQuoteInnterContentView itemView = new MessageListQuoteInnterContentView(getContext());

                    quoteContentView.addView(itemView, layoutParams);
                    continue;
                }

                if (quoteMsg.isImageMessage()) {

                    // Images and videos the item marks as cross-network limited get a placeholder
                    // view instead of real media.
                    if (MessageItem.isCrossNetworkLimited(quoteMsg)) {
                        MessageListQuoteLimitedView itemView = new MessageListQuoteLimitedView(getContext());
                        quoteContentView.addView(itemView, layoutParams);
                    } else {
                        // Quoted images are shown with 1dp rounded corners, a 1px border and
                        // centre crop.
                        PhotoImageView itemView = new PhotoImageView(getContext());
                        itemView.setRoundedCornerMode(true, AppContext.dp2px(1f));
                        itemView.setBorderColor(AppContext.getColor(com.tencent.qmui.R.color.color_19000000));
                        itemView.setBorderWidth(1);

                        itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        quoteContentView.addView(itemView, layoutParams);
                    }
                    continue;
                }

                if (quoteMsg.isVideoMessage()) {

                    if (MessageItem.isCrossNetworkLimited(quoteMsg)) {
                        MessageListQuoteLimitedView itemView = new MessageListQuoteLimitedView(getContext());
                        quoteContentView.addView(itemView, layoutParams);
                    } else {
                        // The video child uses a crop-scaled cover and a centred quote-specific
                        // play icon.
                        final MessageListVideoContentView itemView = new MessageListVideoContentView(getContext());
                        itemView.getCoverView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                        itemView.getPlayIconView().setScaleType(ImageView.ScaleType.CENTER);
                        itemView.getPlayIconView().setImageResource(R.drawable.message_quote_video_play);
                        quoteContentView.addView(itemView, layoutParams);
                    }
                    continue;
                }

                if (quoteMsg.isFileMessage()) {
                    MessageListQuoteInnterFileView itemView = new MessageListQuoteInnterFileView(getContext());
                    quoteContentView.addView(itemView, layoutParams);
                    continue;
                }

                if (quoteMsg.isForwardMessage()) {
                    MessageListQuoteInnterContentView itemView = new MessageListQuoteInnterContentView(getContext());
                    quoteContentView.addView(itemView, layoutParams);
                    continue;
                }

                if (quoteMsg.isDynamicExpression()) {
                    MessageListDynamicExpressionQuoteContentView itemView = new MessageListDynamicExpressionQuoteContentView(getContext());
                    quoteContentView.addView(itemView, layoutParams);
                    continue;
                }

                // 名片/链接/位置/语音/文档等类型使用 bytes summary + 图标方式显示
                if (isQuoteAsBytes(quoteMsg)) {
                    MessageListQuoteInnerBytesView itemView = new MessageListQuoteInnerBytesView(getContext());
                    quoteContentView.addView(itemView, layoutParams);
                    continue;
                }

                // default quote summary
                MessageListQuoteInnterContentView itemView = new MessageListQuoteInnterContentView(getContext());
                quoteContentView.addView(itemView, layoutParams);
            }
            // Stored only after a rebuild, so the cache always describes the children that really
            // exist.
            quoteContentTypes.clear();
            quoteContentTypes.addAll(inputTypes);
        }

        // Binding runs on every call, whether or not the children were rebuilt, so content always
        // comes from the current message item.
        for (int i = 0; i < quoteContentView.getChildCount(); i++) {
            View childAt = quoteContentView.getChildAt(i);

            //为了区分文本引用和文件、图片等引用
            if (i > 0
                    && !(quoteContentView.getChildAt(i - 1) instanceof MessageItemTextView)
                    && !(childAt instanceof MessageItemTextView)) {
                // Example: children [file, image]; child 1 follows a non-text child and is not
                // text, so it gets the 8dp spacing from ViewUtil.setMargins.
                ViewUtil.setMargins(childAt, ViewGroup.LayoutParams.MATCH_PARENT, AppContext.dp2px(8f), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            boolean needSetMessageSubId = false;
            // A child with no matching quoted item keeps its margins but gets no content and no
            // subId.
            if (i >= AppContext.sizeOf(quoteMessageItems)) {
                continue;
            }
            MessageItem childMsgItem = quoteMessageItems.get(i);

            // Each branch needs both the child view class and the item class to match. If none
            // matches, the child stays unbound and the item's subId is left alone.
            if (childAt instanceof MessageItemTextView && childMsgItem instanceof RichTextMessageItem) {
                needSetMessageSubId = true;

                MessageItemTextView itemView = AppContext.cast(childAt);
                RichTextMessageItem richMsgViewItem = AppContext.cast(childMsgItem);

                itemView.setTextColor(ColorUtils.getColor(getContext(), com.tencent.R.color.final_color_base_gray_050));
                itemView.setTextSize(14);
                itemView.setMaxLines(2);
                itemView.setEllipsize(TextUtils.TruncateAt.END);
                itemView.setText(richMsgViewItem.getContent());
            } else if (childAt instanceof MessageListQuoteInnterContentView && childMsgItem instanceof RichTextMessageItem) {
                needSetMessageSubId = true;

                MessageListQuoteInnterContentView itemView = AppContext.cast(childAt);
                RichTextMessageItem richMsgViewItem = AppContext.cast(childMsgItem);

                itemView.setContentTextColor(ColorUtils.getColor(getContext(), com.tencent.R.color.final_color_base_gray_050));

                // Rich-text quotes show their quote summary run through RichTextFormatter, limited
                // to two lines, rather than the full content.
                itemView.setContent(RichTextFormatter.INSTANCE.format(richMsgViewItem.getQuoteSummary()), 2);
                itemView.setNeedUpdateContent(true);
            } else if (childAt instanceof PhotoImageView && childMsgItem instanceof ImageMessageItem) {
                needSetMessageSubId = true;

                ImageMessageItem imageMessageItem = AppContext.cast(childMsgItem);
                PhotoImageView imageView = AppContext.cast(childAt);

                // The display size comes from the picture's own width and height, held within the
                // min and max quote bounds; only the image view is resized.
                final Point size = BitmapHelper.calculateScaledSize(imageMessageItem.getPicWidth(), imageMessageItem.getPicHeight(), quoteImageMaxWidth, quoteImageMaxHeight, quoteImageMinWidth, quoteImageMinHeight);
                ViewUtil.setSize(imageView, size.x, size.y);

                // Picks the file-id loading path or the plain content path based on the image's
                // content type.
                if (MessageItem.isFileIdModePic(imageMessageItem.getContentType())) {
                    MessageListImageBaseItemView.setImageByFileId(imageView, imageMessageItem);
                } else {
                    MessageListImageBaseItemView.setImageContent(imageView, imageMessageItem);
                }

            } else if (childAt instanceof MessageListVideoContentView && childMsgItem instanceof VideoMessageItem) {
                needSetMessageSubId = true;

                VideoMessageItem videoMessageItem = AppContext.cast(childMsgItem);
                MessageListVideoContentView videoView = AppContext.cast(childAt);

                final Point size = BitmapHelper.calculateScaledSize(videoMessageItem.getPicWidth(), videoMessageItem.getPicHeight(), quoteImageMaxWidth, quoteImageMaxHeight, quoteImageMinWidth, quoteImageMinHeight);
                // Only the cover view is resized; the size and duration labels keep their own
                // layout.
                ViewUtil.setSize(videoView.getCoverView(), size.x, size.y);

                // Size and duration text and the cover all come from the quoted video item.
                videoView.setSize(videoMessageItem.getFileSizeDesc());
                videoView.setDuration(videoMessageItem.getVideoDurationDesc());
                MessageListImageBaseItemView.setVideoContent(videoView.getCoverView(), videoMessageItem);

            } else if (childAt instanceof MessageListQuoteInnterFileView && childMsgItem instanceof FileMessageItem) {
                needSetMessageSubId = true;

                FileMessageItem fileMsgItem = AppContext.cast(childMsgItem);
                MessageListQuoteInnterFileView itemView = (MessageListQuoteInnterFileView) childAt;

                itemView.setFileTypeImage(fileMsgItem.getFileTypeImageId());
                itemView.setFileTitle(StringUtil.nullToEmpty(fileMsgItem.getContent()));
                itemView.setTitleTextColor(ColorUtils.getColor(getContext(), com.tencent.R.color.final_color_base_gray_050));
            } else if (childAt instanceof MessageListQuoteInnerBytesView
                    && isQuoteAsBytes(childMsgItem)) {
                needSetMessageSubId = true;
                // The icon comes from MessageQuoteIcons for the quoted item, and the summary from
                // getQuoteSummary.
                bindBytesQuote((MessageListQuoteInnerBytesView) childAt, childMsgItem.getQuoteSummary(), MessageQuoteIcons.getMessageIconRes(childMsgItem));
            } else if (childAt instanceof MessageListQuoteInnterContentView && childMsgItem instanceof ForwardMessageItem) {
                needSetMessageSubId = true;

                MessageListQuoteInnterContentView itemView = AppContext.cast(childAt);

                // Forwards show content in two lines and the extra content as a one-line title,
                // each in its own colour.
                itemView.setContentTextColor(AppContext.getColor(R.color.message_item_quote_inner_forward_content_color));
                itemView.setContent(childMsgItem.getContent(), 2);
                itemView.setTitleTextColor(AppContext.getColor(com.tencent.R.color.final_color_base_gray_050));
                itemView.setTitle(childMsgItem.getExtraContent(), 1);
                itemView.setNeedUpdateContent(true);
            } else if (childAt instanceof MessageListDynamicExpressionQuoteContentView && childMsgItem.getEmojiInfo() != null) {
                needSetMessageSubId = true;

                MessageListDynamicExpressionQuoteContentView itemView = AppContext.cast(childAt);
                final Point size = BitmapHelper.calculateScaledSize(childMsgItem.getPicWidth(), childMsgItem.getPicHeight(), quoteImageMaxWidth, quoteImageMaxHeight, quoteImageMinWidth, quoteImageMinHeight);

                MessageListDynamicExpressionBaseItemView.setExpressionSize(itemView, size.x, size.y);
                // Uses this row's receivedTime and sentTime together with the quoted item's emoji
                // info and outgoing state.
                MessageListDynamicExpressionBaseItemView.applyExpressionTime(itemView, receivedTime, sentTime);
                itemView.setEmojiInfo(childMsgItem.getEmojiInfo(), isOutgoing());
            } else if (childAt instanceof MessageListQuoteInnterContentView) {
                needSetMessageSubId = true;

                MessageListQuoteInnterContentView itemView = AppContext.cast(childAt);

                itemView.setContentTextColor(ColorUtils.getColor(getContext(), com.tencent.R.color.final_color_base_gray_050));
                itemView.setContent(childMsgItem.getSummary(), 2);

            } else if (childAt instanceof MessageListQuoteLimitedView) {
                needSetMessageSubId = true;

                MessageListQuoteLimitedView imageView = AppContext.cast(childAt);
                // The limited placeholder takes the scaled size of the media it stands in for, so
                // the row keeps a similar footprint.
                final Point size = BitmapHelper.calculateScaledSize(childMsgItem.getPicWidth(), childMsgItem.getPicHeight(), quoteImageMaxWidth, quoteImageMaxHeight, quoteImageMinWidth, quoteImageMinHeight);

                ViewUtil.setSize(imageView, size.x, size.y);
            }

            if (needSetMessageSubId) {
                // Records the item's position within the quote list as its sub id.
                childMsgItem.setSubId(i);
            }
        }

        // show title
        ViewUtil.hide(quoteTitle);

        // The title is shown only for a non-blank sender name and only when the title view exists.
        // The name and an empty string are passed as arguments to the colon format string.
        CharSequence name = getMessageItem().getQuoteMessageSenderName();
        if (StringUtil.isBlank(name))
            return;
        if (quoteTitle != null) {
            quoteTitle.setText(AppContext.getString(R.string.common_colon_zh, name, ""));
            ViewUtil.show(quoteTitle);
        }
    }

    /**
     * Requests the original message by its app info, send time, sender id and SaaS flag; the
     * result arrives in onOriginalMessageLoaded. Returns quietly when no item is bound.
     */
    protected final
    void jumpToOriginalMessage() {

        if (getMessageItem() == null)
            return;

        Logger.d("MessageListCommonQuoteMessageBaseItemView", "handleJumpToOldMsg() msgAppInfo=",
                getMessageItem().getQuoteMessageAppInfo(),
                getMessageItem().getQuoteMessageSendTime(),
                getMessageItem().getQuoteMessageSenderId());

        // Records a view-original statistic before the lookup, whatever the outcome.
        SS.addCommonRecordPbByVid(78503207, "quote_view_original", 1);

        // 查询原消息
        ConversationService.getService().GetMessageByAppInfo(getMessageItem().getQuoteMessageAppInfo(),
                getMessageItem().getQuoteMessageSendTime(),
                getMessageItem().getQuoteMessageSenderId(),
                getMessageItem().isSaas(), (errcode, messageOld) -> onOriginalMessageLoaded(errcode, messageOld));
    }

    private
    void onOriginalMessageLoaded(int errcode, Message messageOld) {
        // Three cases end in the same failure path: a non-zero error code, a null message, or a
        // revoked original. Only a found, unrevoked message is scrolled to, by its remoteId.
        Logger.d("MessageListCommonQuoteMessageBaseItemView", "handleJumpToOldMsg GetMessageByAppInfo()", errcode, messageOld == null, getMessageItem().getQuoteMessageAppInfo());

        if (errcode == 0 && messageOld != null) {
            if (!MessageItem.isRevoked(messageOld)) {
                scrollToMessage(messageOld.getInfo().remoteId);
            } else {
                SS.addCommonRecordPbByVid(78503207, "quote_view_original_fail", 1);
                MessageManager.showOriginalMessageNotFound(getActivity());
            }
        } else {
            SS.addCommonRecordPbByVid(78503207, "quote_view_original_fail", 1);
            MessageManager.showOriginalMessageNotFound(getActivity());
        }
    }

    @Override
    public
    void bindView() {
        // The base views are bound first. bindItem depends on the lookups below, and leaves the
        // quote empty while quoteContentView is null.
        super.bindView();

        quoteContentView = (MessageListMultipleMessageContentItemView) findViewById(R.id.quote_message_content);
        quoteWrap = findViewById(R.id.message_item_quote_wrap);
        if (quoteWrap != null) {
            // The title is looked up only when the wrapper exists; otherwise quoteTitle stays null
            // and bindItem skips showing it.
            quoteTitle = (TextView) findViewById(R.id.quote_message_title);
            quoteWrap.setOnClickListener(this);
            quoteWrap.setOnLongClickListener(this);
        }
    }

    private
    void onQuoteClick() {
        jumpToOriginalMessage();
    }

    /**
     * Builds the list compared against quoteContentTypes. Null items are skipped, and an empty or
     * null input gives an empty list.
     */
    private
    List<Integer> collectContentTypes(List<MessageItem> messageItems) {
        List<Integer> contentTypes = new ArrayList<>();
        if (AppContext.isEmpty(messageItems))
            return contentTypes;
        for (MessageItem messageItem : messageItems) {
            if (messageItem == null) continue;

            int contentType = messageItem.getContentType();
            // Limited items get a different child view, so their entry is kept apart from the plain type.
            contentTypes.add(MessageItem.isCrossNetworkLimited(messageItem) ? ~contentType : contentType);
        }
        return contentTypes;
    }

    private
    void scrollToMessage(long remoteId) {
        Logger.d("MessageListCommonQuoteMessageBaseItemView", "notifyScrollTo() ========== ", remoteId);

        // Hands the remote id to the adapter with action code 1 to locate the message in the list.
        MessageListAdapter.locateMessageWithAction(getContext(), remoteId, 1);
    }

    @Override
    protected
    void handleDebugLongClick() {

        // Does nothing unless downloads are enabled and an item is bound; only then does the base
        // handler run.
        if (!isDownloadEnabled()) return;

        if (getMessageItem() == null) return;

        super.handleDebugLongClick();

        // The action sheet is built only when the sensitive-word check calls back with its result.
        ConversationManager.getInstance().CheckMessageMatchSensitiveWords(getMessageItem().getMessageInfo(), hitSpecificWord -> onSensitiveCheckResult(hitSpecificWord));
    }

    private
    void onSensitiveCheckResult(boolean hitSpecificWord) {
        final ActionSheetBuilder builder = buildActionSheet(hitSpecificWord);

        // The sheet shows the builder's item labels; a chosen index goes back to the same builder.
        DialogUtil2.showActionSheet(getContext(), null, builder.getItems(), (dialog, which) -> onActionSelected(builder, dialog, which));
    }

    private static
    void onActionSelected(ActionSheetBuilder builder, DialogInterface dialog, int which) {
        // The index maps to items in the order buildActionSheet added them.
        builder.onChoice(which);
    }

    private
    ActionSheetBuilder buildActionSheet(boolean hitSpecificWord) {

        T messageItem = getMessageItem();

        ActionSheetBuilder builder = new ActionSheetBuilder();

        // Item order: copy, forward, reply, favourite, add-to-bar, schedule, revoke, multi-select,
        // delete, debug. Each is added only when its condition holds.
        if (canCopy())
            builder.addItem(AppContext.getString(com.tencent.qmui.R.string.copy), () -> {
                copyQuoteText();
            });

        // For content type 78 the sheet stops here, so it holds at most the copy action.
        if (getContentType2() == 78)
            return builder;

        builder.addItem(AppContext.getString(R.string.forward), () -> forwardMessage());

        addReplyMenu(builder);

        // A sensitive-word hit adds the favourite action even when isCanFavorite is false.
        if (hitSpecificWord || isCanFavorite()) {
            builder.addItem(AppContext.getString(com.tencent.qmui.R.string.make_favorite), () -> favoriteMessage());
        }

        addAddToBarMenu(builder);

        if (messageItem instanceof RichTextMessageItem) {
            // The schedule action needs a rich-text message and feature switch 10085.
            if (FeatureSwitch.isEnabled(10085L)) {
                final RichTextMessageItem richMessageItem = (RichTextMessageItem) messageItem;

                builder.addItem(AppContext.getString(R.string.voip_meeting_online_create_schedule), () -> onScheduleMeeting(richMessageItem));
            }

        }

        if (canRevoke()) {
            builder.addItem(AppContext.getString(R.string.revoke), () -> doRevoke());
        }

        builder.addItem(AppContext.getString(R.string.more_sel), () -> startMultiSelect()); // 多选

        // Delete is offered only when cannotRevoke is true; revoke depends on canRevoke.
        if (this.cannotRevoke()) {
            builder.addItem(AppContext.getString(com.tencent.R.string.delete), () -> deleteMessage());
        }

        // The debug entry needs either the app debug flag or the runtime debug flag.
        if (AppContext.DEBUG || FeatureFlags.debugEnabled.get().booleanValue()) {
            builder.addItem(AppContext.getString(R.string.debug_info), () -> showDebugInfo());
        }

        return builder;
    }

    private
    void copyQuoteText() {
        doCopy();
        // A toast confirms the copy once doCopy has run.
        ToastUtil.show(com.tencent.qmui.R.string.has_copied, 1);
    }

    private
    void favoriteMessage() {

        T messageItem = getMessageItem();
        if (messageItem != null) {
            // Content type 37 goes through collectMessage; every other type uses addToFavorites.
            if (messageItem.getContentType() == 37) {
                collectMessage();
            } else {
                addToFavorites();
            }
        }
    }

    private
    void onScheduleMeeting(RichTextMessageItem richMessageItem) {
        createMeetingSchedule(richMessageItem);
    }


    private
    void startMultiSelect() {
        // Switches the list into selection mode.
        updateSelectionState(true);
    }

    protected
    boolean canCopy() {

        // Copy needs a bound item that is not marked copy-forbidden.
        if (getMessageItem() == null)
            return false;

        return !isCopyForbidden();
    }


    /**
     * 创建会议日程
     */
    private
    void createMeetingSchedule(@NonNull RichTextMessageItem richMessageItem) {
        // Any Throwable, including one from a null accept-vid array or appointment, is caught and
        // logged as a warning, so no error reaches the caller and no screen opens.
        try {
            final long[] acceptVids = richMessageItem.getAcceptVid();
            for (long vid : acceptVids) {
                Logger2.d("MessageListCommonQuoteMessageBaseItemView", "vid:" + vid);
            }
            final long startTime = richMessageItem.getAppointTime();

            Logger2.d("MessageListCommonQuoteMessageBaseItemView", "startTime:" + startTime +
                    ",appointId:" + StringUtil.fromBytes(richMessageItem.getMakeAppointment().appointId));
            // Opens the meeting-creation screen with the appointment id decoded from bytes, the
            // appointment time, this conversation's id and the accepted vids.
            AppContext.startActivity(AppointmentMeetingCreateActivity.Companion.createIntent(getActivity(),
                    StringUtil.fromBytes(richMessageItem.getMakeAppointment().appointId),
                    richMessageItem.getAppointTime(), mConversationId, richMessageItem.getAcceptVid()));
        } catch (Throwable e) {
            Logger2.w("MessageListCommonQuoteMessageBaseItemView", "handleOpenMeeting", e.getMessage());
        }
    }

}
