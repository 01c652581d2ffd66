/*
 * Handles the reply to GetMsgAuditPopUpInfo. On success it parses the protobuf bytes and hands
 * them to showAuditDialog without forcing. On a failure that carries a message, it shows that
 * message in a dialog and clears the conversation's popup status.
 */
package unnamed

import android.app.Activity
import com.tencent.qmui.R
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback
import com.tencent.wework.foundation.logic.ConversationService
import com.tencent.wework.foundation.model.pb.WwConversation

class MsgAuditPopupInfoCallback(
    private val conversation: Conversation2,
    private val scode: String,
    private val activity: Activity
) : ICommonResultDataISBsCallback {

    override fun onResult(errCode: Int, errorCodeMsg: String?, data: ByteArray?) {
        ErrorLogger.debug("ChatRecordSaveChatEnterCheckModel",
            "GetMsgAuditPopUpInfo", errCode, errorCodeMsg, data != null)
        if (errCode == 0) {
            val rsp: WwConversation.GetMsgAuditPopUpInfoRsp = WwConversation.GetMsgAuditPopUpInfoRsp.parseFrom(data)
            MsgAuditPopupChecker.showAuditDialog(activity, conversation.isGroup,
                conversation.remoteId, conversation.saasConversation,
                conversation.sourceKey(), rsp, false)
        }
        else {
            // A failure with an empty message is only logged above: no dialog appears and the
            // popup status is left unchanged.
            if (!StringUtil.isEmpty(errorCodeMsg)) {
                DialogUtil2.showDialog(activity, errorCodeMsg, null, AppContext.getString(R.string.common_sure), null)
                if (conversation.saasConversation != null) {
                    ConversationService.getService().SetMsgAduitPopupInfoStatus(conversation.saasConversation, false)
                }
            }
        }
    }
}
