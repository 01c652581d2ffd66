package com.tencent.weworklocal.foundation.callback;

/**
 * The members a calendar follows, with one flag per member.
 */
public interface IGetCalendarFollowingList {
    void onResult(int errorCode, long[] memberIds, boolean[] flags);
}
