/*
 * Static helpers that sit between UI code and the message-encryption service of the current
 * profile. Several entry points first check that a profile exists and, when it does not, answer
 * their callback at once with an error code; otherwise they hand the call to the service from
 * getMessageEncryptService. The flag and result checks (IsEncryptMessage, IsMessageDecryptSucc,
 * IsMessageDecryptFail) read only fields of the message. getSessionIdByMessage pulls a session id
 * out of the message content, and transformThirdKeyMessageVctList compares it with GetFavSessionId
 * to decide whether a message is passed on for re-encryption into a target conversation's session.
 */
package com.tencent.weworklocal.foundation.logic;

import android.content.Context;
import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.foundation.callback.CaptchaCallback;
import com.tencent.weworklocal.foundation.callback.CryptMessageVctListCallback;
import com.tencent.weworklocal.foundation.callback.DecryptConvMessageCallback;
import com.tencent.weworklocal.foundation.callback.DecryptFileCallback;
import com.tencent.weworklocal.foundation.callback.DecryptMsgCallback;
import com.tencent.weworklocal.foundation.callback.GetSdkVerifyInfoCallback;
import com.tencent.weworklocal.foundation.callback.SendCaptchaCallback;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.AccountUtil;
import unnamed.Conversation2;
import unnamed.DialogUtil2;
import unnamed.Logger2;
import unnamed.StringUtil;

public class MessageEncryptUtil {
    /**
     * Encrypt-type codes; getEncryptTypeByCdnType maps each CDN type onto one of them, with
     * ENCRYPT_TYPE_FILE as the fallback.
     */
    public static final int ENCRYPT_TYPE_FILE = 0;
    public static final int ENCRYPT_TYPE_IMAGE = 3;
    public static final int ENCRYPT_TYPE_TEXT = 4;
    public static final int ENCRYPT_TYPE_VIDEO = 1;
    public static final String TAG = "MessageEncryptUtil";
    public static final int ENCRYPT_TYPE_AUDIO = 2;

    /**
     * Asks the current profile's encrypt service to decrypt the file at path with the given
     * session, key and random bytes. With no profile, the callback (if any) gets -1 and null, and
     * the service is not called. The method returns nothing; results come through the callback.
     */
    public static void DecryptFile(byte[] sessionId, String path, byte[] key, byte[] random, int type, DecryptFileCallback decryptFileCallback) {
        if (!AccountUtil.isProfileExist()) {
            Logger2.w(TAG, "DecryptFile isProfileExist false");
            if (decryptFileCallback != null) {
                decryptFileCallback.onResult(-1, null);
            }
            return;
        }
        // The handle is read only so it can be logged after the call is handed off.
        long handle = Application.getInstance().GetProfileManager().GetCurrentProfile().getNativeHandle();
        getMessageEncryptService().DecryptFile(sessionId, path, key, random, type, decryptFileCallback);
        Logger2.d(TAG, "DecryptFile handle: ", handle, " filePath: ", path);
    }

    /**
     * Delegates to ConversationService; the session id and its length are logged after the
     * hand-off.
     */
    public static void DecryptMessage(byte[] sessionId, Message message, DecryptMsgCallback decryptMsgCallback) {
        ConversationService.getService().decryptMessage(sessionId, message, decryptMsgCallback);
        Logger2.d(TAG, "DecryptMessage sessionId: ", sessionId, AppContext.getLength(sessionId));
    }

    public static void DecryptMessage(Conversation conversation, Message message, DecryptConvMessageCallback decryptConvMessageCallback) {
        ConversationService.getService().decryptMessage(conversation, message, decryptConvMessageCallback);
        // These fallbacks serve only the log line: remoteId 0 and an empty session id when the
        // conversation, its info or its extras are missing. ConversationService has already
        // received the raw arguments.
        long remoteId = (conversation == null || conversation.getInfo() == null) ? 0 : conversation.getInfo().remoteId;
        byte[] sessionId = (conversation == null || conversation.getInfo() == null || conversation.getInfo().extras == null) ? new byte[0] : conversation.getInfo().extras.sessionId;
        Logger2.d(TAG, "DecryptMessage sessionId: ", sessionId, AppContext.getLength(sessionId), " remoteId: ", remoteId);
    }

