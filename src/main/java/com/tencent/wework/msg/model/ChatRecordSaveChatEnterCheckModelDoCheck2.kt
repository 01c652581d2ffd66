/*
 * Marks the message-audit popup as not shown by clearing the static flag, then sets the popup info
 * status to false for the conversation.
 */
package com.tencent.wework.msg.model

import com.tencent.wework.foundation.logic.ConversationService
import com.tencent.wework.foundation.model.Conversation
import unnamed.MsgAuditPopupChecker

class ChatRecordSaveChatEnterCheckModelDoCheck2(val conv: Conversation) : Function0<Unit> {
    override fun invoke() {
        MsgAuditPopupChecker.isShow = false

        ConversationService.getService().SetMsgAduitPopupInfoStatus(conv, false)
    }
}
