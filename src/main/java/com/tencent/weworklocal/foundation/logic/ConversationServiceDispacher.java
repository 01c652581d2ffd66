/*
 * Routes conversation and message operations either to the inherited local ConversationService or
 * to a separate SaaS conversation service taken from the application's current profile. Most
 * methods choose by asking the conversation or message whether it is SaaS (isSaasConversation,
 * isSaasMessage); some search and collection methods choose by the account's SaaS flag or a
 * network flag instead. On the SaaS path, arguments are turned into SaaS model objects through
 * ModelConverterUtil, toSaasConversation or getSaasConversation, and each SaaS callback converts
 * its results back into local models before calling the caller's callback. Member-adding and
 * creation paths first send local users through the inherited chat-permission check and then
 * forward only the users that passed, plus users that need no local check.
 */
package com.tencent.weworklocal.foundation.logic;

import com.google.common.primitives.Longs;
import com.tencent.weworklocal.foundation.callback.DecryptConvMessageCallback;
import com.tencent.weworklocal.foundation.callback.GetConversationQRCodeCallback;
import com.tencent.weworklocal.foundation.callback.IAddMessageAlertCallback;
import com.tencent.weworklocal.foundation.callback.ICancelMessageAlertCallback;
import com.tencent.weworklocal.foundation.callback.ICheckChatPermissionCallback;
import com.tencent.weworklocal.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;
import com.tencent.weworklocal.foundation.callback.ICommonResultDataCallback;
import com.tencent.weworklocal.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.weworklocal.foundation.callback.IConversationListCallback;
import com.tencent.weworklocal.foundation.callback.ICoversationOperateCallback;
import com.tencent.weworklocal.foundation.callback.ICreateConversationCallback;
import com.tencent.weworklocal.foundation.callback.IDismissConversationCallback;
import com.tencent.weworklocal.foundation.callback.IExitConversationCallback;
import com.tencent.weworklocal.foundation.callback.IGetHistoryMessageCallback;
import com.tencent.weworklocal.foundation.callback.IGetNewerMessageCallback;
import com.tencent.weworklocal.foundation.callback.IHideConversationCallback;
import com.tencent.weworklocal.foundation.callback.ILocalSendMessageCallback;
import com.tencent.weworklocal.foundation.callback.IModifyConversationNameCallback;
import com.tencent.weworklocal.foundation.callback.IPickMessageCallback;
import com.tencent.weworklocal.foundation.callback.IRemoveMembersCallback;
import com.tencent.weworklocal.foundation.callback.IRevokeMessageCallback;
import com.tencent.weworklocal.foundation.callback.ISearchConversationCallback;
import com.tencent.weworklocal.foundation.callback.ISearchMessageCallback;
import com.tencent.weworklocal.foundation.callback.ISearchUserCallback;
import com.tencent.weworklocal.foundation.callback.ISearchUserCallback2;
import com.tencent.weworklocal.foundation.callback.ISendMessageCallback;
import com.tencent.weworklocal.foundation.callback.ISetConversationTopCallback;
import com.tencent.weworklocal.foundation.callback.ISetShieldCallback;
import com.tencent.weworklocal.foundation.callback.ISuccessCallback;
import com.tencent.weworklocal.foundation.callback.SetConversationOpenCallback;
import com.tencent.weworklocal.foundation.common.Check;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.tencent.weworklocal.foundation.utils.CloudServiceUtil;
import com.tencent.weworklocal.foundation.utils.ModelConverterUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

import unnamed.Logger2;
import unnamed.AccountUtil;
import unnamed.AppContext;

/**
 * Holds no state besides the log tag, so the route is decided afresh on every call. The SaaS
 * service is looked up again each time it is needed, and callers keep the plain
 * ConversationService type.
 */
public class ConversationServiceDispacher extends ConversationService {
    private static final String TAG = "ConversationServiceDispacher";

    /**
     * The native handle goes straight to the superclass, which runs every local-path operation
     * against it.
     */
    protected ConversationServiceDispacher(long nativeHandler) {
        super(nativeHandler);
    }

    /**
     * Looks the SaaS service up on every call by walking Application, profile manager, current
     * profile and service manager, with no caching, so a change of current profile shows on the
     * next call. Any Throwable raised on the way, including one from a null link in the chain, is
     * caught and null is returned.
     */
    public static com.tencent.wework.foundation.logic.ConversationService getSaasService() {
        com.tencent.wework.foundation.logic.ConversationService service = null;
        try {
            service = com.tencent.wework.foundation.logic.Application.getInstance()
                    .GetProfileManager()
                    .GetCurrentProfile()
                    .getServiceManager()
                    .GetConversationService();
        } catch (Throwable th) {
        }
        return service;
    }

    /**
     * Must run on the main thread. The route depends on the users rather than on a conversation
     * flag: when CloudServiceUtil.hasExtUser reports true, the request goes through the permission
     * check and then OnCreateConversation; otherwise every argument goes to the inherited
     * CreateConversation unchanged.
     */
    @Override
    public void CreateConversation(String name, User[] users, Conversation conversation,
            byte[] bArr, boolean isFileAssistant, boolean immediately, int business, int[] extraIds,
            ICommonConversationOperateCallback callback) {
        Check.ensureInMainThread();
        boolean hasExtUser = CloudServiceUtil.hasExtUser(users);

        Logger2.log(
                4,
                TAG,
                "CreateConversation name: " + name + ", getSize: " + AppContext.sizeOf(users)
                        + ", hasExtUser: " + hasExtUser);

        // Only a creation that includes an external user goes through the permission check.
        // Afterwards OnCreateConversation receives just the name and the checked users, so bArr,
        // isFileAssistant, immediately, business and extraIds are not forwarded on this path.
        if (hasExtUser) {
            // The check tests only local users that need a local check. Its callback receives
            // those checked users together with the users that skip the check, or an empty array
            // when the check fails.
            convertUsersAndCheckChatPermission(users,
                    new ICheckChatPermissionCallback() {

                        @Override
                        public void onResult(int errCode, String errMsg, User[] checkedUsers) {
                            if (errCode == 0) {
                                // OnCreateConversation runs hasExtUser again on the checked array.
                                // If that array no longer holds an external user, creation falls
                                // through to the inherited OnCreateConversation instead of the
                                // SaaS service.
                                OnCreateConversation(name, checkedUsers, callback);
                            } else {
                                // On a failed check the caller gets the check's code and message
                                // along with the same conversation object it passed in, because
                                // nothing was created.
                                callback.onResult(errCode, conversation, errMsg);
                            }
                        }
                    });
        } else {
            super.CreateConversation(name, users, conversation, bArr, isFileAssistant, immediately, business, extraIds, callback);
        }
    }

    /**
     * Must run on the main thread. When an external user is present, creation goes to the SaaS
     * service's CreateConversationWithoutCheck with the name and the converted users, and passes
     * 0L, null and 0 for the other arguments. When none is present, the inherited implementation
     * handles it.
     */
    @Override
    public void OnCreateConversation(String name, User[] users,
            final ICommonConversationOperateCallback callback) {
        Check.ensureInMainThread();
        boolean hasExtUser = CloudServiceUtil.hasExtUser(users);
        Logger2.log(
                4,
                TAG,
                "OnCreateConversation name: " + name + ", getSize: " + AppContext.sizeOf(users)
                        + ", hasExtUser: " + hasExtUser);

        if (hasExtUser) {
            // The whole user array is converted in one call, local and external users alike.
            com.tencent.wework.foundation.model.User[] saasUsers = ModelConverterUtil.convertToSaasModelUserList(users);
            getSaasService().CreateConversationWithoutCheck(name, 0L, saasUsers, null, 0, new com.tencent.wework.foundation.callback.ICreateConversationCallback() {

                @Override
                public void onResult(int retCode, com.tencent.wework.foundation.model.Conversation c) {
                    // Success needs both a zero code and a non-null conversation. Any other
                    // outcome reports the code, a null conversation and a text built from the
                    // code; for example, code 3 gives "retCode = 3" and a null conversation.
                    if (retCode == 0 && c != null) {
                        callback.onResult(retCode, c.toLocalConversation(), null);
                    } else {
                        callback.onResult(retCode, null, "retCode = " + retCode);
                    }

                }
            });
        } else {
            super.OnCreateConversation(name, users, callback);
        }
    }