    /**
     * A null message or null info gives false; otherwise the answer rests on bit 0x8000 of the
     * info flag.
     */
    public static boolean IsEncryptMessage(Message message) {
        if (message == null || message.getInfo() == null) {
            Logger2.w(TAG, "IsEncryptMessage message or message.getInfo() is null");
            return false;
        }
        return IsEncryptMessage(message.getInfo().flag);
    }

    /**
     * A null message, info or extras gives false, so a message without extras never counts as
     * decrypted.
     */
    public static boolean IsMessageDecryptSucc(Message message) {
        if (message == null || message.getInfo() == null || message.getInfo().extras == null) {
            Logger2.w(TAG, "IsMessageDecryptSucc message or message.getInfo() or message.getInfo().extras is null");
            return false;
        }
        return IsMessageDecryptSucc(message.getInfo().extras.decryptRet);
    }

    /**
     * Queries the service on every call with nothing cached here; several other methods in this
     * class call it again just for their log lines.
     */
    public static boolean IsEncryptEnable() {
        boolean isEncryptEnable = getMessageEncryptService().IsEncryptEnable();
        Logger2.d(TAG, "IsEncryptEnable ret: ", isEncryptEnable);
        return isEncryptEnable;
    }

    /**
     * True only when the flag marks the message encrypted and extras.decryptRet is not 0. For
     * example, flag 0x8000 with decryptRet 2 gives true, while flag 0 gives false whatever
     * decryptRet holds. A null message or null extras gives false.
     */
    public static boolean IsMessageDecryptFail(WwMessage.Message message) {
        if (message == null) {
            return false;
        }
        if (message.extras == null) {
            return false;
        }
        return IsEncryptMessage(message.flag) && !IsMessageDecryptSucc(message.extras.decryptRet);
    }

    /**
     * Returns the favorites session id as raw bytes; the comparisons below turn it into a string
     * with StringUtil.bytesToString first.
     */
    public static byte[] GetFavSessionId() {
        return getMessageEncryptService().GetFavSessionId();
    }

    /**
     * Passes the captcha to the service; with no profile the callback gets -1. The log line
     * records the captcha text, the corp id and a fresh IsEncryptEnable query.
     */
    public static void VerifyCaptcha(final String captcha, CaptchaCallback captchaCallback) {
        if (!AccountUtil.isProfileExist()) {
            Logger2.w(TAG, "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY VerifyCaptcha isProfileExist false");
            if (captchaCallback != null) {
                captchaCallback.onResult(-1);
                return;
            }
            return;
        }
        long handle = Application.getInstance().GetProfileManager().GetCurrentProfile().getNativeHandle();
        getMessageEncryptService().VerifyCaptcha(captcha, captchaCallback);
        Logger2.d(TAG, "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY VerifyCaptcha handle: ", handle, " captcha: ", captcha, AccountUtil.getCorpId(), IsEncryptEnable());
    }

    /**
     * With no profile the callback gets 1 and null, a positive code, unlike the -1 used by
     * DecryptFile and VerifyCaptcha.
     */
    public static void getSdkVerifyInfo(GetSdkVerifyInfoCallback getSdkVerifyInfoCallback) {
        if (!AccountUtil.isProfileExist()) {
            Logger2.w(TAG, "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY getSdkVerifyInfo isProfileExist false");
            if (getSdkVerifyInfoCallback != null) {
                getSdkVerifyInfoCallback.onResult(1, null);
                return;
            }
            return;
        }
        long handle = Application.getInstance().GetProfileManager().GetCurrentProfile().getNativeHandle();
        getMessageEncryptService().getSdkVerifyInfo(getSdkVerifyInfoCallback);
        Logger2.d(TAG, "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY getSdkVerifyInfo handle: ", handle, AccountUtil.getCorpId(), IsEncryptEnable());
    }

