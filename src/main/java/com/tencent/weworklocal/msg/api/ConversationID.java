package com.tencent.weworklocal.msg.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.weworklocal.foundation.model.Conversation;

import unnamed.ConversationIdCreator;

/**
 * Names one conversation: its type, its local id and its id on the server. A conversation known
 * only by its local id has type 0 and remote id 0.
 */
public class ConversationID implements Parcelable {

    public static final Parcelable.Creator CREATOR = new ConversationIdCreator();

    private final int type;
    private final long localId;
    private final long remoteId;

    public ConversationID(long localId) {
        this(0, localId, 0L);
    }

    /** By type and remote id, for a conversation whose local id is not known. */
    public ConversationID(int type, long remoteId) {
        this(type, 0L, remoteId);
    }

    public ConversationID(int type, long localId, long remoteId) {
        this.type = type;
        this.localId = localId;
        this.remoteId = remoteId;
    }

    /** Reads the fields in the order writeToParcel wrote them. */
    public ConversationID(Parcel parcel) {
        this.type = parcel.readInt();
        this.localId = parcel.readLong();
        this.remoteId = parcel.readLong();
    }

    public static ConversationID valueOf(long localId) {
        return new ConversationID(localId);
    }

    /** A null conversation, or one without info, gives null. */
    public static ConversationID fromConversation(Conversation conversation) {
        if (conversation == null || conversation.getInfo() == null) {
            return null;
        }
        return new ConversationID(conversation.getInfo().type, conversation.getInfo().id, conversation.getInfo().remoteId);
    }

    /** 0 a single chat, 1 a group. */
    public int getType() {
        return type;
    }

    public long getRemoteId() {
        return remoteId;
    }

    public long getConversationLocalId() {
        return localId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeLong(localId);
        dest.writeLong(remoteId);
    }

    @Override
    public String toString() {
        return "ConversationID{type=" + type + " local=" + localId + " remote=" + remoteId + "}";
    }
}
