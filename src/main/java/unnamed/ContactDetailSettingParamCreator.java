/*
 * Parcelable creator for ContactDetailSettingActivity.Param. createFromParcel builds an instance
 * through the Param(Parcel) constructor, and newArray allocates a typed array of the given size.
 * Both interface methods delegate to typed helpers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.contact.controller.ContactDetailSettingActivity;

public final class ContactDetailSettingParamCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createParam(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newParamArray(size);
    }

    public ContactDetailSettingActivity.Param createParam(Parcel parcel) {
        return new ContactDetailSettingActivity.Param(parcel);
    }

    public ContactDetailSettingActivity.Param[] newParamArray(int size) {
        return new ContactDetailSettingActivity.Param[size];
    }
}
