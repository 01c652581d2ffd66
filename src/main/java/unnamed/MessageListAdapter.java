/*
 * Binds a chat's MessageItem list to ListView rows. getView reads each item's view type number,
 * reuses the recycled row when its getType() matches or else builds one in createItemView, then
 * sets ids, sender, title, time header, status and the edit-mode tick on it before bindItem.
 * getItemViewType turns the same number into its index in VIEW_TYPES so ListView can keep a
 * recycle pool per type. The ticks live in a set of local ids that only setEditMode(false)
 * empties, so they survive setData and row recycling. Send times are in seconds, and a header
 * shows once five minutes or more pass since the row above.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.wework.msg.views.MessageListAddMemberConfirmItemView;
import com.tencent.wework.msg.views.MessageListAddMemberItemView;
import com.tencent.wework.msg.views.MessageListBaseItemView;
import com.tencent.wework.msg.views.MessageListEmergencyCardItemView;
import com.tencent.wework.msg.views.MessageListExternalGroupCreateItemView;
import com.tencent.wework.msg.views.MessageListGuideNameGroupItemView;
import com.tencent.wework.msg.views.MessageListIncomingDynamicExpressionItemView;
import com.tencent.wework.msg.views.MessageListIncomingFileItemView;
import com.tencent.wework.msg.views.MessageListOutgoingDynamicExpressionItemView;
import com.tencent.wework.msg.views.MessageListOutgoingFileItemView;
import com.tencent.wework.msg.views.MessageListIncomingImageItemView;
import com.tencent.wework.msg.views.MessageListIncomingLocationItemView;
import com.tencent.wework.msg.views.MessageListIncomingPersonalCardItemView;
import com.tencent.wework.msg.views.MessageListIncomingQuoteItemView;
import com.tencent.wework.msg.views.MessageListIncomingReferenceItemView;
import com.tencent.wework.msg.views.MessageListIncomingTextItemView;
import com.tencent.wework.msg.views.MessageListIncomingVoiceItemView;
import com.tencent.wework.msg.views.MessageListOutgoingImageItemView;
import com.tencent.wework.msg.views.MessageListOutgoingLocationItemView;
import com.tencent.wework.msg.views.MessageListOutgoingPersonalCardItemView;
import com.tencent.wework.msg.views.MessageListOutgoingQuoteItemView;
import com.tencent.wework.msg.views.MessageListOutgoingReferenceItemView;
import com.tencent.wework.msg.views.MessageListOutgoingTextItemView;
import com.tencent.wework.msg.views.MessageListOutgoingVoiceItemView;
import com.tencent.wework.msg.views.MessageListPVMergeSingleIncomingItemView;
import com.tencent.wework.msg.views.MessageListPVMergeSingleOutgoingItemView;
import com.tencent.wework.msg.views.MessageListPicTxtCardWithHeadIncomingItemView;
import com.tencent.wework.msg.views.MessageListPicTxtCardWithHeadOutgoingItemView;
import com.tencent.wework.msg.views.MessageListRandomRedEnvelopeIncomingItemView;
import com.tencent.wework.msg.views.MessageListRandomRedEnvelopeOutgoingItemView;
import com.tencent.wework.msg.views.MessageListRevokedMessageItemView;
import com.tencent.wework.msg.views.MessageListTcntDocIncomingItemView;
import com.tencent.wework.msg.views.MessageListTcntDocOutgoingItemView;
import com.tencent.wework.msg.views.MessageListTextCardItemView;
import com.tencent.weworklocal.msg.api.ConversationID;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The chat's list: one row view a MessageItem, picked by MessageItem.getViewType(), the number the
 * row view's getType() returns. A time header shows above a message sent more than five
 * minutes after the one before it.
 */
public class MessageListAdapter extends BaseAdapter {
    private static final String TAG = "MessageListAdapter";
    /**
     * Seconds, matching getSendTime: a row sent 300 or more seconds after the row above gets a
     * header. For example, 1000 then 1299 hides it, and 1000 then 1300 shows it.
     */
    private static final long TIME_HEADER_GAP_SECONDS = 5 * 60;

