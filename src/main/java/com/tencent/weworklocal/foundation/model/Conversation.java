package com.tencent.weworklocal.foundation.model;

import com.tencent.weworklocal.foundation.model.pb.WwConversation;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;
import com.tencent.weworklocal.foundation.utils.ModelConverterUtil;

/**
 * A conversation of the local foundation layer: the core's WwConversation.Conversation info. A
 * SaaS conversation seen locally keeps the SaaS conversation it came from; the dispatchers route
 * calls on it to the SaaS layer (isSaasConversation).
 */
public class Conversation {

    private WwConversation.Conversation mInfo;
    private com.tencent.wework.foundation.model.Conversation mSaasConversation;

    public Conversation(WwConversation.Conversation info) {
        mInfo = info == null ? new WwConversation.Conversation() : info;
    }

    /** A SaaS conversation seen locally; its info is the SaaS info converted. */
    public Conversation(com.tencent.wework.foundation.model.Conversation saasConversation) {
        mSaasConversation = saasConversation;
        mInfo = ModelConverterUtil.covertToLocalPbConversation(saasConversation == null ? null : saasConversation.getInfo());
    }

    public WwConversation.Conversation getInfo() {
        return mInfo;
    }

    public void setInfo(WwConversation.Conversation info) {
        mInfo = info == null ? new WwConversation.Conversation() : info;
    }

    public long getId() {
        return mInfo.id;
    }

    public long getRemoteId() {
        return mInfo.remoteId;
    }

    public WwConversation.ConvMember[] getMembers() {
        return mInfo.members == null ? WwConversation.ConvMember.emptyArray() : mInfo.members;
    }

    /** The users of those vids as the core has them (one it does not know has only its id). */
    public User[] GetUserList(long[] vids) {
        User[] users = new User[vids.length];
        for (int i = 0; i < vids.length; i++) {
            com.tencent.weworklocal.foundation.model.pb.WwUser.User info = new com.tencent.weworklocal.foundation.model.pb.WwUser.User();
            info.remoteId = vids[i];
            users[i] = com.tencent.weworklocal.foundation.logic.ContactService.getService().RefreshExtraUserInfo(new User(info));
        }
        return users;
    }

    /** The members who disagreed with the conversation's message archiving (the core's answers); null when the core has no such conversation. */
    public long[] GetFinancialDisagreeVids() {
        return com.tencent.weworklocal.foundation.logic.ConversationService.getService().GetFinancialDisagreeVids(this);
    }

    public int getMemberCount() {
        return mInfo.members == null ? 0 : mInfo.members.length;
    }

    public WwMessage.Message getLastMessage() {
        return mInfo.lastMessage;
    }

    public WwConversation.Extras getConvExtra() {
        return mInfo.extras;
    }

    public boolean getIsInactive() {
        return mInfo.isInactive;
    }

    public boolean getIsOwnerManagerOnly() {
        return mInfo.isOwnerManagerOnly;
    }

    public boolean isHidden() {
        return mInfo.isHidden;
    }

    public boolean isSaasConversation() {
        return mSaasConversation != null;
    }

    public com.tencent.wework.foundation.model.Conversation getSaasConversation() {
        return mSaasConversation;
    }

    /** The SaaS conversation behind this one, or a SaaS copy of this local conversation. */
    public com.tencent.wework.foundation.model.Conversation toSaasConversation() {
        return ModelConverterUtil.convertToSaasModelConversation(this);
    }

    @Override
    public String toString() {
        return "Conversation{id=" + mInfo.id + " remoteId=" + mInfo.remoteId + " type=" + mInfo.type
                + " name=" + mInfo.name + (mSaasConversation != null ? " saas" : "") + "}";
    }
}