    /**
     * Must run on the main thread. On the SaaS path only the message content bytes and contentType
     * reach the SaaS AddLocalMessage. The bytes are decoded with new String(byte[]), which uses
     * the platform default charset, and the message's other fields are not passed on.
     */
    @Override
    public void addLocalMessage(Conversation conversation, Message message) {
        Check.ensureInMainThread();

        if (conversation.isSaasConversation()) {
            // A null message, info or content turns the SaaS path into a silent no-op. The local
            // path gets the message as it is, without this check.
            if (message == null || message.getInfo() == null || message.getInfo().content == null) {
                return;
            }
            Logger2.i(TAG, "saas conversation, add local text message");
            String text = new String(message.getInfo().content);
            getSaasService().AddLocalMessage(ModelConverterUtil.convertToSaasModelConversation(conversation), text, message.getInfo().contentType);
        } else {
            super.addLocalMessage(conversation, message);
        }
    }

    /**
     * Unlike most methods here, this one does not assert the main thread before routing.
     */
    @Override
    public void CancelTopNotice(Conversation conversation) {
        if(conversation.isSaasConversation()) {
            getSaasService().CancelTopNotice(ModelConverterUtil.convertToSaasModelConversation(conversation));
        }else{
            super.CancelTopNotice(conversation);
        }
    }

    /**
     * Must run on the main thread. The SaaS SendMessage reports a local_id that is not used here,
     * and the caller's callback gets back the original local conversation object, not one
     * converted from the SaaS side.
     */
    @Override
    public void SendMessage(Conversation conversation, Message message, final ISendMessageCallback callback) {
        Check.ensureInMainThread();
        if (conversation.isSaasConversation()) {
             getSaasService().SendMessage(ModelConverterUtil.convertToSaasModelConversation(conversation), ModelConverterUtil.convertToSaasModelMessage(message), new com.tencent.wework.foundation.callback.ISendMessageCallback() {
                 @Override
                 public void onResult(int retCode, long local_id, com.tencent.wework.foundation.model.Message m) {
                     // The converted message is delivered only on success. On failure the callback
                     // still receives the conversation, but the message is null.
                     Message message = null;
                     if(retCode == 0) {
                         message = ModelConverterUtil.convertToLocalModelMessage(m);
                     }
                     callback.onResult(retCode, conversation, message);
                 }
             });
        } else {
            super.SendMessage(conversation, message, callback);
        }
    }

    /**
     * The overload taking ILocalSendMessageCallback maps to the SaaS LocalSendModelMessage call.
     * The message is converted whatever the error code is, and a null caller callback is allowed,
     * in which case the result is dropped.
     */
    @Override
    public void SendMessage(Conversation conversation, Message message, final ILocalSendMessageCallback callback) {
        Check.ensureInMainThread();
        if (conversation.isSaasConversation()) {
            getSaasService().LocalSendModelMessage(ModelConverterUtil.convertToSaasModelConversation(conversation), ModelConverterUtil.convertToSaasModelMessage(message), new com.tencent.wework.foundation.callback.ILocalSendMessageCallback() {
                @Override
                public void onResult(int errorCode, com.tencent.wework.foundation.model.Message m) {
                    if (callback != null) {
                        callback.onResult(errorCode, conversation, ModelConverterUtil.convertToLocalModelMessage(m));
                    }
                }
            });
        } else {
            super.SendMessage(conversation, message, callback);
        }
    }

    /**
     * Must run on the main thread. Unlike SendMessage, the returned SaaS message is converted on
     * failure as well as on success, the local_id is not used, and the caller's callback is called
     * without a null test.
     */
    @Override
    public void ReSendMessage(Conversation conversation, Message message,
            final ISendMessageCallback callback) {
        Check.ensureInMainThread();
        if (conversation.isSaasConversation()) {

            getSaasService().ReSendMessage(
                    ModelConverterUtil.convertToSaasModelConversation(conversation),
                    ModelConverterUtil.convertToSaasModelMessage(message),
                    new com.tencent.wework.foundation.callback.ISendMessageCallback() {

                        @Override
                        public void onResult(int retCode, long local_id,
                                com.tencent.wework.foundation.model.Message m) {
                            callback.onResult(retCode, conversation, ModelConverterUtil.convertToLocalModelMessage(m));

                        }
                    });
        } else {
            super.ReSendMessage(conversation, message, callback);
        }
    }

    /**
     * Has no main-thread assertion and converts the conversation with toSaasConversation rather
     * than ModelConverterUtil. svrId and localId are passed through unchanged. A null callback is
     * tolerated, and the returned conversation is converted only when it is not null.
     */
    @Override
    public void GetNewerMessageListByMsg(Conversation conversation, long svrId, long localId,
            final IGetNewerMessageCallback callback) {
        if (conversation.isSaasConversation()) {
            getSaasService().GetNewerMessageListByMsg(conversation.toSaasConversation(),
                    svrId, localId, new com.tencent.wework.foundation.callback.IGetNewerMessageCallback() {

                        @Override
                        public void onResult(int retCode, com.tencent.wework.foundation.model.Conversation c,
                                com.tencent.wework.foundation.model.Message[] msList) {
                            if (callback == null) {
                                return;
                            }
                            callback.onResult(retCode, c == null ? null : c.toLocalConversation(),
                                    ModelConverterUtil.convertToLocalModelMessageList(msList));
                        }
                    });
        } else {
            super.GetNewerMessageListByMsg(conversation, svrId, localId, callback);
        }
    }

    /**
     * Must run on the main thread. flags and forRecall are passed through unchanged. The lambda
     * implements the SaaS history callback and converts the returned message array into a local
     * list before calling the caller's callback.
     */
    @Override
    public void GetHistoryMessage(Conversation conversation, Message ms, int flags,
            boolean forRecall, final IGetHistoryMessageCallback callback) {
        Check.ensureInMainThread();
        if (conversation.isSaasConversation()) {
            getSaasService().GetHistoryMessage(
                    ModelConverterUtil.convertToSaasModelConversation(conversation),
                    ModelConverterUtil.convertToSaasModelMessage(ms), flags, forRecall,
                    (retCode, m) -> callback.onResult(retCode, ModelConverterUtil.convertToLocalModelMessageList(m)));
        } else {
            super.GetHistoryMessage(conversation, ms, flags,forRecall, callback);
        }
    }

    /**
     * Must run on the main thread. Forwards the conversation without a callback, so the caller
     * gets no result on either path.
     */
    @Override
    public void IncrementMemberHotOfConversation(final Conversation conversation) {
        Check.ensureInMainThread();
        if (conversation.isSaasConversation()) {
            getSaasService().IncrementMemberHotOfConversation(ModelConverterUtil.convertToSaasModelConversation(conversation));
        } else {
            super.IncrementMemberHotOfConversation(conversation);
        }

    }

    /**
     * Must run on the main thread. The single-message delete has no callback; the conversation and
     * the message are each converted before the SaaS call.
     */
    @Override
    public void DeleteMsg(Conversation c, Message ms) {
        Check.ensureInMainThread();
        if (c.isSaasConversation()) {
            getSaasService().DeleteMsg(ModelConverterUtil.convertToSaasModelConversation(c), ModelConverterUtil.convertToSaasModelMessage(ms));
        }else{
            super.DeleteMsg(c, ms);
        }
    }

    /**
     * The batch delete converts the whole message array in one call and passes the SaaS result
     * code straight to the caller's callback.
     */
    @Override
    public void DeleteMsg(Conversation c, Message[] messages, final ICommonResultCallback callback) {
        Check.ensureInMainThread();
        if (c.isSaasConversation()) {
            getSaasService().DeleteMsg(ModelConverterUtil.convertToSaasModelConversation(c), ModelConverterUtil.convertToSaasModelMessageList(messages), new com.tencent.wework.foundation.callback.ICommonResultCallback() {
                @Override
                public void onResult(int retCode) {
                    callback.onResult(retCode);
                }
            });
        }else{
            super.DeleteMsg(c, messages, callback);
        }
    }

    /**
     * Must run on the main thread. The SaaS result code is passed to the caller's callback
     * unchanged, with nothing converted on the way back.
     */
    @Override
    public void ClearConvMsgs(Conversation c, final ICommonResultCallback callback) {
        Check.ensureInMainThread();
        if (c.isSaasConversation()) {
            getSaasService().ClearConvMsgs(ModelConverterUtil.convertToSaasModelConversation(c), new com.tencent.wework.foundation.callback.ICommonResultCallback() {
                @Override
                public void onResult(int retCode) {
                    callback.onResult(retCode);
                }
            });
        }else{
            super.ClearConvMsgs(c, callback);
        }
    }