    /**
     * Returns the session id carried in the message content, or "" in any of these cases: the
     * message or info is null, the content type is not listed, parsing throws, or no forwarded
     * item matches the favorites session. Types in the second case group parse as VideoMessage and
     * those in the third as FileMessage; their id is returned as is, without the favorites
     * comparison.
     */
    public static String getSessionIdByMessage(Message message) {
        if (message == null || message.getInfo() == null) {
            return "";
        }
        String matchedId = "";
        switch (message.getInfo().contentType) {
            case 4:
            case 36:
                try {
                    // Items are checked in order and the first match wins. Example: items with ids
                    // A and F, where F equals the favorites id, yield F; with only A present the
                    // result stays "".
                    WwRichmessage.ForwardMessages forwardMessages = WwRichmessage.ForwardMessages.parseFrom(message.getInfo().content);
                    if (forwardMessages != null && forwardMessages.messages != null) {
                        for (WwRichmessage.ForwardMessage forwardMessage : forwardMessages.messages) {
                            if (forwardMessage == null) {
                                continue;
                            }
                            String sessionId = "";
                            // Video items read the video extension, while image and file items
                            // both read the file extension. Any other item type keeps "" and fails
                            // the check below.
                            if (MessageItem.isVideoMessage(forwardMessage.contenttype)) {
                                WwRichmessage.VideoMessage videoMessage = forwardMessage.getExtension(WwRichmessage.vIDEOMESSAGE);
                                if (videoMessage != null) {
                                    sessionId = StringUtil.bytesToString(videoMessage.sessionId);
                                }
                            } else if (MessageItem.isImageMessage(forwardMessage.contenttype)) {
                                WwRichmessage.FileMessage fileMessage = forwardMessage.getExtension(WwRichmessage.fILEMESSAGE);
                                if (fileMessage != null) {
                                    sessionId = StringUtil.bytesToString(fileMessage.sessionId);
                                }
                            } else if (MessageItem.isFileMessage(forwardMessage.contenttype)) {
                                WwRichmessage.FileMessage fileMessage = forwardMessage.getExtension(WwRichmessage.fILEMESSAGE);
                                if (fileMessage != null) {
                                    sessionId = StringUtil.bytesToString(fileMessage.sessionId);
                                }
                            }
                            // Only a forwarded item encrypted with the favorites session counts
                            if (!TextUtils.isEmpty(sessionId) && sessionId.equals(StringUtil.bytesToString(GetFavSessionId()))) {
                                matchedId = sessionId;
                                break;
                            }
                        }
                    }
                    // Leaves the switch so that matchedId is returned: the matching id, or "" when no
                    // forwarded item matched.
                    break;
                } catch (Throwable th) {
                    // A parse failure also leaves the switch, and the method returns matchedId,
                    // which is still "".
                    break;
                }
            case 5:
            case 17:
            case 22:
            case 23:
            case 51:
                try {
                    return StringUtil.bytesToString(WwRichmessage.VideoMessage.parseFrom(message.getInfo().content).sessionId);
                } catch (Throwable th) {
                    // Parse failures in this group and the next break out to the final return,
                    // which gives "".
                    break;
                }
            case 7:
            case 8:
            case 14:
            case 15:
            case 19:
            case 20:
            case 48:
            case 49:
                try {
                    return StringUtil.bytesToString(WwRichmessage.FileMessage.parseFrom(message.getInfo().content).sessionId);
                } catch (Throwable th) {
                    break;
                }
        }
        return matchedId;
    }

    /**
     * Checks run in a fixed order, and the first failure decides the code passed to the callback
     * with null data: -3 when encryption is off, -4 when conversation2 has no session id, -6 when
     * its conversation needs no encryption, -1 for a missing message or info, and -2 when the
     * message's session id is empty or differs from the favorites id. Only a message whose id
     * equals the favorites id goes on, as a one-element array, to the array overload.
     */
    public static void transformThirdKeyMessageVctList(Message message, Conversation2 conversation2, CryptMessageVctListCallback cryptMessageVctListCallback) {
        if (!IsEncryptEnable()) {
            if (cryptMessageVctListCallback != null) {
                cryptMessageVctListCallback.onResult(-3, null);
            }
        } else if (StringUtil.isEmpty(conversation2.getSessionId())) {
            if (cryptMessageVctListCallback != null) {
                cryptMessageVctListCallback.onResult(-4, null);
            }
        } else if (!ConversationService.getService().conversationNeedEncrypt(conversation2.getConversation())) {
            if (cryptMessageVctListCallback != null) {
                cryptMessageVctListCallback.onResult(-6, null);
            }
        } else if (message == null || message.getInfo() == null) {
            if (cryptMessageVctListCallback != null) {
                cryptMessageVctListCallback.onResult(-1, null);
            }
        } else {
            String sessionIdByMessage = getSessionIdByMessage(message);
            boolean isFavSession = false;
            String favSessionId = null;
            // The favorites id is fetched only when the message carries an id, so otherwise favSessionId is
            // logged as null.
            if (!TextUtils.isEmpty(sessionIdByMessage)) {
                favSessionId = StringUtil.bytesToString(GetFavSessionId());
                isFavSession = sessionIdByMessage.equals(favSessionId);
            }
            Logger2.d(TAG, "transformThirdKeyMessageVctList ", message.getInfo().contentType, favSessionId, sessionIdByMessage, conversation2.getSessionId(), AppContext.getLength(conversation2.getSessionId()), isFavSession);
            // Example: message id F equals favorites id F, so isFavSession is true and the message
            // goes on to the array overload. An empty message id skips the comparison and ends in
            // -2.
            if (isFavSession) {
                Message[] messages = {message};
                byte[] toSessionId = conversation2.getSessionId();
                if (toSessionId == null) {
                    toSessionId = new byte[0];
                }
                transformThirdKeyMessageVctList(messages, toSessionId, cryptMessageVctListCallback);
            } else if (cryptMessageVctListCallback != null) {
                cryptMessageVctListCallback.onResult(-2, null);
            }
        }
    }

