package com.tencent.weworklocal.foundation.model;

import com.tencent.weworklocal.foundation.model.pb.WwMessage;
import com.tencent.weworklocal.foundation.utils.ModelConverterUtil;

/**
 * A message of the local foundation layer: the core's WwMessage.Message info. A message of a SaaS
 * conversation also keeps the SaaS message it was converted from, so calls on it go back to the
 * SaaS layer.
 */
public class Message {

    private WwMessage.Message mInfo;
    private com.tencent.wework.foundation.model.Message mSaasMessage;

    protected Message(WwMessage.Message info) {
        mInfo = info == null ? new WwMessage.Message() : info;
    }

    /** A SaaS message seen locally; its info is the SaaS info converted. */
    public Message(com.tencent.wework.foundation.model.Message saasMessage) {
        mSaasMessage = saasMessage;
        mInfo = ModelConverterUtil.covertToLocalPbMessage(saasMessage == null ? null : saasMessage.getInfo());
    }

    /** A new, empty message, filled through setInfo or getInfo. */
    public static Message NewMessage() {
        return new Message(new WwMessage.Message());
    }

    public static Message newMessage(WwMessage.Message info) {
        return new Message(info);
    }

    public WwMessage.Message getInfo() {
        return mInfo;
    }

    public void setInfo(WwMessage.Message info) {
        mInfo = info == null ? new WwMessage.Message() : info;
    }

    /**
     * Reads the info again from its source: a SaaS message's info is converted anew (the SaaS
     * layer may have changed it); a local message's info is the current one.
     */
    public WwMessage.Message requestInfo() {
        if (mSaasMessage != null) {
            mInfo = ModelConverterUtil.covertToLocalPbMessage(mSaasMessage.getInfo());
        }
        return mInfo;
    }

    public boolean isSaasMessage() {
        return mSaasMessage != null;
    }

    public com.tencent.wework.foundation.model.Message getSaasMessage() {
        return mSaasMessage;
    }

    /** The SaaS message behind this one, or a SaaS copy of this local message. */
    public com.tencent.wework.foundation.model.Message toSaasMessage() {
        return ModelConverterUtil.convertToSaasModelMessage(this);
    }

    @Override
    public String toString() {
        return "Message{id=" + mInfo.id + " remoteId=" + mInfo.remoteId + " conv=" + mInfo.conversationId
                + " type=" + mInfo.contentType + (mSaasMessage != null ? " saas" : "") + "}";
    }
}
