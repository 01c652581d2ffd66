package com.tencent.weworklocal.foundation.callback;

/**
 * Whether the calendar is open, and to which members.
 */
public interface IGetCalendarOpen {
    void onResult(int errorCode, boolean open, long[] memberIds);
}
