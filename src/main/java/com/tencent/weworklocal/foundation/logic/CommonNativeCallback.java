package com.tencent.weworklocal.foundation.logic;

/**
 * Answer handed back to the core while it waits on the app, e.g. before a message goes to the
 * network: code 1 lets the core go on unchanged, code 0 with data (a serialized message) makes it
 * go on with that data instead.
 */
public interface CommonNativeCallback {
    void callBack(int code, byte[] data);
}
