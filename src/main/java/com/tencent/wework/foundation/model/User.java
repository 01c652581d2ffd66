package com.tencent.wework.foundation.model;

import com.tencent.wework.foundation.model.pb.WwUser;

/**
 * A user of the SaaS foundation layer: the SaaS core's WwUser.User info.
 */
public class User {

    private final WwUser.User mInfo;

    public User(WwUser.User info) {
        mInfo = info == null ? new WwUser.User() : info;
    }

    public WwUser.User getInfo() {
        return mInfo;
    }

    public long getRemoteId() {
        return mInfo.remoteId;
    }

    @Override
    public String toString() {
        return "SaasUser{vid=" + mInfo.remoteId + " name=" + mInfo.name + "}";
    }
}