    /**
     * Has no main-thread assertion; it only forwards the converted conversation and reports no
     * result.
     */
    @Override
    public void ClearConversationUnreadReachedClockCount(Conversation conversation) {
        if(conversation.isSaasConversation()) {
            getSaasService().ClearConversationUnreadReachedClockCount(ModelConverterUtil.convertToSaasModelConversation(conversation));
        } else {
            super.ClearConversationUnreadReachedClockCount(conversation);
        }
    }

    /**
     * Looks in the local cache first and asks the SaaS cache only when the local lookup returns
     * null. A local hit for a given scene and remoteId therefore hides any SaaS entry with the
     * same key, and null is returned only when both caches miss.
     */
    @Override
    public Conversation GetCacheConversationByKey(int scene, long remoteId) {
        Conversation conversation = super.GetCacheConversationByKey(scene, remoteId);
        if(conversation == null) {
            com.tencent.wework.foundation.model.Conversation saasConversation = getSaasService().GetCacheConversationByKey(scene, remoteId);
            if(saasConversation != null) {
                conversation = saasConversation.toLocalConversation();
            }
        }

        return conversation;
    }

    /**
     * The SaaS result code is passed to the caller's callback unchanged. This method has no
     * main-thread assertion.
     */
    @Override
    public void DismissConversation(Conversation c, final IDismissConversationCallback callback) {
        if(c.isSaasConversation()) {
            getSaasService().DismissConversation(ModelConverterUtil.convertToSaasModelConversation(c), new com.tencent.wework.foundation.callback.IDismissConversationCallback() {
                @Override
                public void onResult(int retCode) {
                    callback.onResult(retCode);
                }
            });
        } else {
            super.DismissConversation(c, callback);
        }
    }

    /**
     * toOpened is passed through unchanged, and the SaaS code and error message reach the caller's
     * callback as they are.
     */
    @Override
    public void setConversationOpen(Conversation conversation, boolean toOpened,
            final SetConversationOpenCallback callback) {
        if(conversation.isSaasConversation()) {
            getSaasService().setConversationOpen(ModelConverterUtil.convertToSaasModelConversation(conversation), toOpened, new com.tencent.wework.foundation.callback.SetConversationOpenCallback() {
                @Override
                public void onResult(int retCode, String errMsg) {
                    callback.onResult(retCode, errMsg);
                }
            });
        } else {
            super.setConversationOpen(conversation, toOpened, callback);
        }
    }

    /**
     * Must run on the main thread. A synchronous query: the boolean comes straight from whichever
     * service owns the conversation.
     */
    @Override
    public boolean ConvSupportOfflineMsgAndDoHavePendingMember(Conversation conversation) {
        Check.ensureInMainThread();
        if(conversation.isSaasConversation()) {
            return getSaasService().ConvSupportOfflineMsgAndDoHavePendingMember(ModelConverterUtil.convertToSaasModelConversation(conversation));
        } else {
            return super.ConvSupportOfflineMsgAndDoHavePendingMember(conversation);
        }
    }

    /**
     * Must run on the main thread. The converted SaaS conversation is held in a local variable
     * only to pass it on, and no result is reported.
     */
    @Override
    public void FirstEnterConversation(Conversation conversation) {
        Check.ensureInMainThread();
        if (conversation.isSaasConversation()) {
            com.tencent.wework.foundation.model.Conversation saasConversation = ModelConverterUtil.convertToSaasModelConversation(conversation);
            getSaasService().FirstEnterConversation(saasConversation);
        } else {
            super.FirstEnterConversation(conversation);
        }
    }

    /**
     * For SaaS conversations this only logs a warning; nothing is forwarded to either service.
     */
    @Override
    public void ShowConversation(Conversation conversation) {
        Check.ensureInMainThread();
        if(conversation.isSaasConversation()) {
            Logger2.w(TAG, "ShowConversation isSaasConversation do nothing");
        } else {
            super.ShowConversation(conversation);
        }
    }

    /**
     * Must run on the main thread. The SaaS side gets a key list built from the conversation by
     * CloudServiceUtil.conversationToKeyList instead of the conversation itself. The conversation
     * it returns is converted back when it is not null.
     */
    @Override
    public void UpdateConversationsFromSvr(Conversation conversation,
            final ICoversationOperateCallback callback) {
        Check.ensureInMainThread();
        if (conversation.isSaasConversation()) {
            getSaasService().UpdateConversationsFromSvr(CloudServiceUtil.conversationToKeyList(conversation), new com.tencent.wework.foundation.callback.ICoversationOperateCallback() {
                @Override
                public void onResult(int retCode, com.tencent.wework.foundation.model.Conversation c) {
                    callback.onResult(retCode, c == null ? null : c.toLocalConversation());
                }
            });
        } else {
            super.UpdateConversationsFromSvr(conversation, callback);
        }
    }

    /**
     * Both messages the SaaS callback returns, the encrypted one and the original, are converted
     * to local messages before the caller's callback runs. There is no main-thread assertion.
     */
    @Override
    public void decryptMessage(Conversation conversation, Message message,
            final DecryptConvMessageCallback callback) {
        if(conversation.isSaasConversation()) {
            getSaasService().decryptMessage(ModelConverterUtil.convertToSaasModelConversation(conversation), ModelConverterUtil.convertToSaasModelMessage(message), new com.tencent.wework.foundation.callback.DecryptConvMessageCallback() {
                @Override
                public void onResult(int retCode, com.tencent.wework.foundation.model.Message encryptMessage,
                        com.tencent.wework.foundation.model.Message origin) {
                    callback.onResult(retCode, ModelConverterUtil.convertToLocalModelMessage(encryptMessage),
                            ModelConverterUtil.convertToLocalModelMessage(origin));
                }
            });
        } else {
            super.decryptMessage(conversation, message, callback);
        }

    }

    /**
     * The SaaS service is not used on either branch; both branches run the inherited search.
     */
    @Override
    public void SearchCollectedConversations(String strKey,
            IConversationListCallback conversationListCallback) {
        if (AccountUtil.isSaasEnabled()) {
            super.SearchCollectedConversations(strKey, new IConversationListCallback() {
                // The error code and conversations from the local search are passed through as
                // they are.
                @Override
                public void onResult(int errCode, Conversation[] conversations) {
                    conversationListCallback.onResult(errCode, conversations);
                }
            });
        } else {
            super.SearchCollectedConversations(strKey, conversationListCallback);
        }
    }

    /**
     * Has no main-thread assertion. The message array is converted in one call, and each SaaS
     * result goes back with the caller's original conversation and a converted message.
     */
    @Override
    public void SendMessagesSerial(Conversation c, Message[] ms, final ISendMessageCallback callback) {
        if(c.isSaasConversation()) {
            getSaasService().SendMessagesSerial(ModelConverterUtil.convertToSaasModelConversation(c), ModelConverterUtil.convertToSaasModelMessageList(ms), new com.tencent.wework.foundation.callback.ISendMessageCallback() {
                @Override
                public void onResult(int retCode, long local_id, com.tencent.wework.foundation.model.Message m) {
                    callback.onResult(retCode, c, ModelConverterUtil.convertToLocalModelMessage(m));
                }
            });
        } else {
            super.SendMessagesSerial(c, ms, callback);
        }
    }

    /**
     * The local-callback overload maps to the SaaS LocalSendMessagesSerial. As in the other
     * overload, the caller's callback is called without a null test.
     */
    @Override
    public void SendMessagesSerial(Conversation c, Message[] ms, final ILocalSendMessageCallback callback) {
        if(c.isSaasConversation()) {
            getSaasService().LocalSendMessagesSerial(ModelConverterUtil.convertToSaasModelConversation(c), ModelConverterUtil.convertToSaasModelMessageList(ms), new com.tencent.wework.foundation.callback.ILocalSendMessageCallback() {
                @Override
                public void onResult(int retCode, com.tencent.wework.foundation.model.Message m) {
                    callback.onResult(retCode, c, ModelConverterUtil.convertToLocalModelMessage(m));
                }
            });
        } else {
            super.SendMessagesSerial(c, ms, callback);
        }
    }

    /**
     * The SaaS result reaches the caller through a ConversationServiceDispacher$16 object built
     * from this service and the callback.
     */
    @Override
    public void SetTopMessage(Conversation c, Message ms, final ISuccessCallback callback) {
        if(c.isSaasConversation()) {
            getSaasService().SetTopMessage(ModelConverterUtil.convertToSaasModelConversation(c), ModelConverterUtil.convertToSaasModelMessage(ms), new ConversationServiceDispacher$16(this, callback));
        } else {
            super.SetTopMessage(c, ms, callback);
        }
    }

