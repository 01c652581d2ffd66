package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.zwfw.YueZhengYi.R;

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
    /** The result: the local ids of the picked conversations. */
    public static final String EXTRA_SELECTED_CONVERSATION_IDS = "select_extra_key_select_conv_ids";

    private ContactPickerResult() {
    }

    /**
     * The picker for forwarding one message (or one of its sub messages) of a conversation: it shows
     * the summary and lets the user pick the conversations to forward to. The data intent's extras
     * (what the row adds for pictures, mini programs, ...) go along.
     */
    public static Intent createForwardIntent(Activity activity, int opType, long conversationId, long localMessageId,
            String subId, String title, CharSequence summary, Intent data, int minSelect, int maxSelect) {
        Intent intent = new Intent(activity, CommonSelectActivity.class);
        if (data != null && data.getExtras() != null) {
            intent.putExtras(data.getExtras());
        }
        intent.putExtra(EXTRA_SELECT_TITLE, title == null || title.isEmpty()
                ? activity.getString(R.string.contact_picker_forward_title) : title);
        intent.putExtra(EXTRA_FORWARD_OP_TYPE, opType);
        intent.putExtra(EXTRA_FORWARD_CONVERSATION_ID, conversationId);
        intent.putExtra(EXTRA_FORWARD_MESSAGE_ID, localMessageId);
        intent.putExtra(EXTRA_FORWARD_SUB_ID, subId);
        intent.putExtra(EXTRA_FORWARD_SUMMARY, summary);
        return intent;
    }

    /**
     * The contacts a screen left for key with its result (VoipCallActivity.buildResultIntent keeps
     * them in IntentExtraStore, not in the data intent); null when none.
     */
    public static ContactItem[] getContactItems(Intent data, String key) {
        return (ContactItem[]) IntentExtraStore.getInstance().get(key);
    }
}
