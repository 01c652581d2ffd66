package com.tencent.wework.foundation.model;

import com.tencent.wework.foundation.model.pb.WwConversation;

/**
 * A conversation of the SaaS foundation layer: the SaaS core's WwConversation.Conversation info.
 * The SaaS layer never signs in here, so SaaS conversations only arise from conversions of local
 * ones and from getTemp.
 */
public class Conversation {

    private WwConversation.Conversation mInfo;

    public Conversation(WwConversation.Conversation info) {
        mInfo = info == null ? new WwConversation.Conversation() : info;
    }

    /** A fresh conversation without id, for a creation that has no conversation of its own yet. */
    public static Conversation getTemp() {
        return new Conversation(new WwConversation.Conversation());
    }

    public WwConversation.Conversation getInfo() {
        return mInfo;
    }

    public void setInfo(WwConversation.Conversation info) {
        mInfo = info == null ? new WwConversation.Conversation() : info;
    }

    /**
     * A big customer (CRM) group of the SaaS layer, and its two kinds (WWA, WWB). The SaaS info
     * here carries no customer-group kind (the SaaS layer never signs in), so none is one.
     */
    public boolean IsBigExternalCRMRoom() {
        return false;
    }

    public boolean IsExternalCRMRoomWWA() {
        return false;
    }

    public boolean IsExternalCRMRoomWWB() {
        return false;
    }

    /** The local view of this conversation, which routes back to it. */
    public com.tencent.weworklocal.foundation.model.Conversation toLocalConversation() {
        return new com.tencent.weworklocal.foundation.model.Conversation(this);
    }
}
