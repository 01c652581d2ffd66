package com.tencent.weworklocal.foundation.model;

import com.tencent.weworklocal.foundation.model.pb.WwRedenvelopes;

/**
 * The details of a red envelope as the query returned them.
 */
public class RedEnvelopesQueryDetailResult {

    private final WwRedenvelopes.HongBaoInfo mInfo;

    public RedEnvelopesQueryDetailResult(WwRedenvelopes.HongBaoInfo info) {
        mInfo = info;
    }

    public WwRedenvelopes.HongBaoInfo getInfo() {
        return mInfo;
    }
}
