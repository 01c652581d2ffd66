// Stand-in for the embedded security SDK's result message (outside code, com.garsadex.sdk.base).
package com.garsadex.sdk.base;

public class SFBaseMessage {
    public long mErrCode;
    public String mErrStr;
    public String mServerInfo;

    public SFBaseMessage(long errCode, String errStr, String serverInfo) {
        mErrCode = errCode;
        mErrStr = errStr;
        mServerInfo = serverInfo;
    }

    @Override
    public String toString() {
        return "SFBaseMessage{mErrCode=" + mErrCode + ", mErrStr=" + mErrStr + ", mServerInfo=" + mServerInfo + "}";
    }
}
