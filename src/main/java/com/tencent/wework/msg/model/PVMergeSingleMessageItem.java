/*
 * Turns a parsed call record from a single conversation into a chat list item. parseMessage
 * decodes the raw bytes. doRefreshContent first picks a view type from the message direction, then
 * copies the record's fields into this item and builds the summary text from the invite type. The
 * copy step runs after the direction-based view type is set, so remote-assistance records (invite
 * type 5 or 6) can replace it with their own view type.
 */
package com.tencent.wework.msg.model;

import com.google.protobuf.nano.MessageNano;
import com.tencent.weworklocal.foundation.model.pb.WwPvmerge;
import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;
import unnamed.ErrorLogger;
import unnamed.Logger2;

public class PVMergeSingleMessageItem extends MessageItem<WwPvmerge.PVMergeSingleConvMsg> {

    /**
     * These fields are refilled from the parsed record on each refresh; when the record is null
     * they keep their earlier values.
     */
    private String recordWording;
    private int inviteType;
    private int recordType;
    private String acceptOrRejectImei;
    private int acceptOrRejectPlatform;
    private int validPlatform;

    /** The record's wording, e.g. the call's length or that it was cancelled. */
    public CharSequence getRecordWording() {
        return recordWording;
    }

    /** 1 or 3 a video call, 7 or 8 an audio or video meeting, 5 or 6 remote assistance, else a voice call. */
    public int getInviteType() {
        return inviteType;
    }

    /**
     * Copies the record into the fields and returns its wording; on a null record it logs and
     * returns an empty string without touching the fields. doRefreshContent discards the returned
     * text and relies only on the field and view-type updates.
     */
    private CharSequence generatePVMergeSingleConvContent(WwPvmerge.PVMergeSingleConvMsg msg) {
        if (null == msg) {
            Logger2.v("PVMergeSingleMessageItem", "generatePVMergeSingleConvContent", "arg is null");
            return "";
        }
        recordWording = msg.recordwording;
        inviteType = msg.invitetype;
        recordType = msg.recordtype;
        acceptOrRejectImei = msg.acceptOrRejectImei;
        acceptOrRejectPlatform = msg.acceptOrRejectPlatform;
        validPlatform = msg.validPlatform;
        // remote assistance
        if (5 == inviteType || 6 == inviteType) {
            // Replaces the 37 or 38 that doRefreshContent just set, so this step must run after
            // that assignment.
            mViewType = 149;
        }
        Logger2.v("PVMergeSingleMessageItem", "generatePVMergeSingleConvContent", inviteType, recordType, recordWording,
                acceptOrRejectPlatform, acceptOrRejectImei);
        return recordWording;
    }

    @Override
    protected MessageNano parseMessage(byte[] blob) {
        WwPvmerge.PVMergeSingleConvMsg msg = null;
        try {
            // A parse failure is logged and null is returned instead of throwing.
            msg = WwPvmerge.PVMergeSingleConvMsg.parseFrom(blob);
        } catch (Exception e) {
            ErrorLogger.w("PVMergeSingleMessageItem", "parseMessage", e);
        }
        return msg;
    }

    @Override
    protected IMessageItemDefine.RefreshResult doRefreshContent() {
        IMessageItemDefine.RefreshResult refreshResult = new IMessageItemDefine.RefreshResult();

        // Sets the default view type by direction, 37 for outgoing and 38 for incoming, before the
        // content step that may override it.
        mViewType = isOutgoing() ? 37 : 38;

        generatePVMergeSingleConvContent(getMessageEntity());
        refreshResult.setSummary(generateSummary(getMessageEntity()));
        return refreshResult;
    }

    /**
     * Tests invite types in this order: 7, 8, then 1 or 3, then 5 or 6. Any other value, such as 0
     * or 2, gets the voice-call text, and a null record gives an empty summary.
     */
    private static CharSequence generateSummary(WwPvmerge.PVMergeSingleConvMsg pvMergeSingleConvMsg) {
        String summary = "";
        if (null != pvMergeSingleConvMsg) {
            int inviteType = pvMergeSingleConvMsg.invitetype;
            if (7 == inviteType) {
                summary = AppContext.getString(R.string.conversation_summary_pvmerge_meeting_audio_conv_msg);
            } else if (8 == inviteType) {
                summary = AppContext.getString(R.string.conversation_summary_pvmerge_meeting_video_conv_msg);
            } else if (1 == inviteType || 3 == inviteType) {  //单人视频通话
                summary = AppContext.getString(R.string.conversation_summary_pvmerge_single_video_conv_msg);
            } else if (5 == inviteType || 6 == inviteType) { //远程协助
                summary = AppContext.getString(R.string.conversation_summary_pvmerge_remote_assist_msg);
            } else { //单人语音通话
                summary = AppContext.getString(R.string.conversation_summary_pvmerge_single_audio_conv_msg);
            }
        }
        return summary;
    }
}
