package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.setting.controller.debug.DebugInfoActivity;

/**
 * Parcelable creator for DebugInfoActivity.Param: the Param parcel constructor reads the text back.
 */
public final class DebugInfoParamCreator implements Parcelable.Creator<DebugInfoActivity.Param> {
    @Override
    public DebugInfoActivity.Param createFromParcel(Parcel parcel) {
        return new DebugInfoActivity.Param(parcel);
    }

    @Override
    public DebugInfoActivity.Param[] newArray(int size) {
        return new DebugInfoActivity.Param[size];
    }
}
