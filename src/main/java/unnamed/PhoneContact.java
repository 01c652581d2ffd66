package unnamed;

import java.util.List;

/**
 * One number of a contact of the phone's address book (or of a call log), as the picker and the
 * dial pad list it. Source 0 is the address book; several numbers of one contact share its
 * contact id.
 */
public interface PhoneContact {
    /** The contact's name; its number when it has no name. */
    String getDisplayName();

    boolean hasPhone();

    /** The number of this entry. */
    String getPhone();

    /** Where the number is registered (city, carrier); null when not known. */
    String getPhoneLocation();

    String getHeadUrl();

    /** 0 the address book. */
    int getSource();

    long getContactId();

    long getRawContactId();

    /** The A-Z letter the contact is listed under. */
    String getIndexHeader();

    /** A line describing the contact (under the name). */
    String getTitleDesc();

    /** All numbers of the contact. */
    List<String> getPhones();

    /** The id the picker selects this entry by. */
    long getSelectId();

    /** The number of this entry (as getPhone). */
    String getPhoneNumber();
}
