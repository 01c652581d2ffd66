package com.tencent.wework.multitalk.data;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * The events of a call: STATE_* the call's state changed, ACTION_* something was done in it.
 */
public enum VoipEvent {
    /** The called side answered; the call is being connected. */
    STATE_ANSWER_CALL_CONNECTINT,
    /** Both sides hear each other. */
    STATE_TALK_READY,
    STATE_ENTER_ROOM,
    STATE_EXIT_ROOM,
    STATE_MEMBER_CHANGE,
    STATE_DEVICE_ERR,
    STATE_NETWORK_CHANGE,
    STATE_PHONE_CALL_CHANGE,
    STATE_REMOTE_PHONE_CALL_CHANGE,
    /** The call page turned. */
    STATE_ACTIVITY_ORIENTATION_CHANGE,
    ACTION_SWITCH_AUDIO_TIPS,
    ACTION_NETWORK_POOR_TIPS,
    ACTION_LOCAL_VIDEO_SWITCH,
    ACTION_SPEAKER_SWITCH;

    /** The events after which the call page may show another page (besides the call's states). */
    public static final Set<VoipEvent> STATE_SCENE_CHANGE_SET = Collections.unmodifiableSet(
            EnumSet.of(STATE_ACTIVITY_ORIENTATION_CHANGE));
}
