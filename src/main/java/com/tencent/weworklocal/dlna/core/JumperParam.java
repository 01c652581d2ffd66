package com.tencent.weworklocal.dlna.core;

/**
 * What casting (DLNA) is asked to do: action 1 plays the video at playVideo on a screen nearby,
 * 0 opens the device's cast settings.
 */
public class JumperParam {
    public int action;
    public String playVideo;
}
