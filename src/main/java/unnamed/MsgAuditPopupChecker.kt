/*
 * Shows the message-archiving consent popup for a conversation while the shared isShow flag is
 * false. checkMsgAudit reads the popup info cached on the conversation and, if that info asks for
 * a popup, calls requestPopupInfo, which fetches the wording from ConversationService.
 * MsgAuditPopupInfoCallback then passes the reply to showAuditDialog, which builds the bottom
 * window and posts MsgAuditPopupShowTask to the main thread. isShow is set only by that task, so
 * it blocks later checks only once a popup has appeared.
 */
package unnamed

import android.app.Activity
import com.tencent.wework.foundation.logic.ConversationService
import com.tencent.wework.foundation.model.Conversation
import com.tencent.wework.foundation.model.pb.WwConversation
import com.tencent.wework.msg.model.ChatRecordSaveChatEnterCheckModelDoCheck1 as DoCheckItemSelectListener
import com.tencent.wework.msg.model.ChatRecordSaveChatEnterCheckModelDoCheck2 as DoCheckDismissListener

object MsgAuditPopupChecker {
    /**
     * 记录提示是否已显示，避免多次显示
     */
    var isShow = false


    /**
     * 检查是否需要展示消息存档提示
     */
    fun checkMsgAudit(activity: Activity?, conversationId: Long) {
        if (isShow) {
            return
        }
        if (activity == null) {
            return
        }
        // Any missing link from conversation to popup info ends the check without logging.
        val conv = ConversationManager.getInstance().getConversation(conversationId)?: return
        val saasConv = conv.saasConversation
        val info = saasConv?.info?: return
        val extras = info?.extras?: return
        val pageAuditInfo = extras.msgAuditPopupInfo?: return

        // ispop, isMsgAudit and a non-null scode are all required; each failure is logged and ends
        // the check.
        if (!pageAuditInfo.ispop) {
            ErrorLogger.debug("ChatRecordSaveChatEnterCheckModel",
                "check ispop " + pageAuditInfo.ispop)
            return
        }
        if (!pageAuditInfo.isMsgAudit) {
            ErrorLogger.debug("ChatRecordSaveChatEnterCheckModel",
                "check isMsgAudit " + pageAuditInfo.isMsgAudit)
            return
        }
        if (pageAuditInfo.scode == null) {
            ErrorLogger.debug("ChatRecordSaveChatEnterCheckModel",
                "check scode null")
            return
        }

        val scode = pageAuditInfo.scode
        requestPopupInfo(activity, scode, conversationId)
    }

    fun requestPopupInfo(activity: Activity, scode: String, conversationId: Long) {
        if (isShow) {
            return
        }
        // Re-reads the conversation, so a caller that skips checkMsgAudit still needs ispop to be
        // true; only ispop is rechecked here.
        val conv = ConversationManager.getInstance().getConversation(conversationId)?: return

        val pageAuditInfo = conv.saasConversation?.info?.extras?.msgAuditPopupInfo?: null
        val isPop = pageAuditInfo?.ispop?: false
        if (!isPop) return

        val request: WwConversation.GetMsgAuditPopUpInfoReq = WwConversation.GetMsgAuditPopUpInfoReq()
        // Group chats are addressed by room id and others by vid, both taken from remoteId.
        if (conv.isGroup) {
            request.toRoomid = conv.remoteId
        }
        else {
            request.toVid = conv.remoteId
        }
        request.scode = scode
        ConversationService.getService().GetMsgAuditPopUpInfo(request,
            MsgAuditPopupInfoCallback(conv, scode, activity))
    }

    fun showAuditDialog(activity: Activity, isGroup: Boolean, remoteId: Long, conversation: Conversation?, sourceKey: String, rsp: WwConversation.GetMsgAuditPopUpInfoRsp, isForceArchivedByPoc: Boolean = false) {
        // The force flag lets the popup through even when the reply says not to show it.
        if (!rsp.isShow && !isForceArchivedByPoc) {
            ErrorLogger.debug("ChatRecordSaveChatEnterCheckModel",
                    "doCheck resp.isShow", rsp.isShow, isForceArchivedByPoc)
            return
        }

        val conv = conversation
        if (conv == null) {
            ErrorLogger.debug("ChatRecordSaveChatEnterCheckModel", "doCheck conv == null")
            return
        }

        val isForceArchived = rsp.isForceArchived
        val mainTitle = rsp.mainTitle

        val subTitle = rsp.subTitle
        val desp = rsp.desp
        val mOkbtnTitle = rsp.approveButtonWording
        val mCancelbtnTitle = rsp.rejectButtonWording
        val mAgreementTitle = rsp.privacyAgreementWording

        // The item-select listener receives the group flag, remote id, reply and force-archived
        // state; the dismiss listener receives the conversation.
        val dialog = PrivacyAgreementBottomWindow(activity)
                .configure(isGroup, "", mainTitle, subTitle,
                        desp, mOkbtnTitle, mCancelbtnTitle, mAgreementTitle, isForceArchived)
                .setItemSelectListener(DoCheckItemSelectListener(isGroup, remoteId, rsp, isForceArchived, activity))
                .setDismissListener(DoCheckDismissListener(conv))

        // The dialog is built on the calling thread; only showing it is posted to the main thread.
        ThreadUtil2.runOnMainThread(MsgAuditPopupShowTask(dialog, activity))
    }
}
