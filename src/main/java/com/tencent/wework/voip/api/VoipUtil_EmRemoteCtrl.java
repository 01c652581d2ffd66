package com.tencent.wework.voip.api;

/**
 * Whether a call carries remote control (remote assistance) of the other side's screen. A plain
 * voice or video call asks for none.
 */
public enum VoipUtil_EmRemoteCtrl {
    NO
}
