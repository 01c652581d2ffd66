// Stand-in for the mini-program host SDK's debug API (outside code, com.tencent.luggage.wxaapi.DebugApi).
package com.tencent.luggage.wxaapi;

public interface DebugApi {
    /** Whether launched mini programs show the runtime's debug panel. */
    void setDebugEnabled(boolean enabled);

    boolean isDebugEnabled();
}
