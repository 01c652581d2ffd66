/*
 * Parcelable creator for MessageKey.EventObj.JSEvent. createFromParcel forwards to the JSEvent
 * parcel constructor, and newArray returns an empty JSEvent array of the given size, so both
 * untyped methods yield JSEvent values.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.weworklocal.msg.api.MessageKey;

public final class JSEventCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createJSEvent(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return this.newJSEventArray(i);
    }

    public MessageKey.EventObj.JSEvent createJSEvent(Parcel parcel) {
        return new MessageKey.EventObj.JSEvent(parcel);
    }

    public MessageKey.EventObj.JSEvent[] newJSEventArray(int i) {
        return new MessageKey.EventObj.JSEvent[i];
    }
}
