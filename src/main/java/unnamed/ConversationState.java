/*
 * Mutable holder for a conversation's raw id, type, sequence, count and an extra value, plus a
 * wrapped ConversationID built from 0. Its getters and setters read and write the public fields
 * directly.
 */
package unnamed;

import com.tencent.weworklocal.msg.api.ConversationID;

public class ConversationState {
    public long rawId = 0;
    public int type = 0;
    public long seq = 0;
    /**
     * count and extra have setters but no getters, so other code can read them only through the
     * public fields.
     */
    public int count = 0;
    public long extra = 0;
    /**
     * getConversationId reads its local id from this object, and no setter replaces it; only
     * direct writes to the public field change what that method returns.
     */
    public ConversationID conversation = new ConversationID(0);

    public ConversationState(){

    }

    public long getConversationId(){
        return conversation.getConversationLocalId();
    }
    public ConversationID getConversation(){
        return conversation;
    }
    public long getRawId(){
        return rawId;
    }
    public int getType(){
        return type;
    }
    public long getSeq(){
        return seq;
    }
    public void setRawId(long id){
        rawId = id;
    }
    public void setType(int type){
        this.type = type;
    }
    public void setCount(int count){
        this.count = count;
    }
    public void setExtra(long extra){
        this.extra = extra;
    }
    public void setSeq(long seq){
        this.seq = seq;
    }
}
