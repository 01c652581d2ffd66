/*
 * Callback for the choice made in the privacy agreement bottom window. For either handled choice,
 * it builds a SetMsgAuditStatusReq addressed by conversationRemoteId. The agreement URL is copied
 * from the popup response. The request is sent through ConversationService, and the window is
 * passed to the result callback.
 */
package com.tencent.wework.msg.model

import android.app.Activity
import com.tencent.wework.foundation.logic.ConversationService
import com.tencent.wework.foundation.model.pb.WwConversation
import unnamed.MsgAuditAgreeCallback
import unnamed.MsgAuditDisagreeCallback
import unnamed.PrivacyAgreementBottomWindow

/**
 * Handles the privacy window choice. Choice 0 (agree) sends operType 1 with MsgAuditAgreeCallback,
 * and choice 1 (reject) sends operType 2 with MsgAuditDisagreeCallback. Any other value sends nothing.
 */
class ChatRecordSaveChatEnterCheckModelDoCheck1(val isGroup: Boolean,
                                                val conversationRemoteId: Long,
                                                val resp: WwConversation.GetMsgAuditPopUpInfoRsp,
                                                val isForce: Boolean,
                                                val activity: Activity) : Function2<Int, PrivacyAgreementBottomWindow, Unit> {
    override fun invoke(which: Int, window: PrivacyAgreementBottomWindow) {
        when (which) {
            0 -> {
                val service = ConversationService.getService()
                val req = WwConversation.SetMsgAuditStatusReq()
                // Only one target field is set: the room ID for groups or the vid for single
                // chats, both taken from the same remote ID.
                if (isGroup) {
                    req.toRoomid = conversationRemoteId
                } else {
                    req.toVid = conversationRemoteId
                }
                req.operType = 1
                // Copies the agreement URL from the response that triggered the popup, so the
                // request refers to the same agreement the window showed.
                req.privacyAgreementUrl = resp.privacyAgreementUrl
                service.SetMsgAuditStatus(req, MsgAuditAgreeCallback(window))
            }
            1 -> {
                val service = ConversationService.getService()
                val req = WwConversation.SetMsgAuditStatusReq()
                if (isGroup) {
                    req.toRoomid = conversationRemoteId
                } else {
                    req.toVid = conversationRemoteId
                }
                req.operType = 2
                req.privacyAgreementUrl = resp.privacyAgreementUrl
                // Unlike the agree branch, the disagree callback receives this handler as well as
                // the window.
                service.SetMsgAuditStatus(req, MsgAuditDisagreeCallback(this , window))
            }
        }
    }
}
