package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.google.common.primitives.Longs;

import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.msg.model.contact.CommonChooseParams;
import com.tencent.weworklocal.foundation.model.Department;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds the contact picker's intents and reads its results.
 */
public class ContactPickerResult {
    public static final String EXTRA_SELECT_TITLE = "extra_key_select_title";
    public static final String EXTRA_FORWARD_OP_TYPE = "select_extra_key_forward_op_type";
    public static final String EXTRA_FORWARD_CONVERSATION_ID = "select_extra_key_forward_conversation_id";
    public static final String EXTRA_FORWARD_MESSAGE_ID = "select_extra_key_forward_message_id";
    public static final String EXTRA_FORWARD_SUB_ID = "select_extra_key_forward_sub_id";
    public static final String EXTRA_FORWARD_SUMMARY = "select_extra_key_forward_summary";
    /** The picker was opened from the conversation list (counted in the statistics). */
    public static final String EXTRA_FROM_CHAT_LIST = "select_extra_key_from_chat_list";
    /** The callback that hears the picked contacts (a CallbackWrapper). */
    public static final String EXTRA_ON_SELECT_RESULT = "select_extra_key_on_select_result";
    /** The result: the picked contacts. */
    public static final String EXTRA_SELECTED_CONTACTS = "select_extra_key_selected_contacts";

    private ContactPickerResult() {
    }

    /**
     * The picker for forwarding one message (or one of its sub messages) of a conversation: users
     * and group chats (scene 102), one at a time until the user turns multi-select on (up to 9).
     * It shows the summary; the data intent's extras (what the row adds for pictures, mini
     * programs, ...) go along and come back with the result.
     */
    public static Intent createForwardIntent(Activity activity, int opType, long conversationId, long localMessageId,
            String subId, String title, CharSequence summary, Intent data, int minSelect, int maxSelect) {
        CommonSelectFragment.SelectParams params = new CommonSelectFragment.SelectParams();
        params.sceneType = 102;
        params.multiSelect = false;
        params.multiSelectMode = 0;
        params.resetOnBack = true;
        params.mMaxSelectCount = maxSelect > 0 ? maxSelect : 9;
        params.conversationId = conversationId;
        params.showCreateNewConversationItem = true;
        params.showGroupConvFolder = true;
        params.title = title == null || title.isEmpty() ? activity.getString(R.string.contact_picker_forward_title) : title;
        Intent intent = new Intent(activity, CommonSelectActivity.class);
        if (data != null && data.getExtras() != null) {
            intent.putExtras(data.getExtras());
        }
        CommonSelectFragment.SelectParams.toIntent(intent, params);
        intent.putExtra(EXTRA_FORWARD_OP_TYPE, opType);
        intent.putExtra(EXTRA_FORWARD_CONVERSATION_ID, conversationId);
        intent.putExtra(EXTRA_FORWARD_MESSAGE_ID, localMessageId);
        intent.putExtra(EXTRA_FORWARD_SUB_ID, subId);
        intent.putExtra(EXTRA_FORWARD_SUMMARY, summary);
        return intent;
    }

    /**
     * Forwards one message of a conversation: holds it for the picker's result (see
     * MessageManager.handleForwardResult), then opens the forward picker under requestCode.
     */
    public static void forwardMessage(Activity activity, int requestCode, int opType, long conversationId,
            long messageId, String subId, String title, CharSequence summary, Intent data) {
        int sub = subId == null || subId.isEmpty() ? 0 : (int) Long.parseLong(subId);
        ForwardHelper.getInstance().setForwardItem(MessageManager.getInstance().getMessageItem(conversationId, messageId, sub));
        startForward(activity, requestCode, opType, conversationId, messageId, subId, title, summary, data);
    }

    /** Opens the forward picker under requestCode for the message already held for forwarding. */
    public static void startForward(Activity activity, int requestCode, int opType, long conversationId,
            long messageId, String subId, String title, CharSequence summary, Intent data) {
        activity.startActivityForResult(createForwardIntent(activity, opType, conversationId, messageId, subId,
                title, summary, data, 0, 0), requestCode);
    }

    /** Forwards a favorite: the picker allows up to maxSelect targets. */
    public static void forwardFavorite(Activity activity, int requestCode, int opType, long conversationId,
            long messageId, String subId, String title, CharSequence summary, Intent data, int maxSelect) {
        activity.startActivityForResult(createForwardIntent(activity, opType, conversationId, messageId, subId,
                title, summary, data, 0, maxSelect), requestCode);
    }

