package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Carries a callback object through an intent to a screen of the same process: the intent holds
 * the wrapper (its key), the object stays in this process's table until it is taken.
 */
public class CallbackWrapper implements Parcelable {
    private static final Map<Long, Object> sCallbacks = new HashMap<>();
    private static long sNextKey = 1;

    private final long mKey;

    private CallbackWrapper(long key) {
        this.mKey = key;
    }

    public static synchronized CallbackWrapper wrap(Object callback) {
        long key = sNextKey++;
        sCallbacks.put(key, callback);
        return new CallbackWrapper(key);
    }

    /** The wrapped object, taken out of the table; null when it was never there or already taken. */
    public Object get() {
        synchronized (CallbackWrapper.class) {
            return sCallbacks.remove(mKey);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mKey);
    }

    public static final Creator<CallbackWrapper> CREATOR = new Creator<CallbackWrapper>() {
        @Override
        public CallbackWrapper createFromParcel(Parcel source) {
            return new CallbackWrapper(source.readLong());
        }

        @Override
        public CallbackWrapper[] newArray(int size) {
            return new CallbackWrapper[size];
        }
    };
}