    /**
     * These are the numbers MessageItem.getViewType() returns and each row view's getType()
     * reports, not list indexes, so they can be sparse and out of order. A type gets a recycle
     * pool only through an entry in VIEW_TYPES, and a row of its own only through a case in
     * createItemView.
     */
    private static final int TYPE_OUTGOING_TEXT = 0;
    private static final int TYPE_OUTGOING_IMAGE = 1;
    private static final int TYPE_INCOMING_TEXT = 5;
    private static final int TYPE_INCOMING_IMAGE = 6;
    private static final int TYPE_OUTGOING_FILE = 2;
    private static final int TYPE_INCOMING_FILE = 7;
    private static final int TYPE_OUTGOING_VOICE = 3;
    private static final int TYPE_INCOMING_VOICE = 8;
    private static final int TYPE_OUTGOING_DYNAMIC_EXPRESSION = 9;
    private static final int TYPE_INCOMING_DYNAMIC_EXPRESSION = 10;
    private static final int TYPE_OUTGOING_QUOTE = 102;
    private static final int TYPE_INCOMING_QUOTE = 103;
    private static final int TYPE_REVOKED = 111;
    private static final int TYPE_OUTGOING_REFERENCE = 12;
    private static final int TYPE_INCOMING_REFERENCE = 17;
    private static final int TYPE_OUTGOING_LOCATION = 15;
    private static final int TYPE_INCOMING_LOCATION = 20;
    private static final int TYPE_INCOMING_PERSONAL_CARD = 45;
    private static final int TYPE_OUTGOING_PERSONAL_CARD = 46;
    private static final int TYPE_TEXT_CARD = 44;
    private static final int TYPE_OUTGOING_DOC = 158;
    private static final int TYPE_INCOMING_DOC = 159;
    private static final int TYPE_EMERGENCY_CARD = 242;
    private static final int TYPE_OUTGOING_PIC_TXT_CARD = 243;
    private static final int TYPE_INCOMING_PIC_TXT_CARD = 244;
    private static final int TYPE_OUTGOING_RED_ENVELOPE = 34;
    private static final int TYPE_INCOMING_RED_ENVELOPE = 35;
    private static final int TYPE_OUTGOING_CALL_RECORD = 37;
    private static final int TYPE_INCOMING_CALL_RECORD = 38;
    private static final int TYPE_ADD_MEMBER = 16;
    private static final int TYPE_ADD_MEMBER_CONFIRM = 104;
    private static final int TYPE_EXTERNAL_GROUP_CREATE = 136;
    private static final int TYPE_GUIDE_NAME_GROUP = 174;

    /** The view types this list shows; ListView wants each as an index below getViewTypeCount. */
    private static final int[] VIEW_TYPES = {
            TYPE_OUTGOING_TEXT, TYPE_INCOMING_TEXT,
            TYPE_OUTGOING_IMAGE, TYPE_INCOMING_IMAGE,
            TYPE_OUTGOING_VOICE, TYPE_INCOMING_VOICE,
            TYPE_OUTGOING_DYNAMIC_EXPRESSION, TYPE_INCOMING_DYNAMIC_EXPRESSION,
            TYPE_OUTGOING_QUOTE, TYPE_INCOMING_QUOTE,
            TYPE_REVOKED,
            TYPE_OUTGOING_REFERENCE, TYPE_INCOMING_REFERENCE,
            TYPE_OUTGOING_LOCATION, TYPE_INCOMING_LOCATION,
            TYPE_OUTGOING_PERSONAL_CARD, TYPE_INCOMING_PERSONAL_CARD,
            TYPE_TEXT_CARD, TYPE_OUTGOING_DOC, TYPE_INCOMING_DOC,
            TYPE_EMERGENCY_CARD, TYPE_OUTGOING_PIC_TXT_CARD, TYPE_INCOMING_PIC_TXT_CARD,
            TYPE_OUTGOING_RED_ENVELOPE, TYPE_INCOMING_RED_ENVELOPE,
            TYPE_OUTGOING_CALL_RECORD, TYPE_INCOMING_CALL_RECORD,
            TYPE_ADD_MEMBER, TYPE_ADD_MEMBER_CONFIRM, TYPE_EXTERNAL_GROUP_CREATE, TYPE_GUIDE_NAME_GROUP,
    };

