/*
 * Parcelable creator for IntentParam: createFromParcel builds one through the IntentParam(Parcel)
 * constructor and newArray returns a null-filled array of the given size, each by delegating to a
 * public helper that can also be called directly.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.colleague.controller.postdetail.IntentParam;

public final class IntentParamCreator implements Parcelable.Creator<IntentParam> {
        @Override
        public IntentParam createFromParcel(Parcel parcel) {
            return newIntentParam(parcel);
        }

        public IntentParam newIntentParam(Parcel parcel) {
            return new IntentParam(parcel);
        }

        public IntentParam[] newIntentParamArray(int size) {
            return new IntentParam[size];
        }

        @Override
        public IntentParam[] newArray(int size) {
            return newIntentParamArray(size);
        }
}
