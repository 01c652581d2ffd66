package com.tencent.weworklocal.foundation.logic;

/**
 * Answer handed back to the core while it waits on the app, e.g. before a message goes to the
 * network: code 1 refuses, the code the core gave (0) lets it go on unchanged, or with data (a
 * serialized message) go on with that data instead.
 */
public interface CommonNativeCallback {
    void callBack(int code, byte[] data);
}
