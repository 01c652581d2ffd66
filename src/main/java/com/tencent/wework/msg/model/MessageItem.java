package com.tencent.wework.msg.model;

import com.tencent.weworklocal.foundation.logic.MessageEncryptUtil;
import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;

/**
 * One message as the message list shows it, over the core's message. Content types: video 5, 17,
 * 22, 23, 51; image 7, 14, 19, 48; file 8, 15, 20, 49 (each image type followed by its file type).
 */
public class MessageItem {

    private final Message mMessage;

    protected MessageItem(Message message) {
        mMessage = message;
    }

    /** An item built for one use (e.g. an entry of a forwarded record), kept in no list. */
    public static MessageItem buildTemp(Message message) {
        return new MessageItem(message);
    }

    public static boolean isVideoMessage(int contentType) {
        switch (contentType) {
            case 5:
            case 17:
            case 22:
            case 23:
            case 51:
                return true;
            default:
                return false;
        }
    }

    public static boolean isImageMessage(int contentType) {
        switch (contentType) {
            case 7:
            case 14:
            case 19:
            case 48:
                return true;
            default:
                return false;
        }
    }

    public static boolean isFileMessage(int contentType) {
        switch (contentType) {
            case 8:
            case 15:
            case 20:
            case 49:
                return true;
            default:
                return false;
        }
    }

    private WwMessage.Message info() {
        return mMessage == null ? null : mMessage.getInfo();
    }

    public int getConversationType() {
        return info() == null ? 0 : info().convType;
    }

    /** The conversation's id on the server. */
    public long getRemoteConversationId() {
        return info() == null ? 0L : info().conversationId;
    }

    public long getSenderId() {
        return info() == null ? 0L : info().sender;
    }

    /** Seconds since the epoch. */
    public long getSendTime() {
        return info() == null ? 0L : info().sendTime;
    }

    public boolean isEncryptMessage() {
        return MessageEncryptUtil.IsEncryptMessage(mMessage);
    }
}