    /**
     * The SaaS result reaches the caller through a ConversationServiceDispacher$17 object built
     * from this service and the callback.
     */
    @Override
    public void GetTopMessage(Conversation c, final IPickMessageCallback callback) {
        if(c.isSaasConversation()) {
            getSaasService().GetTopMessage(ModelConverterUtil.convertToSaasModelConversation(c), new ConversationServiceDispacher$17(this, callback));
        } else {
            super.GetTopMessage(c, callback);
        }
    }

    /**
     * A synchronous query answered by whichever service owns the conversation.
     */
    @Override
    public boolean HasTopMessage(Conversation c) {
        if(c.isSaasConversation()) {
            return getSaasService().HasTopMessage(ModelConverterUtil.convertToSaasModelConversation(c));
        } else {
            return super.HasTopMessage(c);
        }
    }

    /**
     * Must run on the main thread. resetUnread is used only on the SaaS path; the local path calls
     * the inherited single-argument MarkReaded, so the flag does not reach it.
     */
    @Override
    public void MarkReaded(Conversation c, boolean resetUnread) {
        Check.ensureInMainThread();
        c.getInfo();
        if (c.isSaasConversation()) {
            getSaasService().MarkReaded(c.toSaasConversation(), resetUnread);
        } else {
            super.MarkReaded(c);
        }
    }

    /**
     * Delegates with resetUnread set to false, so a SaaS conversation is marked read without the
     * reset, and a local one goes to the inherited single-argument method through the branch
     * above.
     */
    @Override
    public void MarkReaded(Conversation c) {
        MarkReaded(c, false);
    }

    /**
     * Must run on the main thread. The message array is converted in one call, and no result is
     * reported on either path.
     */
    @Override
    public void MarkMessageHandled(Conversation conversation, Message[] messages) {
        Check.ensureInMainThread();
        if (conversation.isSaasConversation()) {
            getSaasService()
                    .MarkMessageHandled(
                            conversation.toSaasConversation(),
                            ModelConverterUtil.convertToSaasModelMessageList(messages));
        } else {
            super.MarkMessageHandled(conversation, messages);
        }
    }

    /**
     * Must run on the main thread. The SaaS result goes back through a
     * ConversationServiceDispacher$18 object built from this service and the callback.
     */
    @Override
    public void SetTop(Conversation c, boolean top, final ISetConversationTopCallback callback) {
        Check.ensureInMainThread();
        if (c.isSaasConversation()) {
            getSaasService().SetTop(c.toSaasConversation(), top,
                    new ConversationServiceDispacher$18(this, callback));
        } else {
            super.SetTop(c, top, callback);
        }
    }

    /**
     * Must run on the main thread. For SaaS conversations the users first pass through the local
     * permission check. Only the users handed back by that check are converted and added. A failed
     * check reports its own code and message with a null conversation, and the SaaS AddMembers is
     * not called.
     */
    @Override
    public void AddMembers(final Conversation c, final User[] userlist,
            final ICommonConversationOperateCallback callback) {
        Check.ensureInMainThread();
        if (c.isSaasConversation()) {
            convertUsersAndCheckChatPermission(userlist, new ICheckChatPermissionCallback() {

                @Override
                public void onResult(int errCode, String errMsg, User[] userListInMainThread) {
                    if (errCode == 0) {
                        getSaasService().AddMembers(c.toSaasConversation(),
                                ModelConverterUtil.convertToSaasModelUserList(userListInMainThread),
                                new com.tencent.wework.foundation.callback.ICommonConversationOperateCallback() {
                                    @Override
                                    public void onResult(int retCode, com.tencent.wework.foundation.model.Conversation conversation, String s) {
                                        callback.onResult(retCode, conversation == null ? null : conversation.toLocalConversation(), s);
                                    }
                                });
                    } else {
                        callback.onResult(errCode, null, errMsg);
                    }
                }
            });
        } else {
            super.AddMembers(c, userlist, callback);
        }
    }

    /**
     * For SaaS conversations this goes through AddMembers, so the permission check runs even here.
     * Only local conversations reach the inherited version without the check.
     */
    @Override
    public void AddMembersWithoutCheck(Conversation c, User[] userlist,
            ICommonConversationOperateCallback callback) {
        Check.ensureInMainThread();
        if(c.isSaasConversation()) {
            AddMembers(c, userlist, callback);
        } else {
            super.AddMembersWithoutCheck(c, userlist, callback);
        }
    }

    /**
     * Only users that shouldCheckByLocal accepts are sent to the inherited check; the rest skip
     * it. Example: for [A, B, C], where A is another local user, B is not local and C is the
     * current user, only [A] is checked. On success the callback gets [A', B, C], where A' is the
     * checked A object. On failure it gets an empty array.
     */
    private void convertUsersAndCheckChatPermission(final User[] userlist,
            final ICheckChatPermissionCallback checkPermissionCallback) {
        ArrayList<User> localUsers = filterLocalUsers(userlist);

        // 没有需要本地校验的成员时直接回调成功
        if (localUsers.size() == 0) {
            // The caller gets the original array object itself, nulls included, because no
            // conversion or filtering takes place here.
            checkPermissionCallback.onResult(0, "", userlist);
            return;
        }

        ICheckChatPermissionCallback callback = new ICheckChatPermissionCallback() {

            @Override
            public void onResult(int errCode, String errMsg, User[] userListInMainThread) {
                // The users are rebuilt in the order of the original array but hold the objects
                // the check returned, matched by remoteId.
                ArrayList<User> checkedUserList = findCheckedOriginalUsers(userlist,
                        userListInMainThread);

                if (errCode == 0) {
                    // 成功则把云联系人添加到列表
                    addSaasUserToList(checkedUserList, userlist);
                    checkPermissionCallback.onResult(errCode, errMsg,
                            checkedUserList.toArray(new User[0]));
                } else {
                    // On failure the caller gets an empty array rather than null.
                    checkPermissionCallback.onResult(errCode, errMsg, new User[0]);
                }
            }
        };

        // The inherited check is called with the local users only and the value 0.
        super.checkChatPermission(localUsers, 0, callback);
    }

    /**
     * Static helper that fills in the missing SaaS user objects. It collects the saasVid of each
     * user that has no SaaS user yet and fetches all of them in one GetUserByIdWithScene request
     * with scene 4. Each returned user whose remoteId equals a local user's saasVid is filled into
     * that user. The request is sent even when the id list is empty.
     */
    static void fillSaasUserToLocalUsers(final ArrayList<User> users,
            final ICommonResultCallback callback) {
        ArrayList<Long> needRefreshSaasUsers = new ArrayList<>();
        for (User localUser : users) {
            if (localUser.getSaasUser() == null) {
                needRefreshSaasUsers.add(localUser.getInfo().saasVid);
            }
        }
        Logger2.i(TAG, "fillSaasUserToLocalUsers needRefreshSaasUsers nums : ",
                needRefreshSaasUsers.size());
        DepartmentServiceDispacher.getSaasService().GetUserByIdWithScene(
                Longs.toArray(needRefreshSaasUsers), 4, 0L,
                "", new com.tencent.wework.foundation.callback.IGetUserInfoByIdCallback() {

                    @Override
                    public void onResult(int retCode, com.tencent.wework.foundation.model.User[] saasUsers) {
                        // On success each local user still without a SaaS user is compared against
                        // every returned entry. A local user matching two entries is filled twice,
                        // and the later fill is the last one applied.
                        if (retCode == 0) {
                            if (saasUsers != null) {
                                for (User user1 : users) {
                                    if (user1.getSaasUser() != null) {
                                        continue;
                                    }
                                    for (com.tencent.wework.foundation.model.User saasUser : saasUsers) {
                                        if (saasUser != null && saasUser.getRemoteId() == user1.getInfo().saasVid) {
                                            user1.fillSaasUser(saasUser);
                                        }
                                    }
                                }
                            }
                            // A success whose response array is null still reports success,
                            // with nothing filled.
                            callback.onResult(retCode);
                        } else {
                            callback.onResult(retCode);
                        }
                    }
                });
    }

    /**
     * Appends every original user that shouldCheckByLocal rejects. Because that test is false for
     * null, null entries of the original array are appended as well.
     */
    final void addSaasUserToList(final ArrayList<User> users, User[] originalUsers) {
        for (User user : originalUsers) {
            if (!shouldCheckByLocal(user)) {
                users.add(user);
            }
        }
    }

