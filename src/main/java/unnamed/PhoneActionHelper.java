package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.tencent.wework.contact.model.UserSceneType;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The sheet of what can be done with a tapped phone number: call it, open it in the dialer, add it
 * to the phone's contacts or copy it.
 */
public class PhoneActionHelper {
    private static final String TAG = "PhoneActionHelper";

    /** Copies the number. */
    public static final int ACTION_COPY = 0x04;
    /** Opens the number in the dialer. */
    public static final int ACTION_DIAL = 0x05;
    /** Calls the number at once over the phone network (PSTN). */
    public static final int ACTION_PSTN_CALL = 0x06;
    /** Adds the number to the phone's contacts. */
    public static final int ACTION_ADD_TO_CONTACTS = 0x07;

    private PhoneActionHelper() {
    }

    /**
     * The number, the name it is known under and the actions offered, in the order shown.
     */
    public static class ActionModel {
        private final UserSceneType sceneType;
        private String phoneNumber;
        private String contact;
        private int[] actions = new int[0];

        public ActionModel(UserSceneType sceneType) {
            this.sceneType = sceneType;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        /** The name of the number's owner, or null when unknown. */
        public void setContact(String contact) {
            this.contact = contact;
        }

        public void setActions(int[] actions) {
            this.actions = actions;
        }
    }

    /** Shows the model's actions as a sheet titled with the number (and its owner's name). */
    public static void show(final Activity activity, final ActionModel model) {
        if (activity == null || model == null || TextUtils.isEmpty(model.phoneNumber)) {
            return;
        }
        Logger2.d(TAG, "show", model.phoneNumber, model.sceneType);
        DialogUtil2.ActionSheetBuilder builder = new DialogUtil2.ActionSheetBuilder();
        for (final int action : model.actions) {
            int titleRes = titleOf(action);
            if (titleRes != 0) {
                builder.addItem(AppContext.getString(titleRes), () -> perform(activity, model, action));
            }
        }
        CharSequence title = TextUtils.isEmpty(model.contact) ? model.phoneNumber : model.contact + " " + model.phoneNumber;
        DialogUtil2.showActionSheet(activity, title, builder.getItems(), (dialog, which) -> builder.onChoice(which));
    }

    private static int titleOf(int action) {
        switch (action) {
            case ACTION_COPY:
                return R.string.phone_action_copy;
            case ACTION_DIAL:
                return R.string.phone_action_dial;
            case ACTION_PSTN_CALL:
                return R.string.phone_action_pstn_call;
            case ACTION_ADD_TO_CONTACTS:
                return R.string.phone_action_add_to_contacts;
            default:
                return 0;
        }
    }

    private static void perform(Activity activity, ActionModel model, int action) {
        String number = model.phoneNumber;
        Intent intent;
        switch (action) {
            case ACTION_COPY:
                AppContext.copyToClipboard("phone_number", number);
                ToastUtil.show(R.string.has_copied);
                return;
            case ACTION_DIAL:
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                break;
            case ACTION_PSTN_CALL:
                intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                break;
            case ACTION_ADD_TO_CONTACTS:
                intent = new Intent(ContactsContract.Intents.Insert.ACTION);
                intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
                if (!TextUtils.isEmpty(model.contact)) {
                    intent.putExtra(ContactsContract.Intents.Insert.NAME, model.contact);
                }
                break;
            default:
                return;
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Logger2.w(TAG, "perform", action, e.getMessage());
        }
    }
}
