// Stand-in for the mini-program host SDK's FutureCallback (outside code): hears how a launch ended.
package com.tencent.mm.api;

/**
 * A launch's outcome: onError with the SDK's code and text, or onComplete.
 */
public abstract class FutureCallback {
    public abstract void onError(int err, String errMsg);

    public abstract void onComplete();
}
