package com.tencent.weworklocal.foundation.callback;

/**
 * The calendar labels: names and their colours.
 */
public interface IGetCalendarLabelList {
    void onResult(int errorCode, String[] names, int[] colors);
}