    /**
     * A null original array gives null, and null entries in it are skipped. Each pair where
     * original[i].getInfo().remoteId equals checked[j].getRemoteId() appends checked[j], so two
     * checked entries with the same id both appear.
     */
    @NotNull
    final ArrayList<User> findCheckedOriginalUsers(User[] original, User[] checked) {
        if (original == null) {
            return null;
        }
        ArrayList<User> checkedUserList = new ArrayList<User>();
        for (int i = 0; i < original.length; i++) {
            if (original[i] == null) {
                continue;
            }
            for (int j = 0; j < checked.length; j++) {
                if (original[i].getInfo().remoteId == checked[j].getRemoteId()) {
                    checkedUserList.add(checked[j]);
                }
            }
        }
        return checkedUserList;
    }

    /**
     * Keeps the input order and returns an empty list, never null, when no user qualifies.
     */
    @NotNull
    private ArrayList<User> filterLocalUsers(User[] userlist) {
        ArrayList<User> localUsers = new ArrayList<>();
        for (User user : userlist) {
            if (shouldCheckByLocal(user)) {
                localUsers.add(user);
            }
        }
        return localUsers;
    }

    /**
     * True only for a non-null local user who is not the current account. Example: a local user
     * whose remoteId equals AccountUtil.getCurrentVid() gives false, so that user skips the check
     * and is appended by addSaasUserToList instead.
     */
    private boolean shouldCheckByLocal(User user) {
        return user != null && user.isLocalUser() && user.getRemoteId() != AccountUtil.getCurrentVid();
    }

    /**
     * Must run on the main thread. The user array is converted in one call, and the SaaS result
     * goes back through a ConversationServiceDispacher$22 object built from this service and the
     * callback.
     */
    @Override
    public void RemoveMembers(Conversation c, User[] userlist, final IRemoveMembersCallback callback) {
        Check.ensureInMainThread();
        if(c.isSaasConversation()) {
            com.tencent.wework.foundation.model.User[] saasUserList = ModelConverterUtil.convertToSaasModelUserList(userlist);
            getSaasService().RemoveMembers(c.toSaasConversation(), saasUserList, new ConversationServiceDispacher$22(this, callback));
        } else {
            super.RemoveMembers(c, userlist, callback);
        }
    }

    /**
     * Has no main-thread assertion. The date and content are passed through unchanged, and the
     * result goes back through a ConversationServiceDispacher$23 object.
     */
    @Override
    public void AddMessageAlert(Conversation conversation, Message message, Date date, String content,
            final IAddMessageAlertCallback callback) {

        if (conversation.isSaasConversation()) {
            getSaasService().AddMessageAlert(
                    ModelConverterUtil.convertToSaasModelConversation(conversation),
                    ModelConverterUtil.convertToSaasModelMessage(message),
                    date, content, new ConversationServiceDispacher$23(this, callback));
        } else {
            super.AddMessageAlert(conversation, message, date, content, callback);
        }
    }

    /**
     * Routes on the message's SaaS flag, since no conversation is given. localId is passed through
     * unchanged.
     */
    @Override
    public void CancelMessageAlert(Message message, long localId,
            final ICancelMessageAlertCallback callback) {

        if (message.isSaasMessage()) {
            getSaasService().CancelMessageAlert(
                    ModelConverterUtil.convertToSaasModelMessage(message),
                    localId, new ConversationServiceDispacher$24(this, callback));
        } else {
            super.CancelMessageAlert(message, localId, callback);
        }
    }

    /**
     * Routes on the message's SaaS flag. The ConversationServiceDispacher$25 object gets the
     * original local message as well as this service and the callback.
     */
    @Override
    public void RevokeMessage(final Message ms, final IRevokeMessageCallback callback) {

        if (ms.isSaasMessage()) {
            getSaasService().RevokeMessage(ModelConverterUtil.convertToSaasModelMessage(ms),
                    new ConversationServiceDispacher$25(this, callback, ms));
        } else {
            super.RevokeMessage(ms, callback);
        }
    }

    /**
     * Like RevokeMessage, but uses the SaaS RevokeMessageByAck; the
     * ConversationServiceDispacher$26 object gets the original message too.
     */
    @Override
    public void RevokeMessageByAck(final Message ms, final IRevokeMessageCallback callback) {
        if (ms.isSaasMessage()) {
            getSaasService().RevokeMessageByAck(
                    ModelConverterUtil.convertToSaasModelMessage(ms), new ConversationServiceDispacher$26(this, callback, ms));
        } else {
            super.RevokeMessageByAck(ms, callback);
        }

    }

    /**
     * Routes on the message's SaaS flag and reports no result.
     */
    @Override
    public void SendAck(Message message) {

        if (message.isSaasMessage()) {
            getSaasService().SendAck(ModelConverterUtil.convertToSaasModelMessage(message));
        } else {
            super.SendAck(message);
        }
    }

    /**
     * A null conversation takes the local branch, so the SaaS flag is read only on a non-null
     * conversation.
     */
    @Override
    public void SearchMessagesInConversation(String strKey, Conversation conversation,
            final ISearchMessageCallback callback) {

        if (conversation != null && conversation.isSaasConversation()) {
            getSaasService().SearchMessagesInConversation(strKey,
                    conversation.toSaasConversation(), new ConversationServiceDispacher$27(this, callback));
        } else {
            super.SearchMessagesInConversation(strKey, conversation, callback);
        }
    }

    /**
     * A null conversation goes to the inherited search. menuSearch is passed through unchanged to
     * either service.
     */
    @Override
    public void SearchForbiddenMembersInConversation(String strKey, Conversation conversation,
            boolean menuSearch, final ISearchUserCallback callback) {

        if (conversation != null && conversation.isSaasConversation()) {
            getSaasService().SearchForbiddenMembersInConversation(strKey,
                    conversation.toSaasConversation(), menuSearch, new ConversationServiceDispacher$28(this, callback));
        } else {
            super.SearchForbiddenMembersInConversation(strKey, conversation, menuSearch, callback);
        }

    }

    /**
     * Must run on the main thread. The returned SaaS conversation is converted when it is not
     * null, whatever the result code.
     */
    @Override
    public void ModifyConversationName(Conversation c, final String name,
            final IModifyConversationNameCallback callback) {
        Check.ensureInMainThread();
        if(c.isSaasConversation()) {
            getSaasService().ModifyConversationName(c.toSaasConversation(), name, new com.tencent.wework.foundation.callback.IModifyConversationNameCallback() {
                @Override
                public void onResult(int retCode, com.tencent.wework.foundation.model.Conversation conv, String errMsg) {
                    // On success the text argument carries the new name instead of an error
                    // message.
                    Conversation local = conv == null ? null : conv.toLocalConversation();
                    if(retCode == 0) {
                        callback.onResult(retCode, local, name);
                    } else {
                        callback.onResult(retCode, local, errMsg);
                    }
                }
            });
        } else {
            super.ModifyConversationName(c, name, callback);
        }
    }

    /**
     * The new owner is sent as u.getSaasUser() without going through ModelConverterUtil, and there
     * is no main-thread assertion.
     */
    @Override
    public void SetRoomOwner(Conversation c, User u, final ICoversationOperateCallback callback) {

        if (c.isSaasConversation()) {
            getSaasService().SetRoomOwner(c.toSaasConversation(), u.getSaasUser(), new com.tencent.wework.foundation.callback.ICoversationOperateCallback() {
                @Override
                public void onResult(int retCode, com.tencent.wework.foundation.model.Conversation conversation) {
                    callback.onResult(retCode, conversation == null ? null : conversation.toLocalConversation());
                }
            });
        } else {
            super.SetRoomOwner(c, u, callback);
        }
    }

    /**
     * Must run on the main thread. The SaaS result goes back through a
     * ConversationServiceDispacher$31 object built from this service and the callback.
     */
    @Override
    public void ExitConversation(Conversation c, final IExitConversationCallback callback) {
        Check.ensureInMainThread();
        if(c.isSaasConversation()) {
            getSaasService().ExitConversation(c.toSaasConversation(), new ConversationServiceDispacher$31(this, callback));
        } else {
            super.ExitConversation(c, callback);
        }
    }

    /**
     * The SaaS side gets getSaasConversation rather than toSaasConversation. The lambda converts
     * the returned conversation only when it is not null.
     */
    @Override
    public void SetConfirmAddMember(Conversation SetConfirm, boolean enable,
            final ICreateConversationCallback callback) {

        if (SetConfirm.isSaasConversation()) {
            getSaasService().SetConfirmAddMember(SetConfirm.getSaasConversation(), enable,
                    (retCode, c) -> callback.onResult(retCode, c == null ? null : c.toLocalConversation()));
        } else {
            super.SetConfirmAddMember(SetConfirm, enable, callback);
        }
    }

