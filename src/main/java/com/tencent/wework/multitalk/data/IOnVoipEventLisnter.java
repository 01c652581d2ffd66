package com.tencent.wework.multitalk.data;

/**
 * Hears the events of the call on (its states and the actions taken in it), on the main thread.
 */
public interface IOnVoipEventLisnter {
    void onVoipEvent(VoipEvent event);
}
