// Stand-in for the native SaaS core's ConversationService (outside code): a plain stand-in of a
// SaaS core that is never signed in, so it holds no SaaS conversations. Each call answers on the
// main looper with ERR_NO_SAAS_LOGIN (calls without a callback change nothing); the dispatchers
// route here only once a SaaS login exists, which this core never reports. The message-archiving
// prompt calls (GetMsgAuditPopUpInfo, SetMsgAuditStatus, SetMsgAduitPopupInfoStatus) are the
// corp server's, not the SaaS login's: they answer from the core's conversations for the user
// signed in to the core.
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.DecryptConvMessageCallback;
import com.tencent.wework.foundation.callback.IAddMessageAlertCallback;
import com.tencent.wework.foundation.callback.ICancelMessageAlertCallback;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICoversationOperateCallback;
import com.tencent.wework.foundation.callback.ICreateConversationCallback;
import com.tencent.wework.foundation.callback.IDismissConversationCallback;
import com.tencent.wework.foundation.callback.IExitConversationCallback;
import com.tencent.wework.foundation.callback.IGetHistoryMessageCallback;
import com.tencent.wework.foundation.callback.IGetNewerMessageCallback;
import com.tencent.wework.foundation.callback.IHideConversationCallback;
import com.tencent.wework.foundation.callback.ILocalSendMessageCallback;
import com.tencent.wework.foundation.callback.IModifyConversationNameCallback;
import com.tencent.wework.foundation.callback.IPickMessageCallback;
import com.tencent.wework.foundation.callback.IRemoveMembersCallback;
import com.tencent.wework.foundation.callback.IRevokeMessageCallback;
import com.tencent.wework.foundation.callback.ISearchConversationCallback;
import com.tencent.wework.foundation.callback.ISearchMessageCallback;
import com.tencent.wework.foundation.callback.ISearchUserCallback;
import com.tencent.wework.foundation.callback.ISearchUserCallback2;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.callback.ISetConversationTopCallback;
import com.tencent.wework.foundation.callback.ISetShieldCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.callback.SetConversationOpenCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.weworklocal.foundation.model.pb.LocalJNI;

import com.google.protobuf.nano.MessageNano;

import java.util.Date;

import wwcore.Chats;
import wwcore.Core;

public class ConversationService {

    /** The answer of every SaaS call: nobody is signed in to the SaaS core. */
    public static final int ERR_NO_SAAS_LOGIN = SaasState.ERR_NO_SAAS_LOGIN;
    static final String NO_SAAS_LOGIN = SaasState.NO_SAAS_LOGIN;

    /** The add-members result with the tips shown in the group. */
    public interface IConversationAddMemberOperateCallback {
        void onResult(int errCode, Conversation conversation, String errMsg,
                com.tencent.wework.foundation.model.pb.WwRichmessage.MultiRoomTipsList tipsList, User[] users);
    }

    /** No archived conversation of the user under the ids asked for. */
    static final String NO_MSG_AUDIT = "会话未开启消息存档";
    /** The prompt key does not match the conversation's. */
    static final String BAD_SCODE = "会话存档提示已失效";

    ConversationService() {
    }

