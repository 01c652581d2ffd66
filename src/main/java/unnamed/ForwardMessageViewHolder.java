/*
 * Renders a forwarded-message bundle inside a list row. It shows a title and summary taken from a
 * temporary MessageItem built from the bundle. Below that it shows either nested child rows (from
 * type 8 with messages) or a file-check status line. bindData first removes the rows added by the
 * previous bind, then picks one of the two paths. loadFileCheckState passes several gates before
 * it registers a ForwardFileCheckListener and asks FileCheckManager for the state keyed by chatId.
 * Nested rows are built through ViewHolderFactory and stacked with RelativeLayout BELOW rules,
 * using ids from a static counter shared by all instances.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.collectionfile.controller.ChatRecordDetailActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.foundation.logic.FileCheckService;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ForwardMessageViewHolder extends ContentViewHolder implements View.OnClickListener {
    /**
     * Shared by every instance. bindNestedMessages gives each nested row the current value and
     * then decrements it, so sibling rows in one container get distinct ids.
     */
    static int id = 0x7FFFFFFE;

    private TextView mTitleTextView;
    private TextView descView;
    TextView tipsView;

    private RelativeLayout contentContainer;

    private View itemView;

    /**
     * Root views of the nested rows added to contentContainer. They are removed at the start of
     * each bindData, so a recycled holder does not pile up rows from earlier bundles.
     */
    private List<View> addedViews = new ArrayList<>();

    private WwRichmessage.ForwardMessages forwardMessages;

    /**
     * A parent sets this to its own level plus one on any nested child that is itself a
     * ForwardMessageViewHolder.
     */
    int nestLevel = 0;

    /**
     * Created on the first file-check query and kept for the life of the holder. Later binds only
     * change its task key.
     */
    private FileCheckStateTask fileCheckListener = null;
    /**
     * Filled on the first file-check query for the bound bundle. ForwardFileCheckListener
     * reads it to match statuses to this bundle.
     */
    WwRichmessage.ForwardMessage[] forwardMessageArray;
    /**
     * Used both as the FileCheckManager task key and to look up the per-file statuses of this
     * message.
     */
    long chatId;

    public ForwardMessageViewHolder(Context paramContext, int paramInt, RelativeLayout paramRelativeLayout,
            long chatId) {
        super(paramContext, paramInt, paramRelativeLayout);
        // The child views are looked up here, after the base constructor. chatId is assigned only
        // afterwards, so createItemView cannot rely on it.
        createItemView(paramInt);
        this.chatId = chatId;
    }

    @Override protected View createItemView(final int paramInt) {
        this.itemView = super.createItemView(paramInt);
        // Without a contentView, the text views, container and listeners are left unset.
        if (contentView == null) {
            return itemView;
        }
        this.mTitleTextView = (TextView) this.contentView.findViewById(R.id.message_list_referece_content_title_view);
        this.descView = (TextView) this.contentView.findViewById(R.id.message_list_referece_content_desc_view);
        this.tipsView = (TextView) this.contentView.findViewById(R.id.message_list_referece_content_tips_view);
        // Nested rows are added to the title's parent, so that the first one can be placed BELOW
        // the title id.
        this.contentContainer = (RelativeLayout) this.mTitleTextView.getParent();
        this.itemView.setBackgroundResource(R.drawable.s_favorite_list_item_bg_border);
        this.contentView.setOnClickListener(this);
        this.contentView.setOnLongClickListener(this);
        this.contentView.setTag(this);
        return itemView;
    }

    @Override public void bindData(final Object paramObject) {
        super.bindData(paramObject);

        // Clears text and earlier nested rows before any early return, so an invalid item leaves a
        // blank row rather than stale content.
        this.descView.setText("");
        this.mTitleTextView.setText("");
        for (final View paramView : this.addedViews) {
            this.contentContainer.removeView(paramView);
        }
        this.addedViews.clear();

        this.descView.setVisibility(View.VISIBLE);

        if (!(paramObject instanceof WwRichmessage.ForwardMessage)) {
            Logger2.w("CollectionForwardViewHolder", "refreshData data is invalid");
            return;
        }

        final WwRichmessage.ForwardMessages extension = ((WwRichmessage.ForwardMessage) paramObject)
                .getExtension(WwRichmessage.fORWARDMESSAGES);
        if (extension == null) {
            Logger2.w("CollectionForwardViewHolder", "refreshData extension is null");
            // For from type 8, a missing extension shows the not-supported title and sets the
            // description to 8 (View.GONE).
            if (this.getFromType() == 8) {
                this.mTitleTextView.setText(R.string.message_not_support);
                this.descView.setVisibility(8);
            }
            return;
        }

        this.forwardMessages = extension;
        // Drops the collection cached for the previous bundle, so loadFileCheckState collects
        // again for this one.
        this.forwardMessageArray = null;

        // Wraps the bundle as a content type 4 message, so MessageItem.buildTemp can derive the
        // title (extra content) and the summary text.
        final WwMessage.Message localMessage = new WwMessage.Message();
        localMessage.contentType = 4;
        localMessage.content = MessageNano.toByteArray(this.forwardMessages);

        final MessageItem buildTemp = MessageItem.buildTemp(localMessage);
        this.mTitleTextView.setText(buildTemp.getExtraContent());
        // Nested rendering only happens for from type 8 with at least one message, and it skips
        // the summary text and the file-check state.
        if (this.getFromType() == 8 && this.forwardMessages.messages != null
                && this.forwardMessages.messages.length > 0) {
            this.descView.setText("");
            this.bindNestedMessages();
            return;
        }
        this.descView.setText(buildTemp.getContent());
        this.contentView.setOnLongClickListener(this);
        this.loadFileCheckState();
    }

    private void loadFileCheckState() {
        MessageItem item = MessageCache.getInstance().getMessage(this.conversationId,
                FileCheckUtil.getCurrentConversationId());
        // Only outgoing messages whose status is not 2 show a check state. Every other exit below
        // only clears the listener key.
        if (item == null || !item.isOutgoing() || item.getStatus() == 2) {
            clearFileCheckState();
            return;
        }

        Conversation2 conversation2 = ConversationManager.getInstance().getConversation(this.conversationId);
        if (conversation2 == null) {
            clearFileCheckState();
            return;
        }

        // A file-check type of 0 means no check applies to this conversation.
        int fileCheckType = FileCheckService.getService().getFileCheckType(true, conversation2.isSaasConversation());
        if (fileCheckType == 0) {
            clearFileCheckState();
            return;
        }

        // Collected once per bound bundle, with 3 passed as the last argument.
        // ForwardFileCheckListener later matches statuses against this array.
        if (forwardMessageArray == null) {
            LinkedList<WwRichmessage.ForwardMessage> list = new LinkedList<WwRichmessage.ForwardMessage>();
            FileCheckBuilder.collectForwardMessages(forwardMessages, list, 3);

            forwardMessageArray = new WwRichmessage.ForwardMessage[list.size()];
            list.toArray(forwardMessageArray);
        }

        if (forwardMessageArray.length == 0) {
            clearFileCheckState();
            return;
        }

        // The listener's key is set here, before the query, so the result arrives for the key that
        // the query uses.
        initFileCheckListener();

        // The chatId and empty-string pair matches the key built by FileCheckManager.buildKey in
        // initFileCheckListener.
        FileCheckManager.getInstance().queryState(this.chatId, "", true, fileCheckListener);
    }

    private void clearFileCheckState() {
        if (fileCheckListener != null) {
            // Only the key is cleared. The listener object and its registration are kept for the
            // next bind.
            fileCheckListener.setTaskKey(null);
        }
    }

    private void initFileCheckListener() {
        if (fileCheckListener == null) {
            // The tips line is configured once, when the listener is first created: it is made
            // visible, single-line and ellipsized at the end.
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setSingleLine(true);
            tipsView.setEllipsize(TextUtils.TruncateAt.END);

            fileCheckListener = new ForwardFileCheckListener(this, getActivity());
            TaskStateDispatcher.getInstance().addWeakListener(fileCheckListener);
        }
        fileCheckListener.setTaskKey(FileCheckManager.buildKey(this.chatId, ""));
    }

    @Override public void onClick(final View paramView) {
        // Reacts only to taps on the content view, and only after a bind that found a bundle.
        if (paramView == this.contentView && this.forwardMessages != null) {
            final MessageItem tempItem = MessageItem
                    .buildTemp(4, MessageNano.toByteArray(this.forwardMessages));
            tempItem.setConversationId(this.conversationId);
            ChatRecordDetailActivity.a(this.mContext, tempItem);
        }
    }

    private void bindNestedMessages() {
        // View ids are handed out downward from near Integer.MAX_VALUE and restarted after 1000 uses
        if (Integer.MAX_VALUE - ForwardMessageViewHolder.id > 1000) {
            ForwardMessageViewHolder.id = Integer.MAX_VALUE - 1;
        }

        // index decides the first-row layout and the dividers. lastViewId chains each row BELOW
        // the previous one.
        int index = 0;
        int lastViewId = 0;
        for (WwRichmessage.ForwardMessage forwardMessage : this.forwardMessages.messages) {
            final ForwardItemView forwardItemView = new ForwardItemView(this.mContext);
            int contenttype = forwardMessage.contenttype;

            // Only rows that are not last get a bottom divider. For example, with 3 messages, rows
            // 0 and 1 get one and row 2 does not.
            forwardItemView.setDividers(false,
                    this.forwardMessages.messages.length > 1 && index < this.forwardMessages.messages.length - 1);
            forwardItemView.setCheckable(false);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) forwardItemView.iconView
                    .getLayoutParams();
            // Collapses the icon column to zero width and drops the left margins, so the body
            // spans the whole row.
            layoutParams.width = 0;
            layoutParams.leftMargin = 0;
            forwardItemView.iconView.setLayoutParams(layoutParams);
            layoutParams = (RelativeLayout.LayoutParams) forwardItemView.bodyView.getLayoutParams();
            layoutParams.leftMargin = 0;
            forwardItemView.bodyView.setLayoutParams(layoutParams);
            WwRichmessage.RichMessage extension = forwardMessage.getExtension(WwRichmessage.rICHMESSAGE);
            if (extension != null && extension.messages.length > 0) {
                WwRichmessage.Message firstMessage = extension.messages[0];
            }

            // The holder type follows the child's content type, and the holder inflates into the
            // item's contentView. A child forward bundle therefore gets its own
            // ForwardMessageViewHolder.
            final ContentViewHolder holder = ViewHolderFactory
                    .create(this.mContext, contenttype, forwardItemView.contentView, chatId,
                            this.favoriteId, this.messageId, this.conversationId);
            holder.setUserSceneType(new UserSceneType(9, 0L));
            holder.setup(this.conversationId, chatId, this.messageId, this.favoriteId, this.position);

            forwardItemView.bindMessage(forwardMessage, contenttype, holder.getDisplayStyle(), this.getFromType());

            if (holder == null || holder.contentView == null) {
                return;
            }
            if (holder instanceof ForwardMessageViewHolder) {
                ((ForwardMessageViewHolder) holder).nestLevel = this.nestLevel + 1;
            }

            // The width is MATCH_PARENT (-1) and the height WRAP_CONTENT (-2). The first row sits
            // below the title with a 6dp top margin, and later rows sit below the previous row's
            // id.
            RelativeLayout.LayoutParams addLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
            if (index == 0) {
                addLayoutParams.addRule(RelativeLayout.BELOW, R.id.message_list_referece_content_title_view);
                addLayoutParams.topMargin = AppContext.dip2px(6.0f);
            } else {
                addLayoutParams.addRule(RelativeLayout.BELOW, lastViewId);
            }

            index++;
            // Assigns the id and then decrements the counter. Starting from MAX_VALUE-1, the first
            // row gets MAX_VALUE-1 and the second gets MAX_VALUE-2.
            forwardItemView.mRootView.setId(ForwardMessageViewHolder.id--);
            lastViewId = forwardItemView.mRootView.getId();
            this.contentContainer.addView(forwardItemView.mRootView, addLayoutParams);
            this.addedViews.add(forwardItemView.mRootView);
            // The child is reset, given the same process listener and from type, and then bound. A
            // nested bundle therefore runs through bindData again.
            holder.reset();
            holder.setItemViewProcessListener(this.mItemViewProcessListener);
            holder.setFromType(this.getFromType());
            holder.bindData(forwardMessage);
        }
    }

    @Override protected MessageItem buildMessageItem() {
        // Rebuilds the item from the current message's content type and the bundle, then attaches
        // the conversation and sender.
        MessageItem tempItem = MessageItem.buildTemp(this.currentMessage.contenttype, this.forwardMessages);
        tempItem.setConversationId(this.conversationId);
        tempItem.setSenderId(getSenderId());
        return tempItem;
    }

    @Override protected void openMessageDetail() {
        MessageItem item = buildMessageItem();
        ChatRecordItem chatRecordItem;
        // Content types 4 and 36 open with the conversation and remote id. Any other type uses the
        // two-argument form.
        if (4 == item.getContentType() || 36 == item.getContentType()) {
            chatRecordItem = new ChatRecordItem(item, this.conversationId, item.getRemoteId());
        } else {
            chatRecordItem = new ChatRecordItem(item, 0);
        }
        ActionDispatcher.getInstance().open(chatRecordItem, 0, this.getActivity());
    }

    @Override public int getType() {
        return 4;
    }
}
