package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

/**
 * Finds who a phone number belongs to in the phone's address book.
 */
public class ContactFinder {
    private static final String TAG = "ContactFinder";

    private ContactFinder() {
    }

    /**
     * The display name the address book keeps for the number, null when none is found. With
     * checkPermission the book is read only when READ_CONTACTS is granted (null otherwise);
     * without it a refused read is logged and gives null.
     */
    public static String findByPhone(Context context, String phone, boolean checkPermission) {
        if (context == null || TextUtils.isEmpty(phone)) {
            return null;
        }
        if (checkPermission && context.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone));
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Logger2.w(TAG, "findByPhone", e.getMessage());
        }
        return null;
    }
}
