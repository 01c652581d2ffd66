package com.tencent.wework.msg.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.msg.api.ConversationID;

import unnamed.MessageIdCreator;

/**
 * Types shared by the message items: the id of one shown message, the result of refreshing an
 * item's content, and the options of its H5 (mail/web) form.
 */
public interface IMessageItemDefine {

    /**
     * Names one shown message: its conversation (local id, remote id, type), its local and remote
     * id, and the index of the part of the message it is (sub id; 0 for a message shown whole).
     */
    class MessageID implements Parcelable {

        public static final Parcelable.Creator CREATOR = new MessageIdCreator();

        private long conversationLocalId;
        private long conversationRemoteId;
        private int conversationType;
        private long localId;
        private long remoteId;
        private int subId;

        public MessageID() {
        }

        public MessageID(long localId, int subId) {
            this.localId = localId;
            this.subId = subId;
        }

        /** Reads the fields in the order writeToParcel wrote them. */
        public MessageID(Parcel parcel) {
            conversationLocalId = parcel.readLong();
            conversationRemoteId = parcel.readLong();
            conversationType = parcel.readInt();
            localId = parcel.readLong();
            remoteId = parcel.readLong();
            subId = parcel.readInt();
        }

        public MessageID(MessageID other) {
            conversationLocalId = other.conversationLocalId;
            conversationRemoteId = other.conversationRemoteId;
            conversationType = other.conversationType;
            localId = other.localId;
            remoteId = other.remoteId;
            subId = other.subId;
        }

        /** The id of the message shown whole (sub id 0), in its conversation. */
        public static MessageID getMessageID(Message message) {
            MessageID id = new MessageID();
            if (message != null && message.getInfo() != null) {
                id.conversationLocalId = message.getInfo().conversationId;
                id.conversationType = message.getInfo().convType;
                id.localId = message.getInfo().id;
                id.remoteId = message.getInfo().remoteId;
            }
            return id;
        }

        public ConversationID getConversationID() {
            return new ConversationID(conversationType, conversationLocalId, conversationRemoteId);
        }

        public void setConversationID(ConversationID conversationID) {
            conversationLocalId = conversationID.getConversationLocalId();
            conversationRemoteId = conversationID.getRemoteId();
            conversationType = conversationID.getType();
        }

        /** The same message part of the same conversation (by local ids and sub id). */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof MessageID)) {
                return false;
            }
            MessageID other = (MessageID) o;
            return conversationLocalId == other.conversationLocalId && localId == other.localId && subId == other.subId;
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hash(conversationLocalId, localId, subId);
        }

        public long getConversationLocalId() {
            return conversationLocalId;
        }

        public void setConversationLocalId(long conversationLocalId) {
            this.conversationLocalId = conversationLocalId;
        }

        public void setConversationRemoteId(long conversationRemoteId) {
            this.conversationRemoteId = conversationRemoteId;
        }

        public void setConversationType(int conversationType) {
            this.conversationType = conversationType;
        }

        public long getLocalId() {
            return localId;
        }

        public void setLocalId(long localId) {
            this.localId = localId;
        }

        public void setRemoteId(long remoteId) {
            this.remoteId = remoteId;
        }

        public long getRemoteId() {
            return remoteId;
        }

        public void setSubId(int subId) {
            this.subId = subId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(conversationLocalId);
            dest.writeLong(conversationRemoteId);
            dest.writeInt(conversationType);
            dest.writeLong(localId);
            dest.writeLong(remoteId);
            dest.writeInt(subId);
        }

        @Override
        public String toString() {
            return "MessageID{conv=" + conversationLocalId + " convRemote=" + conversationRemoteId + " convType="
                    + conversationType + " local=" + localId + " remote=" + remoteId + " sub=" + subId + "}";
        }
    }

    /**
     * What an item's doRefreshContent worked out; a value left null keeps the item's current one.
     */
    class RefreshResult {

        private CharSequence content;
        private CharSequence summary;

        public CharSequence getContent() {
            return content;
        }

        public void setContent(CharSequence content) {
            this.content = content;
        }

        public CharSequence getSummary() {
            return summary;
        }

        public void setSummary(CharSequence summary) {
            this.summary = summary;
        }
    }

    /**
     * Options of an item's H5 form (getH5RepresentString); the items written so far read none.
     */
    class H5Options {
    }
}
