// Stand-in for the mini-program host SDK's launch results (outside code, com.tencent.luggage.wxaapi).
package com.tencent.luggage.wxaapi;

public enum LaunchWxaAppResult {
    OK,
    FailApiNotReady
}
