package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.model.Conversation;

/**
 * Result of reading a WeChat room invitation: inviter and room texts, and the conversation it leads to.
 */
public interface GetWxRoomInviteInfoCallback {
    void onResult(int errorCode, String inviterName, String roomName, String avatarUrl, String tips, String extra, Conversation conversation);
}