    /**
     * Hands the messages, with the current user's vid, to the service under target session toSessionId.
     * Without a profile, the callback gets 1 and null.
     */
    public static void transformThirdKeyMessageVctList(Message[] messages, byte[] toSessionId, CryptMessageVctListCallback cryptMessageVctListCallback) {
        if (!AccountUtil.isProfileExist()) {
            Logger2.w(TAG, "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY nativeTransformThirdKeyMessageVctList isProfileExist false");
            if (cryptMessageVctListCallback != null) {
                cryptMessageVctListCallback.onResult(1, null);
                return;
            }
            return;
        }
        long handle = Application.getInstance().GetProfileManager().GetCurrentProfile().getNativeHandle();
        getMessageEncryptService().transformThirdKeyMessageVctList(AccountUtil.getVid(), messages, toSessionId, cryptMessageVctListCallback);
        Logger2.d(TAG, "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY nativeTransformThirdKeyMessageVctList handle: ", handle, AccountUtil.getCorpId(), IsEncryptEnable(), " to_session_id: ", toSessionId, AppContext.getLength(toSessionId));
    }

    /**
     * Turns each forwarded item into a temporary MessageItem. Each one takes conversation type,
     * conversation id, sender and send time from messageItem, and its content type from the item.
     * A null argument gives an empty list.
     */
    public static List<MessageItem> splitForwardMessages(WwRichmessage.ForwardMessages forwardMessages, MessageItem messageItem) {
        List<MessageItem> items = new ArrayList<>();
        if (forwardMessages == null || messageItem == null) {
            return items;
        }
        for (WwRichmessage.ForwardMessage forwardMessage : forwardMessages.messages) {
            Message newMessage = Message.NewMessage();
            WwMessage.Message message = new WwMessage.Message();
            // Video items are re-serialized from the video extension, and image and file items
            // from the file extension. Any other type leaves content as constructed, and only
            // items whose content length is above 0 are kept.
            if (MessageItem.isVideoMessage(forwardMessage.contenttype)) {
                message.content = MessageNano.toByteArray(forwardMessage.getExtension(WwRichmessage.vIDEOMESSAGE));
            } else if (MessageItem.isImageMessage(forwardMessage.contenttype)) {
                message.content = MessageNano.toByteArray(forwardMessage.getExtension(WwRichmessage.fILEMESSAGE));
            } else if (MessageItem.isFileMessage(forwardMessage.contenttype)) {
                message.content = MessageNano.toByteArray(forwardMessage.getExtension(WwRichmessage.fILEMESSAGE));
            }
            if (AppContext.getLength(message.content) > 0) {
                message.convType = messageItem.getConversationType();
                message.conversationId = messageItem.getRemoteConversationId();
                message.contentType = forwardMessage.contenttype;
                message.sender = messageItem.getSenderId();
                message.sendTime = (int) messageItem.getSendTime();
                newMessage.setInfo(message);
                items.add(MessageItem.buildTemp(newMessage));
            }
        }
        return items;
    }

    /**
     * With no profile the callback gets 1, false and null; otherwise the service is asked to send
     * the captcha and reports through the callback.
     */
    public static void SendCaptcha(SendCaptchaCallback sendCaptchaCallback) {
        if (!AccountUtil.isProfileExist()) {
            Logger2.w(TAG, "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY SendCaptcha isProfileExist false");
            if (sendCaptchaCallback != null) {
                sendCaptchaCallback.onResult(1, false, null);
                return;
            }
            return;
        }
        long handle = Application.getInstance().GetProfileManager().GetCurrentProfile().getNativeHandle();
        getMessageEncryptService().SendCaptcha(sendCaptchaCallback);
        Logger2.d(TAG, "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY SendCaptcha handle: ", handle, AccountUtil.getCorpId(), IsEncryptEnable());
    }

