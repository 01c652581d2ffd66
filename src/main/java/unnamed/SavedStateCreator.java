/*
 * Parcelable creator that rebuilds CoordinatorLayout saved state from a parcel. The three
 * interface methods delegate to public helpers. The path without a class loader passes null for
 * the loader, and newArray allocates an array of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator
    {

        @Override
        public androidx.coordinatorlayout.widget.CoordinatorLayout.SavedState createFromParcel(Parcel source)
        {
            return fromParcel(source);
        }

        @Override
        public androidx.coordinatorlayout.widget.CoordinatorLayout.SavedState createFromParcel(Parcel source, ClassLoader loader)
        {
            return fromParcelWithLoader(source, loader);
        }

        @Override
        public androidx.coordinatorlayout.widget.CoordinatorLayout.SavedState[] newArray(int size)
        {
            return newSavedStateArray(size);
        }

        /**
         * Used when the caller provides a class loader for nested state.
         */
        public CoordinatorLayout.SavedState fromParcelWithLoader(Parcel source, ClassLoader loader)
        {
            return new CoordinatorLayout.SavedState(source, loader);
        }

    public CoordinatorLayout.SavedState fromParcel(Parcel source)
        {
            return new CoordinatorLayout.SavedState(source, null);
        }

    public CoordinatorLayout.SavedState[] newSavedStateArray(int size)
        {
            // Elements start as null; the caller fills the array.
            return new CoordinatorLayout.SavedState[size];
        }


    }
