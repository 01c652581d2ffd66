/*
 * Mutable holder for a message's doc id, subtype, sender id, message type and remote id, all
 * starting at zero.
 */
package unnamed;

public class MessageMeta {
    private long docId = 0;
    private int subType = 0;
    private long senderId = 0;
    private int mMessageType = 0;
    private long mRemoteId = 0;

    public long getDocId() {
        return docId;
    }

    public void setDocId(long docId) {
        this.docId = docId;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public long getSenderId() {
        return senderId;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    /**
     * Message type and remote id are write-only here: no getter reads them back.
     */
    public void setMessageType(int type) {
        this.mMessageType = type;
    }

    public void setRemoteId(long remoteId) {
        this.mRemoteId = remoteId;
    }
}