    /**
     * Used to build every row view in createItemView.
     */
    private final Context mContext;
    /**
     * The local conversation id; each bind fetches this conversation to learn whether it is a
     * group and passes it to bindItem.
     */
    private final long mConversationId;
    /**
     * Replaced whole by setData; it starts empty so getCount is 0 before the first load.
     */
    private List<MessageItem> mItems = new ArrayList<>();
    /**
     * Handed to every row on bind; turning it off also clears the ticks.
     */
    private boolean mEditMode;
    /** The local ids of the rows ticked in the edit mode. */
    private final Set<Long> mSelectedIds = new HashSet<>();

    public MessageListAdapter(Context context, long conversationId) {
        mContext = context;
        mConversationId = conversationId;
    }

    /**
     * Scrolls the chat of this context to the message with the remote id; action 1 also highlights
     * the row. A context that hosts no chat does nothing.
     */
    public static void locateMessageWithAction(Context context, long remoteId, int action) {
        // Any other context, null included, fails the instanceof test and nothing happens.
        if (context instanceof MessageListActivity) {
            ((MessageListActivity) context).locateMessage(remoteId, action);
        }
    }

    public void setData(List<MessageItem> items) {
        // Copies the list, so later adds or removals on the caller's list reach the rows only
        // through another setData; the MessageItem objects themselves are shared.
        mItems = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    /** Leaving the edit mode unticks every row. */
    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
        if (!editMode) {
            mSelectedIds.clear();
        }
        // Rebinds every visible row through getView so each row gets the new mode and tick state.
        notifyDataSetChanged();
    }

    /**
     * Only edits the set and does not notify, so a row shows the change the next time getView
     * binds it. Adding an id twice or removing an absent one changes nothing.
     */
    public void setItemSelected(long localId, boolean selected) {
        if (selected) {
            mSelectedIds.add(localId);
        } else {
            mSelectedIds.remove(localId);
        }
    }

    /** The ticked messages, in the list's order. */
    public List<MessageItem> getSelectedMessages() {
        // Walks mItems rather than the set, so the result follows the chat's order, not the order
        // of ticking. Ticked ids whose message is no longer in the list are skipped.
        List<MessageItem> selected = new ArrayList<>();
        for (MessageItem item : mItems) {
            if (mSelectedIds.contains(item.getLocalId())) {
                selected.add(item);
            }
        }
        return selected;
    }

    /**
     * A linear scan that returns the first match, or -1 when there is none. For example, local ids
     * [7, 9, 9] give 1 for 9 and -1 for 4.
     */
    public int findPositionByLocalId(long localId) {
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).getLocalId() == localId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The same scan by remote id, giving -1 when no loaded message has it.
     */
    public int findPositionByRemoteId(long remoteId) {
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).getRemoteId() == remoteId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public MessageItem getItem(int position) {
        return mItems.get(position);
    }

    /** The message's remote id. */
    @Override
    public long getItemId(int position) {
        // Out-of-range positions give 0 instead of throwing, unlike getItem, which indexes the
        // list directly.
        return position < 0 || position >= mItems.size() ? 0L : mItems.get(position).getRemoteId();
    }

    /** The message's local id; 0 outside the list. */
    public long getItemLocalId(int position) {
        return position < 0 || position >= mItems.size() ? 0L : mItems.get(position).getLocalId();
    }

    @Override
    public int getViewTypeCount() {
        // ListView reads this when the adapter is set, so it must stay fixed. getItemViewType must
        // return a value below it or IGNORE_ITEM_VIEW_TYPE.
        return VIEW_TYPES.length;
    }