    /** Forwards a mail attachment: the picker returns the one conversation that gets the file. */
    public static void forwardMailFile(Activity activity, int requestCode, long conversationId, long messageId,
            String subId) {
        activity.startActivityForResult(createForwardIntent(activity, 0, conversationId, messageId, subId,
                "", null, null, 0, 1), requestCode);
    }

    /**
     * A picker with these params whose picks go to handler; the extras of source (what is being
     * forwarded) go along.
     */
    public static Intent buildSelectIntent(Activity activity, CommonSelectFragment.SelectParams params,
            ItemHandler handler, Intent source) {
        Intent intent = new Intent(activity, CommonSelectActivity.class);
        if (source != null && source.getExtras() != null) {
            intent.putExtras(source.getExtras());
        }
        CommonSelectFragment.SelectParams.toIntent(intent, params);
        if (handler != null) {
            intent.putExtra(EXTRA_ON_SELECT_RESULT, CallbackWrapper.wrap(handler));
        }
        return intent;
    }

    /**
     * The picker a contact chooser opens (the sub-admin screen's add and remove): the chooser's
     * params as the picker's (its filter type is the picker's scene), the picks to the chooser.
     */
    public static Intent createIntent(Context context, CommonChooseParams choose, ContactChooserBase chooser) {
        CommonSelectFragment.SelectParams params = new CommonSelectFragment.SelectParams();
        params.sceneType = choose.mItemFilterType;
        params.multiSelect = choose.isMultiSelectMode;
        params.mIsSupportSearch = choose.mIsSupportSearch;
        params.confirmBtnTextNormal = choose.confirmBtnTextNormal;
        params.confirmBtnTextWithCount = choose.confirmBtnTextWithCount;
        params.conversationId = choose.mConversationId;
        params.mMaxSelectCount = choose.mMaxSelectCount;
        params.title = choose.title;
        Intent intent = new Intent(context, CommonSelectActivity.class);
        CommonSelectFragment.SelectParams.toIntent(intent, params);
        intent.putExtra(EXTRA_ON_SELECT_RESULT, CallbackWrapper.wrap(chooser));
        return intent;
    }

    /**
     * The picker that creates a conversation (scene 100): several users, a department as a unit,
     * at least one other member; conversationId is the chat it starts from. The result comes to
     * activity under requestCode.
     */
    public static void startCreateConversation(Activity activity, int requestCode, int filterFlags, long conversationId,
            CommonSelectFragment.SelectParams source) {
        CommonSelectFragment.SelectParams params = new CommonSelectFragment.SelectParams();
        params.sceneType = 100;
        params.multiSelect = true;
        params.multiSelectMode = -1;
        params.filterFlags = filterFlags;
        params.conversationId = conversationId;
        params.mItemFilterType = 128;
        params.showFrameworkFolder = true;
        params.minSelectedCount = source == null ? 1 : source.minSelectedCountWhenCreateNewConv;
        params.title = activity.getString(R.string.contact_picker_create_conversation_title);
        Intent intent = new Intent(activity, CommonSelectActivity.class);
        activity.startActivityForResult(CommonSelectFragment.SelectParams.toIntent(intent, params), requestCode);
    }

    /**
     * The picker of the conversation's members to call (scene 110, several of them up to a call's
     * limit); video, withSelf, withSecret and videoFlag tell the call it is for (logged). The result
     * comes to activity under requestCode.
     */
    public static void openContactPicker(Activity activity, int requestCode, long conversationId, boolean video,
            boolean withSelf, boolean withSecret, int videoFlag) {
        Logger2.i("ContactPickerResult", "openContactPicker", requestCode, conversationId, video, withSelf, withSecret, videoFlag);
        CommonSelectFragment.SelectParams params = new CommonSelectFragment.SelectParams();
        params.sceneType = 110;
        params.multiSelect = true;
        params.conversationId = conversationId;
        params.mMaxSelectCount = VoipCallParamUtil.getMaxMemberCount();
        Intent intent = new Intent(activity, CommonSelectActivity.class);
        activity.startActivityForResult(CommonSelectFragment.SelectParams.toIntent(intent, params), requestCode);
    }

    public static boolean isFromChatList(Intent intent) {
        return intent != null && intent.getBooleanExtra(EXTRA_FROM_CHAT_LIST, false);
    }

    /** The contacts the picker returned in data; an empty array when none. */
    public static ContactItem[] getSelectedContacts(Intent data) {
        ContactItem[] items = data == null ? null : contactsOf(data, EXTRA_SELECTED_CONTACTS);
        return items != null ? items : new ContactItem[0];
    }

