/*
 * Holds a grab reply's envelope info and wraps each raw receive record in a ReceiveInfo, keeping
 * the records' order and count.
 */
package com.tencent.weworklocal.foundation.model;

import com.tencent.weworklocal.foundation.model.pb.WwRedenvelopes;

/**
 * The reply to grabbing a red envelope: the envelope's info and the records of those who have
 * received from it.
 */
public class RedEnvelopesGrabHongBaoResult {

    private final WwRedenvelopes.HongBaoInfo mInfo;
    private final ReceiveInfo[] mReceiveInfoList;

    public RedEnvelopesGrabHongBaoResult(WwRedenvelopes.HongBaoInfo info, WwRedenvelopes.HongBaoReceiveInfo[] receiveInfos) {
        mInfo = info;
        // A null record array stays null rather than becoming empty, so getReceiveInfoList callers
        // must check for null.
        if (receiveInfos == null) {
            mReceiveInfoList = null;
        } else {
            mReceiveInfoList = new ReceiveInfo[receiveInfos.length];
            for (int i = 0; i < receiveInfos.length; i++) {
                // A null record is still wrapped, giving a ReceiveInfo whose getInfo returns null.
                mReceiveInfoList[i] = new ReceiveInfo(receiveInfos[i]);
            }
        }
    }

    public WwRedenvelopes.HongBaoInfo getInfo() {
        return mInfo;
    }

    public ReceiveInfo[] getReceiveInfoList() {
        // Returns the held array itself, so a caller's changes to its slots show in this result.
        return mReceiveInfoList;
    }

    /** One receive record. */
    public static class ReceiveInfo {

        private final WwRedenvelopes.HongBaoReceiveInfo mInfo;

        public ReceiveInfo(WwRedenvelopes.HongBaoReceiveInfo info) {
            mInfo = info;
        }

        public WwRedenvelopes.HongBaoReceiveInfo getInfo() {
            return mInfo;
        }
    }
}