    /**
     * Compares the message's encrypted state with whether the target conversation needs
     * encryption; either argument being null counts as the same mode and gives true. Example: an
     * encrypted message and a conversation that needs no encryption give false.
     */
    public static boolean isSameEncryptMode(MessageItem messageItem, Conversation2 conversation2) {
        if (messageItem == null || conversation2 == null) {
            return true;
        }
        boolean sameMode = messageItem.isEncryptMessage() == ConversationService.getService().conversationNeedEncrypt(conversation2.getConversation());
        Logger2.d(TAG, "isSameEncryptMode ", sameMode, messageItem.isEncryptMessage(), ConversationService.getService().conversationNeedEncrypt(conversation2.getConversation()));
        return sameMode;
    }

    /**
     * Shorthand that passes keepVerified as true.
     */
    public static void setEncryptLocalSwitch(boolean enable) {
        setEncryptLocalSwitch(enable, true);
    }

    public static void setEncryptLocalSwitch(final boolean enable, final boolean keepVerified) {
        getMessageEncryptService().setEncryptLocalSwitch(enable, keepVerified);
    }

    /**
     * Without a profile this answers false.
     */
    public static boolean shouldShowVerifyPage() {
        if (!AccountUtil.isProfileExist()) {
            Logger2.w(TAG, "shouldShowVerifyPage isProfileExist false");
            return false;
        }
        Application.getInstance().GetProfileManager().GetCurrentProfile().getNativeHandle();
        return getMessageEncryptService().shouldShowVerifyPage();
    }

    /**
     * Shows a dialog with the decrypt-and-forward text and an OK button. A null context is logged
     * and ignored, and any Throwable from building or showing the dialog is logged rather than
     * thrown.
     */
    public static void showDecryptAndForward(Context context) {
        if (context == null) {
            Logger2.w(TAG, "showDecryptAndForward activity is null");
            return;
        }
        try {
            DialogUtil2.showDialog(context, null, AppContext.getString(R.string.decrypt_and_forward), AppContext.getString(com.tencent.qmui.R.string.common_ok), null);
        } catch (Throwable th) {
            Logger2.w(TAG, "showDecryptAndForward ", th);
        }
    }

    /**
     * Same pattern as showDecryptAndForward, using the encrypt-and-forward text.
     */
    public static void showEncryptAndForward(Context context) {
        if (context == null) {
            Logger2.w(TAG, "showEncryptAndForward activity is null");
            return;
        }
        try {
            DialogUtil2.showDialog(context, null, AppContext.getString(R.string.encrypt_and_forward), AppContext.getString(com.tencent.qmui.R.string.common_ok), null);
        } catch (Throwable th) {
            Logger2.w(TAG, "showEncryptAndForward ", th);
        }
    }

    public static void setForceThirdEncryptFalied(boolean fail) {
        getMessageEncryptService().setForceThirdEncryptFalied(fail);
    }

    /**
     * Resolved anew on each call from the current profile, so every helper here talks to whichever
     * profile is current at that moment.
     */
    public static MessageEncryptService getMessageEncryptService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMessageEncryptService();
    }

    // Bit 0x8000 of the message flag marks an encrypted message
    public static boolean IsEncryptMessage(int flag) {
        // Example: flag 0x8004 masks to 0x8000 and gives true, while 0x0004 masks to 0 and gives
        // false.
        return 32768 == (flag & 0x8000);
    }

    /**
     * Only 0 counts as success; any other code, negative or positive, is a failure.
     */
    public static boolean IsMessageDecryptSucc(int decryptRet) {
        return decryptRet == 0;
    }

    /**
     * CDN types 1 to 3 map to ENCRYPT_TYPE_IMAGE (3), type 4 maps to ENCRYPT_TYPE_VIDEO (1), and
     * any other value, such as 0 or 9, maps to ENCRYPT_TYPE_FILE (0).
     */
    public static int getEncryptTypeByCdnType(int cdnType) {
        switch (cdnType) {
            case 1:
            case 2:
            case 3:
                return ENCRYPT_TYPE_IMAGE;
            case 4:
                return ENCRYPT_TYPE_VIDEO;
            default:
                return ENCRYPT_TYPE_FILE;
        }
    }
}