    @Override
    public int getItemViewType(int position) {
        MessageItem item = getItem(position);
        int type = item.getViewType();
        // Maps the sparse type number to its index in VIEW_TYPES. For example, TYPE_REVOKED (111)
        // is the eleventh entry, so it returns 10.
        for (int i = 0; i < VIEW_TYPES.length; i++) {
            if (VIEW_TYPES[i] == type) {
                return i;
            }
        }
        // A number missing from the table tells ListView to keep no recycled row for it, so
        // getView builds a fresh row each time.
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageItem item = getItem(position);
        int type = item.getViewType();
        // A recycled row is reused only when it reports the same type number. Otherwise, or with
        // no convertView, a new row is built, and that row is null for a type createItemView has
        // no case for.
        MessageListBaseItemView view = convertView instanceof MessageListBaseItemView
                && ((MessageListBaseItemView) convertView).getType() == type
                ? (MessageListBaseItemView) convertView : createItemView(type);
        if (view == null) {
            Logger2.w(TAG, "no row view for type", type, "content type", item.getContentType());
            // An unknown type falls back to a plain text row in the message's direction; both text
            // cases exist in createItemView, so from here on view is not null.
            view = createItemView(item.isOutgoing() ? TYPE_OUTGOING_TEXT : TYPE_INCOMING_TEXT);
        }
        // Looked up on every bind. When it is null the row counts as non-group, and the null is
        // passed on to bindItem.
        Conversation2 conversation = ConversationManager.getInstance().getConversation(mConversationId);
        view.setIds(mConversationId, item.getRemoteConversationId(), item.getLocalId(), 0, item.getRemoteId(), 0L);
        view.setSenderId(item.getSenderId());
        // An unknown sender leaves the user and photo null.
        ContactCache.ContactInfo sender = ConversationManager.getInstance().getContactById(item.getSenderId());
        view.setUser(sender == null ? null : sender.getUser());
        view.setPhotoImage(sender == null ? null : sender.getUser().getHeadUrl(), 0);
        // In a group an incoming message names its sender above the content.
        boolean group = conversation != null && conversation.isGroup();
        view.setTitle(group && !item.isOutgoing() && sender != null
                ? sender.getDisplayName(new ConversationID(mConversationId), false) : null);
        view.setContentType(item.getContentType());
        view.setConvType(item.getConversationType());
        // First the header string from timeHeaderOf, which is empty within five minutes of the row
        // above, then the send time itself.
        view.setTime(timeHeaderOf(position));
        view.setTime(item.getSendTime(), item.getSendTime());
        view.setStatus(item.getStatus());
        view.setEditMode(mEditMode);
        // A bound (or recycled) row shows whether its message is ticked.
        view.setItemSelected(mSelectedIds.contains(item.getLocalId()));
        // Called after every generic field above is set, so the row's own content binding comes
        // last.
        view.bindItem(conversation, item);
        return view;
    }

