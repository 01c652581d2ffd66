/*
 * Parcelable creator for MessageID. createFromParcel builds a MessageID through its Parcel
 * constructor, and newArray returns a MessageID array of nulls of the requested length. Both work
 * through the typed helper methods below them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.msg.model.IMessageItemDefine;

public final class MessageIdCreator implements Parcelable.Creator {

  @Override
  public Object createFromParcel(Parcel parcel) {
    return readMessageId(parcel);
  }

  @Override
  public Object[] newArray(int i) {
    return newMessageIdArray(i);
  }

  public IMessageItemDefine.MessageID readMessageId(Parcel parcel) {
    return new IMessageItemDefine.MessageID(parcel);
  }

  public IMessageItemDefine.MessageID[] newMessageIdArray(int i) {
    return new IMessageItemDefine.MessageID[i];
  }

  public MessageIdCreator() {

  }
}
