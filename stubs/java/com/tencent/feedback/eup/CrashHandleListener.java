// Stand-in for the feedback (RDM) crash SDK's CrashHandleListener (outside code): the app's hooks around a crash being recorded.
package com.tencent.feedback.eup;

/**
 * Called on the crashing thread, in this order, before the previous uncaught-exception handler
 * runs. The stand-in handles Java crashes only, so isNativeCrashed is false there.
 */
public interface CrashHandleListener {
    void onCrashHandleStart(boolean isNativeCrashed);

    /** Extra text stored with the crash record (may be null). */
    String getCrashExtraMessage(boolean isNativeCrashed, String crashType, String crashStack);

    void onCrashHandleEnd(boolean isNativeCrashed);
}
