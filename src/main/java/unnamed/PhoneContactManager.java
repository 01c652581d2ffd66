/*
 * Keeps a process-wide copy of the address book's phone rows: init loads them through the contacts
 * provider into one list, and findByNumber and each entry's getPhones read that list. load,
 * findByNumber and getPhones hold the manager's own lock, so a lookup waits for a reload instead
 * of seeing a half-filled list. Until init first runs the list is empty and findByNumber returns
 * null.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.tencent.tccsync.PinYinMatch;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The phone's address book (the contacts provider), read once into memory: one entry per number,
 * found by number.
 */
public class PhoneContactManager {
    private static final String TAG = "PhoneContactManager";

    private static final PhoneContactManager sInstance = new PhoneContactManager();

    /**
     * One entry per phone data row, in provider order; a contact with two numbers appears twice
     * with the same contact id.
     */
    private final List<PhoneContact> mContacts = new ArrayList<>();

    private PhoneContactManager() {
    }

    public static PhoneContactManager getInstance() {
        return sInstance;
    }

    /** Reads the address book again; a book that cannot be read (no permission) leaves it empty. */
    public static void init() {
        // The provider query runs on the calling thread; a null AppContext.context just leaves the
        // list empty.
        sInstance.load(AppContext.context);
    }

    private synchronized void load(Context context) {
        // Clearing first means a failed query leaves no stale rows from an earlier load.
        mContacts.clear();
        if (context == null) {
            return;
        }
        String[] columns = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.PHOTO_URI, ContactsContract.CommonDataKinds.Phone._ID};
        // The getString/getLong indexes below follow the order of columns, so adding or moving a
        // column means changing them too. A null cursor is skipped by try-with-resources and read
        // as no rows by the loop.
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                columns, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                mContacts.add(new Entry(cursor.getString(0), cursor.getString(1), cursor.getLong(2), cursor.getLong(3),
                        cursor.getString(4), cursor.getLong(5)));
            }
        } catch (RuntimeException e) {
            // A missing contacts permission arrives as a SecurityException, a RuntimeException;
            // rows added before a failure stay in the list.
            Logger2.w(TAG, "address book not readable", e.getMessage());
        }
        Logger2.i(TAG, "load", mContacts.size());
    }

    /** The entry whose number, brought to the same form (PhoneNumberFormatter.normalize), is the number; or null. */
    public synchronized PhoneContact findByNumber(String number) {
        // Both sides are normalized, so "138 0013 8000" matches a stored "138-0013-8000", both
        // giving "13800138000"; the "+" is kept, so "+8613800138000" does not match "13800138000".
        String wanted = PhoneNumberFormatter.normalize(number);
        // Null or digit-free input gives "", which returns null instead of matching a row whose
        // number also normalizes to "".
        if (wanted.isEmpty()) {
            return null;
        }
        for (PhoneContact contact : mContacts) {
            // Linear scan; with duplicate numbers the first row loaded wins.
            if (wanted.equals(PhoneNumberFormatter.normalize(contact.getPhone()))) {
                return contact;
            }
        }
        return null;
    }

    /** One number of an address book contact. */
    private final class Entry implements PhoneContact {
        private final String mName;
        private final String mPhone;
        private final long mContactId;
        private final long mRawContactId;
        private final String mHeadUrl;
        private final long mDataId;

        Entry(String name, String phone, long contactId, long rawContactId, String headUrl, long dataId) {
            mName = name;
            mPhone = phone;
            mContactId = contactId;
            mRawContactId = rawContactId;
            mHeadUrl = headUrl;
            mDataId = dataId;
        }

        @Override
        public String getDisplayName() {
            return StringUtil.isEmpty(mName) ? mPhone : mName;
        }

        @Override
        public boolean hasPhone() {
            return !StringUtil.isEmpty(mPhone);
        }

        @Override
        public String getPhone() {
            return mPhone;
        }

        @Override
        public String getPhoneLocation() {
            return null;
        }

        @Override
        public String getHeadUrl() {
            return StringUtil.nullToEmpty(mHeadUrl);
        }

        @Override
        public int getSource() {
            return 0;
        }

        @Override
        public long getContactId() {
            return mContactId;
        }

        @Override
        public long getRawContactId() {
            return mRawContactId;
        }

        @Override
        public String getIndexHeader() {
            AtomicReference<String> pinyin = new AtomicReference<>();
            PinYinMatch.getPinyin(getDisplayName(), pinyin);
            // Recomputed on each call: the first pinyin letter of the display name, upper-cased;
            // no pinyin, or a letter outside A-Z, files the contact under "#".
            String header = StringUtil.isEmpty(pinyin.get()) ? "#" : pinyin.get().substring(0, 1).toUpperCase(Locale.ROOT);
            return header.charAt(0) >= 'A' && header.charAt(0) <= 'Z' ? header : "#";
        }

        @Override
        public String getTitleDesc() {
            return mPhone;
        }

        @Override
        public List<String> getPhones() {
            List<String> phones = new ArrayList<>();
            // Locks the outer manager, the monitor load also holds, so this scan never runs during
            // a reload.
            synchronized (PhoneContactManager.this) {
                for (PhoneContact contact : mContacts) {
                    if (contact.getContactId() == mContactId) {
                        phones.add(contact.getPhone());
                    }
                }
            }
            return phones;
        }

        @Override
        public long getSelectId() {
            // The data row _ID: unlike the contact id, it differs for each number of one contact.
            return mDataId;
        }

        @Override
        public String getPhoneNumber() {
            return mPhone;
        }
    }
}