    /** The current SaaS profile's service. */
    public static ConversationService getService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService();
    }

    /** The user signed in to the core; 0 before sign-in. */
    private static long coreVid() {
        Core.ProfileState p = Core.get().currentProfile();
        return p.account == null ? 0L : p.account.vid;
    }

    /** The user's archived conversation with this room (group) or remote id; null if there is none. */
    private static Chats.Conv auditConv(long vid, long roomId, long remoteId) {
        Chats.Conv c = Chats.get().conv(vid, roomId != 0L ? roomId : remoteId);
        return c == null || c.msgAudit == null ? null : c;
    }

    private static void post(Runnable task) {
        Core.get().postToMain(task);
    }

    /** No SaaS conversations, users or messages to search: empty results with the error code. */
    private static void answerSearch(ISearchUserCallback2 userCallback, ISearchConversationCallback convCallback,
            ISearchMessageCallback msgCallback) {
        post(() -> {
            if (userCallback != null) {
                userCallback.onResult(ERR_NO_SAAS_LOGIN, NO_SAAS_LOGIN, null);
            }
            if (convCallback != null) {
                convCallback.onResult(ERR_NO_SAAS_LOGIN, null);
            }
            if (msgCallback != null) {
                msgCallback.onResult(ERR_NO_SAAS_LOGIN, null);
            }
        });
    }

    public void CreateConversationWithoutCheck(String name, long roomId, User[] users, byte[] extra, int business, ICreateConversationCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, null));
        }
    }

    public void AddLocalMessage(Conversation conversation, String text, int contentType) {
        SaasState.ignore("AddLocalMessage");
    }

    public void CancelTopNotice(Conversation conversation) {
        SaasState.ignore("CancelTopNotice");
    }

    public void SendMessage(Conversation conversation, Message message, ISendMessageCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, 0L, null));
        }
    }

    public void LocalSendModelMessage(Conversation conversation, Message message, ILocalSendMessageCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, null));
        }
    }

    public void ReSendMessage(Conversation conversation, Message message, ISendMessageCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, 0L, null));
        }
    }

    public void GetNewerMessageListByMsg(Conversation conversation, long svrId, long localId, IGetNewerMessageCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, null, new Message[0]));
        }
    }

    public void GetHistoryMessage(Conversation conversation, Message message, int flags, boolean forRecall, IGetHistoryMessageCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, new Message[0]));
        }
    }

    public void IncrementMemberHotOfConversation(Conversation conversation) {
        SaasState.ignore("IncrementMemberHotOfConversation");
    }

    public void DeleteMsg(Conversation conversation, Message message) {
        SaasState.ignore("DeleteMsg");
    }

    public void DeleteMsg(Conversation conversation, Message[] messages, ICommonResultCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN));
        }
    }

    public void ClearConvMsgs(Conversation conversation, ICommonResultCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN));
        }
    }

    public void ClearConversationUnreadReachedClockCount(Conversation conversation) {
        SaasState.ignore("ClearConversationUnreadReachedClockCount");
    }

    public Conversation GetCacheConversationByKey(int scene, long remoteId) {
        return null;
    }

    public void DismissConversation(Conversation conversation, IDismissConversationCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN));
        }
    }

    public void setConversationOpen(Conversation conversation, boolean toOpened, SetConversationOpenCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, NO_SAAS_LOGIN));
        }
    }

    public boolean ConvSupportOfflineMsgAndDoHavePendingMember(Conversation conversation) {
        return false;
    }

    public void FirstEnterConversation(Conversation conversation) {
        SaasState.ignore("FirstEnterConversation");
    }

    public void UpdateConversationsFromSvr(LocalJNI.ConversationKeyList keys, ICoversationOperateCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, null));
        }
    }

    public void decryptMessage(Conversation conversation, Message message, DecryptConvMessageCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, message, null));
        }
    }

    public void SendMessagesSerial(Conversation conversation, Message[] messages, ISendMessageCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, 0L, null));
        }
    }

    public void LocalSendMessagesSerial(Conversation conversation, Message[] messages, ILocalSendMessageCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, null));
        }
    }

    public void SetTopMessage(Conversation conversation, Message message, ISuccessCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN));
        }
    }

    public void GetTopMessage(Conversation conversation, IPickMessageCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, null));
        }
    }

    public boolean HasTopMessage(Conversation conversation) {
        return false;
    }

    public void MarkReaded(Conversation conversation, boolean resetUnread) {
        SaasState.ignore("MarkReaded");
    }

    public void MarkMessageHandled(Conversation conversation, Message[] messages) {
        SaasState.ignore("MarkMessageHandled");
    }

    public void SetTop(Conversation conversation, boolean top, ISetConversationTopCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, conversation));
        }
    }

    public void AddMembers(Conversation conversation, User[] users, ICommonConversationOperateCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, null, NO_SAAS_LOGIN));
        }
    }

    public void RemoveMembers(Conversation conversation, User[] users, IRemoveMembersCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, conversation, NO_SAAS_LOGIN));
        }
    }

    public void AddMessageAlert(Conversation conversation, Message message, Date date, String text, IAddMessageAlertCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN));
        }
    }

    public void CancelMessageAlert(Message message, long localId, ICancelMessageAlertCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN));
        }
    }

    public void RevokeMessage(Message message, IRevokeMessageCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, message));
        }
    }

    public void RevokeMessageByAck(Message message, IRevokeMessageCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, message));
        }
    }

    public void SendAck(Message message) {
        SaasState.ignore("SendAck");
    }

    public void SearchMessagesInConversation(String key, Conversation conversation, ISearchMessageCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, null));
        }
    }

    public void SearchForbiddenMembersInConversation(String key, Conversation conversation, boolean menuSearch, ISearchUserCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, null));
        }
    }

    public void ModifyConversationName(Conversation conversation, String name, IModifyConversationNameCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, conversation, NO_SAAS_LOGIN));
        }
    }

    public void SetRoomOwner(Conversation conversation, User user, ICoversationOperateCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, conversation));
        }
    }

    public void ExitConversation(Conversation conversation, IExitConversationCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, conversation, NO_SAAS_LOGIN));
        }
    }

    public void SetConfirmAddMember(Conversation conversation, boolean enable, ICreateConversationCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, conversation));
        }
    }

    public void ClearConfirmAddMember(Conversation conversation) {
        SaasState.ignore("ClearConfirmAddMember");
    }

    public void HideConversation(Conversation conversation, IHideConversationCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, conversation));
        }
    }

    public void GetConversationQRCode(Conversation conversation, ICommonResultDataISBsCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, NO_SAAS_LOGIN, null));
        }
    }

    public void GetConversationQRCode(Conversation conversation, String text, ICommonResultDataISBsCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, NO_SAAS_LOGIN, null));
        }
    }

    public void OperateConversationQRCode(int type, byte[] privateKey, long roomId, ICommonStringCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, NO_SAAS_LOGIN));
        }
    }

    public void RevokeMembers(Conversation conversation, User[] users, IRemoveMembersCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, conversation, NO_SAAS_LOGIN));
        }
    }

    public void ModifyConversationNickName(Conversation conversation, String nickName, ICoversationOperateCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, conversation));
        }
    }

    public void TranslateVoiceText(Message message, boolean needClientTrans, IPickMessageCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, message));
        }
    }

    public void CollapseVoiceText(Message message, IPickMessageCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, message));
        }
    }

    public void SetConversationFlags(Conversation conversation, int[][] flags, ICommonConversationOperateCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, conversation, NO_SAAS_LOGIN));
        }
    }

    public void SetConversationRoomNewFlag(Conversation conversation, long flag, ICoversationOperateCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, conversation));
        }
    }

    public void SaveDraft(Conversation conversation, Message draft) {
        SaasState.ignore("SaveDraft");
    }

    public void SetShield(Conversation conversation, boolean shield, ISetShieldCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, conversation));
        }
    }

    public void SetShieldWithRemainTime(Conversation conversation, int remainTime, ISetShieldCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, conversation));
        }
    }

    public void SaveGroupConvToContactList(Conversation conversation, boolean isSave, ICommonConversationOperateCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, conversation, NO_SAAS_LOGIN));
        }
    }

    public Conversation[] GetCollectionConvList() {
        return new Conversation[0];
    }

    public void SetGroupSubAdmin(int adminCount, Conversation conversation, User[] users, ICommonConversationOperateCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, conversation, NO_SAAS_LOGIN));
        }
    }

    public void SaveConversation(Conversation conversation) {
        SaasState.ignore("SaveConversation");
    }

    public void RequestAddMemebers(Conversation conversation, User[] users, String reason, ICommonConversationOperateCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, conversation, NO_SAAS_LOGIN));
        }
    }

    public void AllowAddMembers(Conversation conversation, User inviter, User[] users, Message message, ICommonConversationOperateCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, conversation, NO_SAAS_LOGIN));
        }
    }

    public void AddMemebersMergeWxFriend(Conversation conversation, User[] users, User[] memList, String wxGroupAuditMemsOpenId, byte[] partnerTotalInfo, ICommonConversationOperateCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, null, NO_SAAS_LOGIN));
        }
    }

    public void SetGroupNotification(Conversation conversation, WwRichmessage.RichMessage richMessage, boolean notify, ICoversationOperateCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, null));
        }
    }

    public void SearchConversationsAndUsers(String key, ISearchUserCallback2 userCallback, ISearchConversationCallback convCallback, ISearchMessageCallback msgCallback) {
        answerSearch(userCallback, convCallback, msgCallback);
    }

    public void SearchConversationsAndUsersSliced(String key, ISearchUserCallback2 localCallback, ISearchUserCallback2 cloudCallback, ISearchConversationCallback localConvCallback, ISearchConversationCallback cloudConvCallback, ISearchMessageCallback localMsgCallback, ISearchMessageCallback cloudMsgCallback) {
        answerSearch(localCallback, localConvCallback, localMsgCallback); answerSearch(cloudCallback, cloudConvCallback, cloudMsgCallback);
    }

    public void SearchMembersInConversation(String key, Conversation conversation, ISearchUserCallback callback, boolean fromRemote) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, null));
        }
    }

    public void RecordRecentSearch(Conversation conversation) {
        SaasState.ignore("RecordRecentSearch");
    }

    public void GetMessageByAppInfo(String appInfo, long oldestTime, long newestTime, IPickMessageCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, null));
        }
    }

    public void GetMessageWithAppInfo(Message message, IPickMessageCallback callback) {
        if (callback != null) {
            post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, message));
        }
    }

    public void SetCustomInfo(Conversation conversation, byte[] customInfo) {
        SaasState.ignore("SetCustomInfo");
    }

    public byte[] GetCustomInfo(Conversation conversation) {
        return null;
    }

    /** The wording of an archived conversation's prompt, and whether the user is still to see it (data: GetMsgAuditPopUpInfoRsp). */
    public void GetMsgAuditPopUpInfo(WwConversation.GetMsgAuditPopUpInfoReq req, ICommonResultDataISBsCallback callback) {
        long vid = coreVid();
        Chats.Conv c = auditConv(vid, req.toRoomid, req.toVid);
        if (c == null || !c.msgAudit.scode.equals(req.scode)) {
            String msg = c == null ? NO_MSG_AUDIT : BAD_SCODE;
            post(() -> callback.onResult(Chats.ERR_BAD_ARGUMENT, msg, null));
            return;
        }
        Chats.Seat seat = c.seat(vid);
        WwConversation.GetMsgAuditPopUpInfoRsp rsp = new WwConversation.GetMsgAuditPopUpInfoRsp();
        rsp.isShow = !seat.msgAuditPopupDone && seat.msgAuditStatus == 0;
        rsp.isForceArchived = c.msgAudit.forceArchived;
        rsp.mainTitle = c.msgAudit.mainTitle;
        rsp.subTitle = c.msgAudit.subTitle;
        rsp.desp = c.msgAudit.desp;
        rsp.approveButtonWording = c.msgAudit.approveButtonWording;
        rsp.rejectButtonWording = c.msgAudit.rejectButtonWording;
        rsp.privacyAgreementWording = c.msgAudit.privacyAgreementWording;
        rsp.privacyAgreementUrl = c.msgAudit.privacyAgreementUrl;
        byte[] data = MessageNano.toByteArray(rsp);
        post(() -> callback.onResult(Chats.OK, "", data));
    }

    /** Records the user's answer to the prompt (operType 1 agree, 2 disagree); the prompt is done. */
    public void SetMsgAuditStatus(WwConversation.SetMsgAuditStatusReq req, ICommonResultDataISBsCallback callback) {
        long vid = coreVid();
        Chats.Conv c = auditConv(vid, req.toRoomid, req.toVid);
        if (c == null) {
            post(() -> callback.onResult(Chats.ERR_BAD_ARGUMENT, NO_MSG_AUDIT, null));
            return;
        }
        Chats.Seat seat = c.seat(vid);
        seat.msgAuditStatus = req.operType;
        seat.msgAuditPopupDone = true;
        post(() -> callback.onResult(Chats.OK, "", null));
    }

    /** Whether the conversation's prompt is still to pop for the user; false marks it done. */
    public void SetMsgAduitPopupInfoStatus(Conversation conversation, boolean ispop) {
        WwConversation.Conversation info = conversation.getInfo();
        if (info.extras != null && info.extras.msgAuditPopupInfo != null) {
            info.extras.msgAuditPopupInfo.ispop = ispop;
        }
        Chats.Conv c = auditConv(coreVid(), info.id, info.remoteId);
        if (c != null) {
            c.seat(coreVid()).msgAuditPopupDone = !ispop;
        }
    }
}