    /** The contacts an intent carries under key (a Parcelable array); null when it has none there. */
    public static ContactItem[] contactsOf(Intent intent, String key) {
        Parcelable[] parcelables = intent.getParcelableArrayExtra(key);
        if (parcelables == null) {
            return null;
        }
        ContactItem[] items = new ContactItem[parcelables.length];
        for (int i = 0; i < parcelables.length; i++) {
            items[i] = (ContactItem) parcelables[i];
        }
        return items;
    }

    /** How the picked message is forwarded: the forward's op type (0 or -1 plain, others with options). */
    public static int getForwardMode(Intent data) {
        return data == null ? 0 : data.getIntExtra(EXTRA_FORWARD_OP_TYPE, 0);
    }

    /**
     * The contacts a screen left for key with its result (VoipCallActivity.buildResultIntent keeps
     * them in IntentExtraStore, not in the data intent); null when none.
     */
    public static ContactItem[] getContactItems(Intent data, String key) {
        return (ContactItem[]) IntentExtraStore.getInstance().get(key);
    }

    /**
     * Opens the picker of members and departments for a web page's or a mini program's choice, its
     * picks going to listener. startDepartment: where the org opens (null: its top); initMask: what
     * may be picked (8: departments only, 32: members only, 64: both); initDeptIds, initIds: the
     * departments and members picked at first; featureMask 2: no outside contacts; maxCount: the
     * most picks (0: the picker's own limit); canEditInit: the first picks may be taken off;
     * fromPage: opened for a web page (logged).
     */
    public static void launchPicker(Activity activity, Department startDepartment, boolean multiSelect, int initMask,
            long[] initDeptIds, long[] initIds, int featureMask, int maxCount, boolean canEditInit, boolean fromPage,
            PickerListener listener) {
        Logger2.i("ContactPickerResult", "launchPicker", multiSelect, initMask, featureMask, maxCount, canEditInit, fromPage);
        CommonSelectFragment.SelectParams params = new CommonSelectFragment.SelectParams();
        params.multiSelect = multiSelect;
        params.showFrameworkFolder = true;
        params.cacheDepartment = startDepartment;
        params.departmentCanBeSelected = initMask != 32;
        params.needOutFriendFolder = (featureMask & 2) == 0;
        params.initDeptIds = initDeptIds;
        params.initIds = initIds;
        if (!canEditInit) {
            params.fixedDeptIds = initDeptIds;
            params.fixedItemIds = initIds;
        }
        if (maxCount > 0) {
            params.mMaxSelectCount = maxCount;
        }
        params.onSelectResult = listener;
        Intent intent = new Intent(activity, CommonSelectActivity.class);
        activity.startActivity(CommonSelectFragment.SelectParams.toIntent(intent, params));
    }

    /**
     * Sorts picked contacts: departments into departments and ids[0], members into users and
     * ids[1], members only the interconnect knows (its users) into users and ids[2].
     */
    public static void splitContacts(ContactItem[] items, Map<Long, ContactItem> departments,
            Map<Long, ContactItem> users, long[][] ids) {
        List<Long> deptIds = new ArrayList<>();
        List<Long> userIds = new ArrayList<>();
        List<Long> saasIds = new ArrayList<>();
        for (ContactItem item : items == null ? new ContactItem[0] : items) {
            if (item == null) {
                continue;
            }
            if (item.mType == ContactItem.TYPE_DEPARTMENT) {
                departments.put(item.getItemId(), item);
                deptIds.add(item.getItemId());
            } else if (item.mType == ContactItem.TYPE_USER && item.mUser != null) {
                users.put(item.mUser.getRemoteId(), item);
                (item.mUser.isOnlySaasUser() ? saasIds : userIds).add(item.mUser.getRemoteId());
            }
        }
        ids[0] = Longs.toArray(deptIds);
        ids[1] = Longs.toArray(userIds);
        ids[2] = Longs.toArray(saasIds);
    }

    /** Hears what a picker returns: cancelled, or the picked contacts. */
    public abstract static class PickerListener {
        public abstract void onContactsSelected(boolean cancelled, ContactItem[] contactItems);
    }

    /** Hears the picks of a picker opened from a special row of another picker. */
    public abstract static class ItemHandler {
        public abstract void onSpecialItemClick(Activity activity, boolean cancelled, ContactItem[] contactItems);
    }

    /** A special row (invite, share) of the picker was tapped; true when it is handled and the picker closes. */
    public interface SpecialItemClickListener {
        boolean onSpecialItemClick(Activity activity, long id);
    }
}
