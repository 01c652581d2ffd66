package com.hihonor.push.sdk;

/** Stand-in for the vendor push SDK's data message: the payload the app's server pushed. */
public class HonorPushDataMsg {

    private final String data;

    public HonorPushDataMsg(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
