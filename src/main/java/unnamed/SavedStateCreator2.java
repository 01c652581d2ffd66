/*
 * Parcelable.Creator that rebuilds NestedScrollView.SavedState from a Parcel and makes arrays of
 * it. The untyped Object overrides delegate to the typed methods.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.widget.NestedScrollView;

public class SavedStateCreator2 implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return createSavedState(in);
    }

    public NestedScrollView.SavedState createSavedState(Parcel in) {
        return new NestedScrollView.SavedState(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newSavedStateArray(size);
    }

    /**
     * Array slots start as null until the caller fills them.
     */
    public NestedScrollView.SavedState[] newSavedStateArray(int size) {
        return new NestedScrollView.SavedState[size];
    }
}
