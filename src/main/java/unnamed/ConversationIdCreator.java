/*
 * Parcelable creator for ConversationID. createFromParcel forwards to the ConversationID parcel
 * constructor, and newArray returns an empty ConversationID array of the given size, so both
 * untyped methods yield ConversationID values.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.weworklocal.msg.api.ConversationID;

public final class ConversationIdCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createConversationId(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return this.newConversationIdArray(i);
    }

    public ConversationID createConversationId(Parcel parcel) {
        return new ConversationID(parcel);
    }

    public ConversationID[] newConversationIdArray(int i) {
        return new ConversationID[i];
    }
}