    /**
     * Forwards getSaasConversation and reports no result.
     */
    @Override
    public void ClearConfirmAddMember(Conversation ClearConfirm) {

        if (ClearConfirm.isSaasConversation()) {
            getSaasService().ClearConfirmAddMember(ClearConfirm.getSaasConversation());
        } else {
            super.ClearConfirmAddMember(ClearConfirm);
        }
    }

    /**
     * The SaaS result goes back through a ConversationServiceDispacher$32 object built from this
     * service and the callback.
     */
    @Override
    public void HideConversation(Conversation hideConv, final IHideConversationCallback callback) {

        if (hideConv.isSaasConversation()) {
            getSaasService().HideConversation(hideConv.toSaasConversation(),
                    new ConversationServiceDispacher$32(this, callback));
        } else {
            super.HideConversation(hideConv, callback);
        }
    }

    /**
     * Must run on the main thread. A null conversation goes to the inherited implementation.
     */
    @Override
    public void GetConversationQRCode(Conversation conversation,
            final GetConversationQRCodeCallback callback) {
        Check.ensureInMainThread();
        if (conversation != null && conversation.isSaasConversation()) {
            getSaasService().GetConversationQRCode(conversation.toSaasConversation(),
                    new ConversationServiceDispacher$33(this, callback));
        } else {
            super.GetConversationQRCode(conversation, callback);
        }
    }

    /**
     * This overload also passes the string argument through unchanged; a null conversation goes to
     * the inherited implementation.
     */
    @Override
    public void GetConversationQRCode(Conversation conversation, String str,
            final ICommonResultDataISBsCallback callback) {
        Check.ensureInMainThread();
        if (conversation != null && conversation.isSaasConversation()) {
            getSaasService().GetConversationQRCode(conversation.toSaasConversation(), str,
                    new ConversationServiceDispacher$34(this, callback));
        } else {
            super.GetConversationQRCode(conversation, str, callback);
        }
    }

    /**
     * The SaaS call gets the type, the key bytes and the remote id read from the SaaS
     * conversation's info, instead of a conversation object.
     */
    @Override
    public void OperateConversationQRCode(Conversation operateConv, int type, byte[] privateKey,
            final ISuccessCallback callback) {
        Check.ensureInMainThread();
        if (operateConv != null && operateConv.isSaasConversation()) {
            getSaasService().OperateConversationQRCode(type, privateKey,
                    operateConv.getSaasConversation().getInfo().remoteId,
                    new ConversationServiceDispacher$35(this, callback));
        } else {
            super.OperateConversationQRCode(operateConv, type, privateKey, callback);
        }
    }

    @Override
    public void RevokeMembers(Conversation convSaas, User[] revokedMembers,
            final IRemoveMembersCallback callback) {

        if (convSaas != null && convSaas.isSaasConversation()) {

            Logger2.d(TAG, "conversation.isSaasConversation() todo", CloudServiceUtil
                    .getCurrentMethodName());
            // User.getSaasUsers converts the whole revoked-member array before the SaaS call.
            com.tencent.wework.foundation.model.User[] saasRevokedMembers = User
                    .getSaasUsers(revokedMembers);
            getSaasService().RevokeMembers(convSaas.getSaasConversation(), saasRevokedMembers,
                    new ConversationServiceDispacher$36(this, callback));
        } else {
            super.RevokeMembers(convSaas, revokedMembers, callback);
        }
    }

    /**
     * Must run on the main thread. The new name is passed through unchanged, and the result goes
     * back through a ConversationServiceDispacher$40 object.
     */
    @Override
    public void ModifyConversationNickName(Conversation modifyConversation, String newSaasName,
            final ICoversationOperateCallback callback) {
        Check.ensureInMainThread();
        if(modifyConversation.isSaasConversation()) {
            getSaasService().ModifyConversationNickName(modifyConversation.toSaasConversation(), newSaasName,
                    new ConversationServiceDispacher$40(this, callback));
        } else {
            super.ModifyConversationNickName(modifyConversation, newSaasName, callback);
        }
    }

    /**
     * Always handled by the inherited implementation; no route is chosen.
     */
    @Override
    public void ResendOutFileMsg(long localSessionId, WwRichmessage.OutFileSendFailMsg outFileSendFailMsg,
            ISuccessCallback callback) {
        super.ResendOutFileMsg(localSessionId, outFileSendFailMsg, callback);
    }

    @Override
    public void ManualSortMembers(Conversation IeadManualSort, User[] sortSaasMember,
            ICoversationOperateCallback callback) {
        Check.ensureInMainThread();

        if (IeadManualSort.isSaasConversation()) {
            Logger2.d(TAG, "conversation.isSaasConversation() todo", CloudServiceUtil
                    .getCurrentMethodName());
            super.ManualSortMembers(IeadManualSort, sortSaasMember, callback);
        } else {
            super.ManualSortMembers(IeadManualSort, sortSaasMember, callback);
        }
    }

    /**
     * Routes on the message's SaaS flag. needClientTrans is passed through unchanged, and the
     * result goes back through a ConversationServiceDispacher$37 object.
     */
    @Override
    public void TranslateVoiceText(Message message, boolean needClientTrans,
            IPickMessageCallback callback) {
        if (message.isSaasMessage()) {
            getSaasService().TranslateVoiceText(
                    ModelConverterUtil.convertToSaasModelMessage(message),
                    needClientTrans, new ConversationServiceDispacher$37(this, callback));
        } else {
            super.TranslateVoiceText(message, needClientTrans, callback);
        }
    }

    /**
     * Always handled by the inherited implementation, since no message or conversation is given to
     * route by.
     */
    @Override
    public void TranslateVoiceText(String id, byte[] version, long duration,
            ICommonResultDataCallback callback) {
        super.TranslateVoiceText(id, version, duration, callback);
    }

    /**
     * Routes on the message's SaaS flag, and the result goes back through a
     * ConversationServiceDispacher$38 object.
     */
    @Override
    public void CollapseVoiceText(Message message, IPickMessageCallback callback) {

        if (message.isSaasMessage()) {
            getSaasService().CollapseVoiceText(
                    ModelConverterUtil.convertToSaasModelMessage(message), new ConversationServiceDispacher$38(this, callback));
        } else {
            super.CollapseVoiceText(message, callback);
        }
    }

    /**
     * The flags matrix is passed through unchanged. The returned conversation is converted when it
     * is not null, and the error text is passed along as it is.
     */
    @Override
    public void SetConversationFlags(Conversation setConv, int[][] flags,
            ICommonConversationOperateCallback callback) {
        if (setConv.isSaasConversation()) {
            getSaasService().SetConversationFlags(

                    ModelConverterUtil.convertToSaasModelConversation(setConv), flags,
                    new com.tencent.wework.foundation.callback.ICommonConversationOperateCallback() {

                        @Override
                        public void onResult(int retCode,
                                com.tencent.wework.foundation.model.Conversation c, String errMsg) {
                            callback.onResult(retCode, c == null ? null : c.toLocalConversation(), errMsg);
                        }
                    });
        } else {
            super.SetConversationFlags(setConv, flags, callback);
        }
    }

    /**
     * Must run on the main thread. A null conversation goes to the inherited implementation, and
     * the flag value is passed through unchanged.
     */
    @Override
    public void SetConversationRoomNewFlag(final Conversation newFlat, long flag,
            final ICoversationOperateCallback callback) {
        Check.ensureInMainThread();
        if(newFlat != null && newFlat.isSaasConversation()) {
            getSaasService().SetConversationRoomNewFlag(newFlat.toSaasConversation(), flag, new com.tencent.wework.foundation.callback.ICoversationOperateCallback() {
                @Override
                public void onResult(int retCode, com.tencent.wework.foundation.model.Conversation c) {
                    callback.onResult(retCode, c == null ? null : c.toLocalConversation());
                }
            });
        } else {
            super.SetConversationRoomNewFlag(newFlat, flag, callback);
        }
    }

    /**
     * Must run on the main thread. A null draft stays null on the SaaS path, which lets a draft be
     * sent as absent rather than converted.
     */
    @Override
    public void SaveDraft(Conversation c, Message saveDraft) {
        Check.ensureInMainThread();
        if (c.isSaasConversation()) {
            getSaasService().SaveDraft(c.toSaasConversation(),
                    saveDraft == null ? null : saveDraft.toSaasMessage());
        } else {
            super.SaveDraft(c, saveDraft);
        }
    }

