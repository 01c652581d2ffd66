package com.tencent.weworklocal.foundation.callback;

/**
 * A calendar's serialized info.
 */
public interface IGetCalendarInfo {
    void onResult(int errorCode, byte[] data);
}
