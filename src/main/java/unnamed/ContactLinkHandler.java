package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.tencent.weworklocal.foundation.model.User;

/**
 * A contact link: a phone number or mail address in a message that stands for a person. Opening
 * it shows that person in the phone's contacts, or offers to add them when the book lacks them.
 */
public class ContactLinkHandler {
    private static final String TAG = "ContactLinkHandler";

    private ContactLinkHandler() {
    }

    /**
     * The address is the user's mobile when a user is given, otherwise the link's text; a text
     * with '@' is taken as a mail address, any other as a phone number.
     */
    public static void open(Context context, User user, String linkText) {
        String address = user != null && !TextUtils.isEmpty(user.getMobilePhone()) ? user.getMobilePhone() : linkText;
        if (context == null || TextUtils.isEmpty(address)) {
            return;
        }
        Uri uri = address.contains("@") ? Uri.fromParts("mailto", address, null) : Uri.fromParts("tel", address, null);
        Intent intent = new Intent(ContactsContract.Intents.SHOW_OR_CREATE_CONTACT, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.w(TAG, "open", address, e.getMessage());
        }
    }
}
