/*
 * Android unparcels PhoneContactParcel through this creator: createFromParcel hands the parcel to
 * PhoneContactParcel's own constructor, and newArray returns an all-null array of the asked size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.contact.model.PhoneContactParcel;

/**
 * Reads PhoneContactParcel from parcels.
 */
public class PhoneContactCreator implements Parcelable.Creator<PhoneContactParcel> {
    @Override
    public PhoneContactParcel createFromParcel(Parcel parcel) {
        return new PhoneContactParcel(parcel);
    }

    @Override
    public PhoneContactParcel[] newArray(int size) {
        return new PhoneContactParcel[size];
    }
}
