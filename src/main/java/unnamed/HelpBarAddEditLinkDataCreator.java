/*
 * Parcelable creator for HelpBarAddEditLinkData. createFromParcel forwards to its parcel
 * constructor, and newArray returns an empty array of that type with the given size, so both
 * untyped methods yield HelpBarAddEditLinkData values.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.weworklocal.msg.api.HelpBarAddEditLinkData;

public final class HelpBarAddEditLinkDataCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createHelpBarAddEditLinkData(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return this.newHelpBarAddEditLinkDataArray(i);
    }

    public HelpBarAddEditLinkData createHelpBarAddEditLinkData(Parcel parcel) {
        return new HelpBarAddEditLinkData(parcel);
    }

    public HelpBarAddEditLinkData[] newHelpBarAddEditLinkDataArray(int i) {
        return new HelpBarAddEditLinkData[i];
    }
}