    /**
     * Must run on the main thread. A null conversation goes to the inherited implementation. The
     * SaaS result goes back through a ConversationServiceDispacher$41 object.
     */
    @Override
    public void SetShield(Conversation c, boolean shield, final ISetShieldCallback callback) {
        Check.ensureInMainThread();
        if(c != null && c.isSaasConversation()) {
            getSaasService().SetShield(c.toSaasConversation(), shield, new ConversationServiceDispacher$41(this, callback));
        } else {
            super.SetShield(c, shield, callback);
        }
    }

    /**
     * Same routing as SetShield, with the remaining time passed through unchanged and a
     * ConversationServiceDispacher$42 object on the way back.
     */
    @Override
    public void SetShieldWithRemainTime(Conversation c, int remainTime, final ISetShieldCallback callback) {
        Check.ensureInMainThread();
        if(c != null && c.isSaasConversation()) {
            getSaasService().SetShieldWithRemainTime(c.toSaasConversation(), remainTime, new ConversationServiceDispacher$42(this, callback));
        } else {
            super.SetShieldWithRemainTime(c, remainTime, callback);
        }
    }

    /**
     * On success the caller gets a converted conversation only when saving. Removing from the list
     * gives null even on success; for example, isSave false with code 0 reports (0, null, s). Any
     * failure also reports a null conversation.
     */
    @Override
    public void SaveGroupConvToContactList(Conversation c, final boolean isSave,
            final ICommonConversationOperateCallback callback) {
        Check.ensureInMainThread();
        if(c != null && c.isSaasConversation()) {
            getSaasService().SaveGroupConvToContactList(c.getSaasConversation(), isSave, new com.tencent.wework.foundation.callback.ICommonConversationOperateCallback() {
                @Override
                public void onResult(int retCode, com.tencent.wework.foundation.model.Conversation conversation, String s) {
                    Conversation conv = null;
                    if(retCode == 0) {
                        conv = isSave ? conversation.toLocalConversation() : null;
                    }
                    callback.onResult(retCode, conv, s);
                }
            });
        } else {
            super.SaveGroupConvToContactList(c, isSave, callback);
        }
    }

    /**
     * Merges local collections first, then SaaS ones, with no removal of duplicates. Example: 2
     * local and 3 SaaS collections give 5 entries with the two local ones first. When nothing is
     * found the result is an empty array, never null.
     */
    @Override
    public Conversation[] GetCollectionConvList() {
        ArrayList<Conversation> localConversations = new ArrayList<>();
        Conversation[] localCollections = super.GetCollectionConvList();
        if (localCollections != null && localCollections.length > 0) {
            localConversations.addAll(Arrays.asList(localCollections));
        }
        // SaaS collections are included only when SaaS is enabled and the SaaS profile is ready.
        if(AccountUtil.isSaasEnabled() && AccountUtil.isSaasProfileReady()) {
            com.tencent.wework.foundation.model.Conversation[] saasCollections = getSaasService().GetCollectionConvList();
            if (saasCollections != null && saasCollections.length > 0) {
                for (com.tencent.wework.foundation.model.Conversation localCollection : saasCollections) {
                    localConversations.add(localCollection.toLocalConversation());
                }
            }
        }
        return localConversations.toArray(new Conversation[0]);
    }

    /**
     * Must run on the main thread. Each user maps to its getSaasUser, so the SaaS array has the
     * same length and order as the input. adminCount is passed through unchanged.
     */
    @Override
    public void SetGroupSubAdmin(int adminCount, Conversation conversation, User[] user,
            final ICommonConversationOperateCallback callback) {
        Check.ensureInMainThread();
        if (conversation != null && conversation.isSaasConversation()) {
            com.tencent.wework.foundation.model.User[] users = new com.tencent.wework.foundation.model.User[user.length];
            for (int i = 0; i < user.length; i++) {
                users[i] = user[i].getSaasUser();
            }
            getSaasService().SetGroupSubAdmin(adminCount, conversation.toSaasConversation(), users, new com.tencent.wework.foundation.callback.ICommonConversationOperateCallback() {
                @Override
                public void onResult(int retCode, com.tencent.wework.foundation.model.Conversation conversation, String s) {
                    callback.onResult(retCode, conversation == null ? null : conversation.toLocalConversation(), s);
                }
            });
        } else {
            super.SetGroupSubAdmin(adminCount, conversation, user, callback);
        }
    }

    /**
     * Must run on the main thread. Forwards the converted conversation and reports no result.
     */
    @Override
    public void SaveConversation(Conversation conversation) {
        Check.ensureInMainThread();
        if (conversation.isSaasConversation()) {
            getSaasService().SaveConversation(conversation.toSaasConversation());
        } else {
            super.SaveConversation(conversation);
        }
    }

    /**
     * Must run on the main thread. The users are mapped one by one with getSaasUser, and the
     * reason text is passed through unchanged.
     */
    @Override
    public void RequestAddMemebers(Conversation conversation, User[] groupUserList, String reason,
            final ICommonConversationOperateCallback callback) {
        Check.ensureInMainThread();
        if (conversation.isSaasConversation()) {
            com.tencent.wework.foundation.model.User[] users = new com.tencent.wework.foundation.model.User[groupUserList.length];
            for (int i = 0; i < groupUserList.length; i++) {
                users[i] = groupUserList[i].getSaasUser();
            }
            getSaasService().RequestAddMemebers(conversation.getSaasConversation(), users, reason,
                    new ConversationServiceDispacher$45(this, callback));
        } else {
            super.RequestAddMemebers(conversation, groupUserList, reason, callback);
        }
    }

    /**
     * The inviter and the message are sent as their getSaasUser and getSaasMessage values, and the
     * invited members are mapped one by one in the same order.
     */
    @Override
    public void AllowAddMembers(Conversation conversation, User inviter, User[] invitedMembers,
            Message message, final ICommonConversationOperateCallback callback) {
        Check.ensureInMainThread();
        if (conversation.isSaasConversation()) {
            com.tencent.wework.foundation.model.User[] users = new com.tencent.wework.foundation.model.User[invitedMembers.length];
            for (int i = 0; i < invitedMembers.length; i++) {
                users[i] = invitedMembers[i].getSaasUser();
            }
            getSaasService().AllowAddMembers(conversation.getSaasConversation(),
                    inviter.getSaasUser(), users, message.getSaasMessage(),
                    new ConversationServiceDispacher$46(this, callback));
        } else {
            super.AllowAddMembers(conversation, inviter, invitedMembers, message, callback);
        }
    }

    /**
     * Only the users array goes through the permission check. memList is converted without a
     * check, and the remaining arguments are passed through unchanged. A failed check reports its
     * code and message with a null conversation.
     */
    @Override
    public void AddMemebersMergeWxFriend(final Conversation creatorConv, User[] users,
            final User[] memList, final String wxGroupAuditMemsOpenId, final byte[] partnerTotalInfo,
            final ICommonConversationOperateCallback addMemCallback) {
        Check.ensureInMainThread();
        if (creatorConv.isSaasConversation()) {
            convertUsersAndCheckChatPermission(users, new ICheckChatPermissionCallback() {

                @Override
                public void onResult(int errCode, String errMsg, User[] userListInMainThread) {
                    if (errCode == 0) {
                        getSaasService().AddMemebersMergeWxFriend(creatorConv.getSaasConversation(),
                                ModelConverterUtil.convertToSaasModelUserList(userListInMainThread),
                                ModelConverterUtil.convertToSaasModelUserList(memList), wxGroupAuditMemsOpenId,
                                partnerTotalInfo,
                                new com.tencent.wework.foundation.callback.ICommonConversationOperateCallback() {
                                    @Override
                                    public void onResult(int retCode, com.tencent.wework.foundation.model.Conversation conversation, String s) {
                                        addMemCallback.onResult(retCode, conversation == null ? null : conversation.toLocalConversation(), s);
                                    }
                                });
                    } else {
                        addMemCallback.onResult(errCode, null, errMsg);
                    }
                }
            });
        } else {
            super.AddMemebersMergeWxFriend(creatorConv, users, memList, wxGroupAuditMemsOpenId,
                    partnerTotalInfo, addMemCallback);
        }
    }

