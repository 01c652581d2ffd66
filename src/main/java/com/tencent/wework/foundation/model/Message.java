package com.tencent.wework.foundation.model;

import com.tencent.wework.foundation.model.pb.WwMessage;

/**
 * A message of the SaaS foundation layer: the SaaS core's WwMessage.Message info.
 */
public class Message {

    private WwMessage.Message mInfo;

    public Message(WwMessage.Message info) {
        mInfo = info == null ? new WwMessage.Message() : info;
    }

    public WwMessage.Message getInfo() {
        return mInfo;
    }

    public void setInfo(WwMessage.Message info) {
        mInfo = info == null ? new WwMessage.Message() : info;
    }
}
