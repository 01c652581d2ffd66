/*
 * Parcelable creator that rebuilds ContactDetailActivity.Params from a Parcel through the
 * Params(Parcel) constructor. The untyped interface methods delegate to typed helpers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.contact.controller.ContactDetailActivity;

public final class ContactDetailParamsCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createParams(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newParamsArray(size);
    }

    public ContactDetailActivity.Params createParams(Parcel parcel) {
        return new ContactDetailActivity.Params(parcel);
    }

    /**
     * Returns an array of the requested length with every slot null, as
     * Parcelable.Creator.newArray expects.
     */
    public ContactDetailActivity.Params[] newParamsArray(int size) {
        return new ContactDetailActivity.Params[size];
    }
}