    /** The row view of a view type, or null when this list has none for it. */
    private MessageListBaseItemView createItemView(int viewType) {
        MessageListBaseItemView view;
        // Every built row gets full width and wrapped height below; a type without a case returns
        // null before that.
        switch (viewType) {
            case TYPE_OUTGOING_TEXT:
                view = new MessageListOutgoingTextItemView(mContext);
                break;
            case TYPE_INCOMING_TEXT:
                view = new MessageListIncomingTextItemView(mContext);
                break;
            case TYPE_OUTGOING_IMAGE:
                view = new MessageListOutgoingImageItemView(mContext);
                break;
            case TYPE_INCOMING_IMAGE:
                view = new MessageListIncomingImageItemView(mContext);
                break;
            case TYPE_OUTGOING_QUOTE:
                view = new MessageListOutgoingQuoteItemView(mContext);
                break;
            case TYPE_INCOMING_QUOTE:
                view = new MessageListIncomingQuoteItemView(mContext);
                break;
            case TYPE_REVOKED:
                view = new MessageListRevokedMessageItemView(mContext);
                break;
            case TYPE_OUTGOING_REFERENCE:
                view = new MessageListOutgoingReferenceItemView(mContext);
                break;
            case TYPE_INCOMING_REFERENCE:
                view = new MessageListIncomingReferenceItemView(mContext);
                break;
            case TYPE_OUTGOING_LOCATION:
                view = new MessageListOutgoingLocationItemView(mContext);
                break;
            case TYPE_INCOMING_LOCATION:
                view = new MessageListIncomingLocationItemView(mContext);
                break;
            case TYPE_OUTGOING_PERSONAL_CARD:
                view = new MessageListOutgoingPersonalCardItemView(mContext);
                break;
            case TYPE_INCOMING_PERSONAL_CARD:
                view = new MessageListIncomingPersonalCardItemView(mContext);
                break;
            case TYPE_TEXT_CARD:
                view = new MessageListTextCardItemView(mContext);
                break;
            case TYPE_OUTGOING_DOC:
                view = new MessageListTcntDocOutgoingItemView(mContext);
                break;
            case TYPE_INCOMING_DOC:
                view = new MessageListTcntDocIncomingItemView(mContext);
                break;
            case TYPE_EMERGENCY_CARD:
                view = new MessageListEmergencyCardItemView(mContext);
                break;
            case TYPE_OUTGOING_PIC_TXT_CARD:
                view = new MessageListPicTxtCardWithHeadOutgoingItemView(mContext);
                break;
            case TYPE_INCOMING_PIC_TXT_CARD:
                view = new MessageListPicTxtCardWithHeadIncomingItemView(mContext);
                break;
            case TYPE_OUTGOING_RED_ENVELOPE:
                view = new MessageListRandomRedEnvelopeOutgoingItemView(mContext);
                break;
            case TYPE_INCOMING_RED_ENVELOPE:
                view = new MessageListRandomRedEnvelopeIncomingItemView(mContext);
                break;
            case TYPE_OUTGOING_CALL_RECORD:
                view = new MessageListPVMergeSingleOutgoingItemView(mContext);
                break;
            case TYPE_INCOMING_CALL_RECORD:
                view = new MessageListPVMergeSingleIncomingItemView(mContext);
                break;
            case TYPE_ADD_MEMBER:
                view = new MessageListAddMemberItemView(mContext);
                break;
            case TYPE_ADD_MEMBER_CONFIRM:
                view = new MessageListAddMemberConfirmItemView(mContext);
                break;
            case TYPE_EXTERNAL_GROUP_CREATE:
                view = new MessageListExternalGroupCreateItemView(mContext);
                break;
            case TYPE_GUIDE_NAME_GROUP:
                view = new MessageListGuideNameGroupItemView(mContext);
                break;
            case TYPE_OUTGOING_FILE:
                view = new MessageListOutgoingFileItemView(mContext);
                break;
            case TYPE_INCOMING_FILE:
                view = new MessageListIncomingFileItemView(mContext);
                break;
            case TYPE_OUTGOING_VOICE:
                view = new MessageListOutgoingVoiceItemView(mContext);
                break;
            case TYPE_INCOMING_VOICE:
                view = new MessageListIncomingVoiceItemView(mContext);
                break;
            case TYPE_OUTGOING_DYNAMIC_EXPRESSION:
                view = new MessageListOutgoingDynamicExpressionItemView(mContext);
                break;
            case TYPE_INCOMING_DYNAMIC_EXPRESSION:
                view = new MessageListIncomingDynamicExpressionItemView(mContext);
                break;
            default:
                return null;
        }
        // Rows get AbsListView.LayoutParams, the kind ListView keeps its recycle data in: full
        // width, with height taken from the content.
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** "HH:mm" today, else "MM-dd HH:mm"; empty when the message follows the one before within five minutes. */
    private String timeHeaderOf(int position) {
        // Send times are in seconds, hence the factor of 1000 below.
        long time = getItem(position).getSendTime();
        // Position 0 always gets a header. A gap below 300 seconds hides it, and so does a
        // negative gap, when this message is older than the one above.
        if (position > 0 && time - getItem(position - 1).getSendTime() < TIME_HEADER_GAP_SECONDS) {
            return "";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time * 1000L);
        Calendar now = Calendar.getInstance();
        // Same year and same day of year in the default time zone count as today. The same day in
        // another year is not today, so it shows the date.
        boolean today = then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
        // A new formatter is made on each call, in the device locale. For example, 09:05 today
        // shows as 09:05, while the same time on another day gets its month and day in front.
        return new SimpleDateFormat(today ? "HH:mm" : "MM-dd HH:mm", Locale.getDefault()).format(new Date(time * 1000L));
    }
}
