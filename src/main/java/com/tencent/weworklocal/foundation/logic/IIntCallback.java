package com.tencent.weworklocal.foundation.logic;

/**
 * A single int answer (a result code).
 */
public interface IIntCallback {
    void onCallback(int code);
}