    /**
     * Must run on the main thread. The rich message is converted to its SaaS form and sent with
     * true as the extra argument.
     */
    @Override
    public void SetGroupNotification(final Conversation conversation, WwRichmessage.RichMessage richMessage,
            final ICoversationOperateCallback callback) {
        Check.ensureInMainThread();
        if (conversation.isSaasConversation()) {
            getSaasService().SetGroupNotification(conversation.toSaasConversation(), ModelConverterUtil.convertToSaasRichMessage(richMessage), true, new com.tencent.wework.foundation.callback.ICoversationOperateCallback() {
                @Override
                public void onResult(int retCode, com.tencent.wework.foundation.model.Conversation c) {
                    Conversation conv = null;
                    // The caller gets a conversation only when the code is zero and one was
                    // returned; otherwise it gets null along with the code.
                    if(retCode == 0 && c != null) {
                        conv = c.toLocalConversation();
                    }
                    callback.onResult(retCode, conv);
                }
            });
        } else {
            super.SetGroupNotification(conversation, richMessage, callback);
        }
    }

    /**
     * Routes on the account's SaaS flag rather than on a conversation. Each of the three result
     * callbacks is wrapped in its own adapter object.
     */
    @Override
    public void SearchConversationsAndUsers(String searchKey,
            ISearchUserCallback2 userCallback,
            ISearchConversationCallback searchConversationCallback,
            ISearchMessageCallback searchMessageCallback) {

        if (AccountUtil.isSaasEnabled()) {

            getSaasService().SearchConversationsAndUsers(searchKey,
                    new ConversationServiceDispacher$49(this, userCallback),
                    new ConversationServiceDispacher$50(this, searchConversationCallback),
                    new ConversationServiceDispacher$51(this, searchMessageCallback));
        } else {
            super.SearchConversationsAndUsers(searchKey, userCallback,
                    searchConversationCallback, searchMessageCallback);
        }
    }

    /**
     * Routes on useNetwork rather than on the account. useNetwork itself is not passed to the
     * inherited version. On the SaaS path, user results and local conversation and message results
     * go through adapter objects, while cloud conversation and message results are handled inline
     * below.
     */
    @Override
    public void SearchConversationsAndUsersSliced(String searchKey,
            ISearchUserCallback2 localCallback, ISearchUserCallback2 cloudCallback,
            ISearchConversationCallback localConvCallback,
            ISearchConversationCallback cloudConvCallback,
            ISearchMessageCallback localMsgCallback, ISearchMessageCallback cloudMsgCallback,
            boolean useNetwork) {
        if (useNetwork) {
            getSaasService().SearchConversationsAndUsersSliced(searchKey,
                    new ConversationServiceDispacher$52(this, localCallback),
                    new ConversationServiceDispacher$53(this, cloudCallback),
                    new ConversationServiceDispacher$54(this, localConvCallback),
                    new com.tencent.wework.foundation.callback.ISearchConversationCallback() {
                        @Override
                        public void onResult(int retCode, com.tencent.wework.foundation.logic.search.SearchConversationResult result) {
                            com.tencent.weworklocal.foundation.logic.search.SearchConversationResult localResult =
                                    result == null ? null : result.toLocalSearchConversationResult();
                            // Cloud results go to the cloud callback when it exists and fall back
                            // to the local one. Example: with cloudConvCallback null and
                            // localConvCallback set, the cloud result reaches localConvCallback;
                            // with both null it is dropped.
                            if (cloudConvCallback != null) {
                                cloudConvCallback.onResult(retCode, localResult);
                            } else if (localConvCallback != null) {
                                localConvCallback.onResult(retCode, localResult);
                            }
                        }
                    },
                    new ConversationServiceDispacher$56(this, localMsgCallback),
                    new com.tencent.wework.foundation.callback.ISearchMessageCallback() {
                        @Override
                        public void onResult(int retCode, com.tencent.wework.foundation.logic.search.SearchMessageResult result) {
                            com.tencent.weworklocal.foundation.logic.search.SearchMessageResult localResult =
                                    result == null ? null : result.toLocalSearchMessageResult();
                            // Same fallback for message results: the cloud callback first, then
                            // the local one, and dropped when both are null.
                            if (cloudMsgCallback != null) {
                                cloudMsgCallback.onResult(retCode, localResult);
                            } else if (localMsgCallback != null) {
                                localMsgCallback.onResult(retCode, localResult);
                            }
                        }
                    });
        } else {
            super.SearchConversationsAndUsersSliced(searchKey, localCallback, cloudCallback,
                    localConvCallback, cloudConvCallback, localMsgCallback, cloudMsgCallback);
        }
    }

    /**
     * Needs both the account's SaaS flag and a SaaS conversation; if either is missing, the
     * inherited search runs. The SaaS call ends with false, and a null callback is tolerated.
     */
    @Override
    public void SearchMembersInConversation(String searchKey, Conversation conversation,
            ISearchUserCallback searchUserCallback) {
        if (AccountUtil.isSaasEnabled() && conversation.isSaasConversation()) {
            getSaasService().SearchMembersInConversation(searchKey,
                    ModelConverterUtil.convertToSaasModelConversation(conversation),
                    new com.tencent.wework.foundation.callback.ISearchUserCallback() {
                        @Override
                        public void onResult(int retCode,
                                com.tencent.wework.foundation.logic.search.SearchUserResult result) {
                            if (searchUserCallback == null) {
                                return;
                            }
                            searchUserCallback.onResult(retCode, result == null ? null : result.toLocalSearchUserResult());
                        }
                    }, false);
        } else {
            super.SearchMembersInConversation(searchKey, conversation, searchUserCallback);
        }
    }

    @Override
    public void RecordRecentSearch(Conversation conversation) {
        // Forwards the converted conversation and reports no result.
        if (conversation.isSaasConversation()) {
            getSaasService().RecordRecentSearch(ModelConverterUtil.convertToSaasModelConversation(conversation));
        } else {
            super.RecordRecentSearch(conversation);
        }
    }

    @Override
    public void GetMessageByAppInfo(String appInfo, long oldestTime, long newestTime,
            boolean fromRemote, IPickMessageCallback callback) {
        // The SaaS service is used only when SaaS is enabled and fromRemote is true. Every other
        // case, including fromRemote false on a SaaS account, uses the inherited lookup, which
        // still gets fromRemote.
        if (AccountUtil.isSaasEnabled() && fromRemote) {
            getSaasService().GetMessageByAppInfo(appInfo, oldestTime, newestTime,
                    (retCode, message) -> {
                        if (callback != null) {
                            callback.onResult(retCode,
                                    ModelConverterUtil.convertToLocalModelMessage(message));
                        }
                    });
        } else {
            super.GetMessageByAppInfo(appInfo, oldestTime, newestTime, fromRemote, callback);
        }
    }

    @Override
    public void GetMessageWithAppInfo(Message message, IPickMessageCallback callback) {
        // Needs both the account's SaaS flag and a SaaS message. The lambda converts the result
        // and drops it when the caller's callback is null.
        if (AccountUtil.isSaasEnabled() && message.isSaasMessage()) {
            getSaasService().GetMessageWithAppInfo(
                    ModelConverterUtil.convertToSaasModelMessage(message),
                    (retCode, message1) -> {
                        if (callback != null) {
                            callback.onResult(retCode,
                                    ModelConverterUtil.convertToLocalModelMessage(message1));
                        }
                    }
            );
        } else {
            super.GetMessageWithAppInfo(message, callback);
        }
    }

    @Override
    public void SetCustomInfo(Conversation conversation, byte[] customInfo) {
        // A null conversation goes to the inherited implementation. The bytes are passed through
        // unchanged.
        if (conversation != null && conversation.isSaasConversation()) {
            getSaasService().SetCustomInfo(conversation.toSaasConversation(), customInfo);
        } else {
            super.SetCustomInfo(conversation, customInfo);
        }
    }

    @Override
    public byte[] GetCustomInfo(Conversation conversation) {
        // The bytes come straight from whichever service owns the conversation, and a null
        // conversation is answered by the inherited implementation.
        if (conversation != null && conversation.isSaasConversation()) {
            return getSaasService().GetCustomInfo(conversation.toSaasConversation());
        } else {
            return super.GetCustomInfo(conversation);
        }
    }

    // 最高位标记该 id 来自本地
    final long handleIdFromLocal(long localId) {
        // Sets only the sign bit and keeps the lower 63 bits, so the result is negative. Example:
        // 5 becomes 0x8000000000000005, which is -9223372036854775803. An id that already has the
        // bit set comes back unchanged.
        return localId | 0x8000000000000000L;
    }
}
