package com.tencent.weworklocal.foundation.notification;

/**
 * Payload of a core notification: the raw (serialized protobuf) data, which the receiver parses
 * according to the notification type it was given alongside.
 */
public class NotificationInfo {
    private final byte[] rawData;

    public NotificationInfo(byte[] rawData) {
        this.rawData = rawData;
    }

    public byte[] getRawData() {
        return rawData;
    }

    @Override
    public String toString() {
        return "NotificationInfo{size=" + (rawData == null ? 0 : rawData.length) + "}";
    }
}
