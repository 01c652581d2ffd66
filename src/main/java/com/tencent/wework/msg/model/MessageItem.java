package com.tencent.wework.msg.model;

import android.text.util.Linkify;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.msg.api.IMsgItem;
import com.tencent.weworklocal.foundation.logic.MessageEncryptUtil;
import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.pb.WwConversation;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;
import com.tencent.weworklocal.foundation.model.pb.WwRedenvelopes;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.tencent.weworklocal.msg.api.ConversationID;
import com.zwfw.YueZhengYi.R;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import unnamed.AccountUtil;
import unnamed.AppContext;
import unnamed.Conversation2;
import unnamed.ConversationManager;
import unnamed.Logger;
import unnamed.StringUtil;

/**
 * One message as the message list shows it, over the core's message. Content types: text 0 (the
 * core's text, UTF-8); forwarded chat record 4, 36; link 13; mini program 78; bytes 513; video 5,
 * 17, 22, 23, 51; image 7, 14, 19, 48; file 8, 15, 20, 49 (each image type followed by its file
 * type). The entity T is the message's content parsed by the subclass (parseMessage).
 */
public class MessageItem<T extends MessageNano> implements IMsgItem {

    /**
     * Whether a message's file can be had: FILE_STATE_NORMAL, FILE_STATE_EXPIRED (gone from the
     * server) or FILE_STATE_CROSS_NETWORK_LIMITED (sent from another network and kept from this
     * one), FILE_STATE_IN_TRANSMITTING (still being carried over from the sender's network),
     * FILE_STATE_TRANSMITTING_ERROR (carrying it over failed) or FILE_STATE_EXCEED_IDC_SIZE_LIMIT
     * (too big to be carried over). Messages without a file are FILE_STATE_NORMAL.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FileState {
    }

    private static final int FILE_STATE_NORMAL = 0;
    private static final int FILE_STATE_EXPIRED = 1;
    private static final int FILE_STATE_CROSS_NETWORK_LIMITED = 2;
    private static final int FILE_STATE_IN_TRANSMITTING = 3;
    private static final int FILE_STATE_TRANSMITTING_ERROR = 4;
    private static final int FILE_STATE_EXCEED_IDC_SIZE_LIMIT = 5;

    /** Send states of the core's message (WwMessage.Message.state). */
    private static final int STATE_SENDING = 1;
    private static final int STATE_SEND_FAILED = 3;

    // Content types without a written sample in the code; chosen here, one place to change.
    private static final int CONTENT_TYPE_LOCATION = 6;
    private static final int CONTENT_TYPE_VOICE = 16;
    private static final int CONTENT_TYPE_DYNAMIC_EXPRESSION = 29;
    private static final int CONTENT_TYPE_PERSONAL_CARD = 41;
    private static final int CONTENT_TYPE_TCNT_DOC = 87;
    private static final int CONTENT_TYPE_MAIL_DOC = 88;
    private static final int CONTENT_TYPE_RED_ENVELOPE = 26;
    private static final int CONTENT_TYPE_MEETING = 53;
    /** A call record of a single chat (voice or video call, remote assistance): a WwPvmerge.PVMergeSingleConvMsg. */
    private static final int CONTENT_TYPE_PVMERGE_SINGLE = 54;
    // Messages of WeChat users: a picture and a video kept on WeChat's CDN, and an app (mini program) share.
    private static final int CONTENT_TYPE_WECHAT_IMAGE = 101;
    private static final int CONTENT_TYPE_WECHAT_APP = 102;
    private static final int CONTENT_TYPE_WECHAT_VIDEO = 103;
    // System notices of a group. 1002 and 1006 are the add-member notices the add-member row tells
    // of (1002 in a group); the others have no written sample and are chosen here.
    private static final int CONTENT_TYPE_ADD_MEMBER = 1002;
    private static final int CONTENT_TYPE_ADD_MEMBER_2 = 1006;
    private static final int CONTENT_TYPE_EXTERNAL_GROUP_CREATE = 1007;
    private static final int CONTENT_TYPE_ADD_MEMBER_CONFIRM = 1008;
    private static final int CONTENT_TYPE_GUIDE_NAME_GROUP = 1009;
    /** A notice this device adds to a chat (a message not sent: a sensitive word, a denied chat): chosen here. */
    public static final int CONTENT_TYPE_LOCAL_TIP = 1010;
    // A card an app sends (WwLocalRichMesage.TemplateCard; the emergency card row): chosen here.
    private static final int CONTENT_TYPE_TEMPLATE_CARD = 1100;
    // Articles an app sends (a RichMessage of link parts; the picture-and-text card rows): chosen here.
    private static final int CONTENT_TYPE_PIC_TXT_CARD = 1101;

    private Message mMessage;
    private WwConversation.Conversation mFromConversation;
    private T mMessageEntity;
    private CharSequence mContent = "";
    private CharSequence mSummary = "";
    private CharSequence mExtraContent = "";
    private int mSubId;
    protected int mViewType;
    /** What the list sorts on: the send time (seconds), then the local id (see MessageManager). */
    public long sortTime;

    public MessageItem() {
    }

    protected MessageItem(Message message) {
        mMessage = message;
    }

    /**
     * The items of one message of a conversation, of the subclass its content type calls for, with
     * their content, summary and view type worked out. A message gives one item. conversationItem
     * and conversation may be null (a quoted or forwarded message shown outside its conversation);
     * the conversation then is the message's own.
     */
    public static List<MessageItem> build(Conversation2 conversationItem, WwConversation.Conversation conversation, Message message) {
        List<MessageItem> items = new ArrayList<>();
        if (message == null || message.getInfo() == null) {
            return items;
        }
        if (conversation == null && conversationItem != null && conversationItem.getConversation() != null) {
            conversation = conversationItem.getConversation().getInfo();
        }
        items.add(create(conversation, message));
        return items;
    }

    /** The item of one message of its own conversation. */
    public static MessageItem build(Message message) {
        return create(null, message);
    }

    /** An item built for one use (e.g. an entry of a forwarded record), kept in no list. */
    public static MessageItem buildTemp(Message message) {
        return create(null, message);
    }

    /** An item for the message info of the conversation with that local id (e.g. the pinned one). */
    public static MessageItem buildTemp(long conversationId, WwMessage.Message info) {
        WwConversation.Conversation conversation = new WwConversation.Conversation();
        conversation.id = conversationId;
        return create(conversation, Message.newMessage(info));
    }

    private static MessageItem create(WwConversation.Conversation conversation, Message message) {
        final int contentType = message == null || message.getInfo() == null ? 0 : message.getInfo().contentType;
        final MessageItem item;
        if (isTextMessage(contentType) && message != null && message.getInfo() != null) {
            // A quoting reply is flagged, and carries the quote in its extra content.
            boolean quote = QuotableMessageItem.isQuoteMessage(message.getInfo())
                    || (message.getInfo().extraContent != null && message.getInfo().extraContent.hasExtension(WwMessage.qUOTEMESSAGE));
            item = quote ? new QuoteTextMessageItem() : new RichTextMessageItem();
        } else if (isWechatImage(contentType)) {
            item = new WechatImageMessageItem();
        } else if (isWechatVideo(contentType)) {
            item = new WechatVideoMessageItem();
        } else if (isImageMessage(contentType)) {
            item = new ImageMessageItem();
        } else if (isVideoMessage(contentType)) {
            item = new VideoMessageItem();
        } else if (isFileMessage(contentType)) {
            item = new FileMessageItem();
        } else if (isVoiceMessage(contentType)) {
            item = new VoiceMessageItem();
        } else if (isDynamicExpression(contentType)) {
            item = new DynamicExpressionMessageItem();
        } else if (isForwardMessage(contentType)) {
            item = new ForwardMessageItem();
        } else if (isAddMemberConfirmMessage(contentType)) {
            item = new SystemAddMemberConfirmMessageItem();
        } else if (isTextNotifyMessage(contentType)) {
            item = new TextNotifyMessageItem();
        } else if (isLink(contentType) || contentType == CONTENT_TYPE_TCNT_DOC || contentType == CONTENT_TYPE_MAIL_DOC) {
            item = new LinkMessageItem();
        } else if (contentType == CONTENT_TYPE_TEMPLATE_CARD) {
            item = new TemplateCardMessageItem();
        } else if (contentType == CONTENT_TYPE_PIC_TXT_CARD) {
            item = new PicTxtCardMessageItem();
        } else if (isLocation(contentType)) {
            item = new LocationMessageItem();
        } else if (isPersonalCardMessage(contentType)) {
            item = new PersonalCardMessageItem();
        } else if (contentType == CONTENT_TYPE_PVMERGE_SINGLE) {
            item = new PVMergeSingleMessageItem();
        } else if (isRedEnvelopeMsg(contentType)) {
            item = new RedEnvelopeMessageItem();
        } else {
            item = new MessageItem<>();
        }
        item.mMessage = message;
        item.mFromConversation = conversation;
        item.refresh();
        return item;
    }

    /**
     * Parses the content, then works out the view type, content and summary; a quotable item
     * rebuilds its quote, and a revoked item turns into the revoke notice last.
     */
    private void refresh() {
        WwMessage.Message info = info();
        mMessageEntity = null;
        if (info != null && info.content != null) {
            try {
                mMessageEntity = (T) parseMessage(info.content);
            } catch (Exception e) {
                Logger.w("MessageItem", "refresh parseMessage", getContentType(), e);
            }
        }
        sortTime = getSendTime();
        mViewType = getViewType(isOutgoing());
        IMessageItemDefine.RefreshResult result = doRefreshContent();
        if (result != null) {
            if (result.getContent() != null) {
                setContent(result.getContent());
            }
            if (result.getSummary() != null) {
                setSummary(result.getSummary());
            }
        }
        if (this instanceof QuotableMessageItem) {
            ((QuotableMessageItem) this).refreshQuoteInfo();
        }
        if (this instanceof RevokableMessageItem) {
            ((RevokableMessageItem) this).markRevoked();
        }
    }

    /** The entity of the content; a plain item has none. */
    protected MessageNano parseMessage(byte[] blob) throws IOException {
        return null;
    }

    /** A plain item shows no content, and its summary names no kind. */
    protected IMessageItemDefine.RefreshResult doRefreshContent() {
        IMessageItemDefine.RefreshResult result = new IMessageItemDefine.RefreshResult();
        result.setSummary(AppContext.getString(R.string.conversation_summary_unknown));
        return result;
    }

    /** The file name a video of this id is kept under. */
    public static String getVideoName(String videoId) {
        return videoId + ".mp4";
    }

    /** The network the message was sent from (its extra content's source net), null when not told. */
    public static WwMessage.ExtraSourceNet getMessageSourceNet(Message message) {
        WwMessage.ExtraContent extra = message.getInfo().extraContent;
        return extra == null ? null : extra.getExtension(WwMessage.sOURCENET);
    }

    public static boolean isVideoMessage(int contentType) {
        switch (contentType) {
            case 5:
            case 17:
            case 22:
            case 23:
            case 51:
            case CONTENT_TYPE_WECHAT_VIDEO:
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
            case CONTENT_TYPE_WECHAT_IMAGE:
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

    public static boolean isTextMessage(int contentType) {
        return contentType == 0;
    }

    public static boolean isForwardMessage(int contentType) {
        return contentType == 4 || contentType == 36;
    }

    /** A group's notice that members were added (1002, 1006). */
    public static boolean isAddMemberMessage(int contentType) {
        return contentType == CONTENT_TYPE_ADD_MEMBER || contentType == CONTENT_TYPE_ADD_MEMBER_2;
    }

    public static boolean isExternalGroupCreateMessage(int contentType) {
        return contentType == CONTENT_TYPE_EXTERNAL_GROUP_CREATE;
    }

    /** The notice to the owner that members wait for the owner's confirmation to join. */
    public static boolean isAddMemberConfirmMessage(int contentType) {
        return contentType == CONTENT_TYPE_ADD_MEMBER_CONFIRM;
    }

    /** The notice that asks the members to name a group without a name. */
    public static boolean isGuideNameGroupMessage(int contentType) {
        return contentType == CONTENT_TYPE_GUIDE_NAME_GROUP;
    }

    /** The system notices shown as a line of text (see TextNotifyMessageItem). */
    public static boolean isTextNotifyMessage(int contentType) {
        return isAddMemberMessage(contentType) || isExternalGroupCreateMessage(contentType)
                || isAddMemberConfirmMessage(contentType) || isGuideNameGroupMessage(contentType)
                || contentType == CONTENT_TYPE_LOCAL_TIP;
    }

    public static boolean isLink(int contentType) {
        return contentType == 13;
    }

    public static boolean isWeAppMessage(int contentType) {
        return contentType == 78;
    }

    public static boolean isLocation(int contentType) {
        return contentType == CONTENT_TYPE_LOCATION;
    }

    /** A voice message (false for null). */
    public static boolean isVoiceMessage(Message message) {
        return message != null && message.getInfo() != null && isVoiceMessage(message.getInfo().contentType);
    }

    public static boolean isVoiceMessage(int contentType) {
        return contentType == CONTENT_TYPE_VOICE;
    }

    public static boolean isDynamicExpression(int contentType) {
        return contentType == CONTENT_TYPE_DYNAMIC_EXPRESSION;
    }

    /** The picture of type 7, loaded by its download URL (the file transfer network's) and not by file id. */
    public static boolean isFtnPic(int contentType) {
        return contentType == 7;
    }

    /** A WeChat user's picture (WechatImageMessageItem). */
    public static boolean isWechatImage(int contentType) {
        return contentType == CONTENT_TYPE_WECHAT_IMAGE;
    }

    /** A WeChat user's video (WechatVideoMessageItem). */
    public static boolean isWechatVideo(int contentType) {
        return contentType == CONTENT_TYPE_WECHAT_VIDEO;
    }

    /** A WeChat app (mini program) share; such messages carry nothing to convert when forwarded. */
    public static boolean isWechatAppMessage(int contentType) {
        return contentType == CONTENT_TYPE_WECHAT_APP;
    }

    /** The kind of the item's file as its name's extension ("pdf"); "" for none. */
    public static String getFileTypeStr(MessageItem item) {
        if (item == null || item.fileMessage() == null) {
            return "";
        }
        return FileUtil.getFileExtension(StringUtil.bytesToString(item.fileMessage().fileName));
    }

    /**
     * The item of a cloud-disk file, as a message of the given content type (the callers pass a
     * file type, 20) holding the file; kept in no conversation.
     */
    public static MessageItem createCloudDiskMessageItemNew(WwRichmessage.FileMessage fileMsg, int contentType) {
        WwMessage.Message info = new WwMessage.Message();
        info.contentType = contentType;
        info.content = fileMsg == null ? new byte[0] : MessageNano.toByteArray(fileMsg);
        return create(null, Message.newMessage(info));
    }

    /** The size to download of a video: its encrypted size, the plain size when that is 0. */
    public static long getFileEncryptSize(com.tencent.wework.foundation.model.pb.WwRichmessage.VideoMessage videoMessage) {
        return videoMessage.encryptSize == 0 ? videoMessage.size : videoMessage.encryptSize;
    }

    public static boolean isPersonalCardMessage(int contentType) {
        return contentType == CONTENT_TYPE_PERSONAL_CARD;
    }

    public static boolean isRedEnvelopeMsg(int contentType) {
        return contentType == CONTENT_TYPE_RED_ENVELOPE;
    }

    public static boolean isMeetingMsg(int contentType) {
        return contentType == CONTENT_TYPE_MEETING;
    }

    /** Images other than type 7 (which is loaded by URL) are loaded by file id. */
    public static boolean isFileIdModePic(int contentType) {
        return isImageMessage(contentType) && contentType != 7;
    }

    /**
     * Whether a video's cover is loaded by file id (VideoMessage.thumbnailFileId). This core
     * gives every video's cover as its preview image file (previewImgUrl), so none is.
     */
    public static boolean isFileIdModeVideoThumbnailPic(int contentType) {
        return false;
    }

    /**
     * Whether a video's cover is kept on the file transfer network, fetched by its download URL
     * as the picture of type 7 is. No video type is.
     */
    public static boolean isFtnVideoThumbnailPic(int contentType) {
        return false;
    }

    public static boolean isRevoked(Message message) {
        return RevokableMessageItem.isRevoked(message);
    }

    /** Whether the vid is the signed-in user's. */
    public static boolean isLoginUser(long vid) {
        return vid != 0L && vid == AccountUtil.getVid();
    }

    public static boolean isCrossNetworkLimited(MessageItem item) {
        return item != null && item.getFileState() == FILE_STATE_CROSS_NETWORK_LIMITED;
    }

    /** Only a file that is neither expired nor kept from this network can be downloaded. */
    public static boolean enableDownload(@FileState int fileState) {
        return fileState == FILE_STATE_NORMAL;
    }

    /** The file's menu (forward, share, save) works only for a file that can be had. */
    public static boolean enableMoreOperation(@FileState int fileState) {
        return fileState == FILE_STATE_NORMAL;
    }

    /** The file is still being carried over from the sender's network. */
    public static boolean isInTransmitting(@FileState int fileState) {
        return fileState == FILE_STATE_IN_TRANSMITTING;
    }

    /** Carrying the file over from the sender's network failed. */
    public static boolean isTransmittingError(@FileState int fileState) {
        return fileState == FILE_STATE_TRANSMITTING_ERROR;
    }

    /** The file is too big to be carried over from the sender's network. */
    public static boolean isExceedIDCFileSizeLimit(@FileState int fileState) {
        return fileState == FILE_STATE_EXCEED_IDC_SIZE_LIMIT;
    }

    /** "Sender: summary", the line a single forwarded message shows in the forward dialog. */
    public static CharSequence generateForwardSingleMessageSummaryForMulti(long conversationId, MessageItem item) {
        if (item == null) {
            return "";
        }
        CharSequence sender = ConversationManager.getInstance().getSenderName(item.getSenderId(), conversationId);
        return AppContext.getString(R.string.common_colon_zh, sender, item.getSummary());
    }

    /**
     * The links the message's text carries. The core's messages carry none yet (WwMessage has no
     * extension for them), so this is null.
     */
    public static WwRichmessage.ExtraMessageLink parseAsExtraMessageLink(Message message) {
        return null;
    }

    private WwMessage.Message info() {
        return mMessage == null ? null : mMessage.getInfo();
    }

    public Message getMessage() {
        return mMessage;
    }

    /** The core's message the item was built from. */
    public Message getOriginalMessage() {
        return mMessage;
    }

    /** The message's extras (e.g. who pinned it, for the pinned message); empty extras when it has none. */
    public WwMessage.MessageExtras getMessageExtra() {
        WwMessage.Message info = mMessage == null ? null : mMessage.getInfo();
        return info == null || info.extras == null ? new WwMessage.MessageExtras() : info.extras;
    }

    public WwMessage.Message getMessageInfo() {
        return info();
    }

    public T getMessageEntity() {
        return mMessageEntity;
    }

    /** The conversation the item was built in; null for an item built outside one. */
    public WwConversation.Conversation getFromConversation() {
        return mFromConversation;
    }

    @Override
    public int getContentType() {
        return info() == null ? 0 : info().contentType;
    }

    public int getConversationType() {
        return info() == null ? 0 : info().convType;
    }

    /** The conversation's id on the server. */
    public long getRemoteConversationId() {
        return info() == null ? 0L : info().conversationId;
    }

    /** The local id of the conversation the item was built in, else the message's own. */
    public long getConversationId() {
        if (mFromConversation != null && mFromConversation.id != 0L) {
            return mFromConversation.id;
        }
        return info() == null ? 0L : info().conversationId;
    }

    public ConversationID getConversationID() {
        return new ConversationID(getConversationId());
    }

    public long getLocalId() {
        return info() == null ? 0L : info().id;
    }

    public long getRemoteId() {
        return info() == null ? 0L : info().remoteId;
    }

    public long getSenderId() {
        return info() == null ? 0L : info().sender;
    }

    /** The sender as the chat knows the user; null when unknown. */
    public com.tencent.weworklocal.foundation.model.User getUser() {
        unnamed.ContactCache.ContactInfo sender = ConversationManager.getInstance().getContactById(getSenderId());
        return sender == null ? null : sender.getUser();
    }

    /** Seconds since the epoch. */
    public long getSendTime() {
        return info() == null ? 0L : info().sendTime;
    }

    /**
     * The id a notice's link leads to (a user's or a group's conversation, see the add-member row);
     * the core's notices carry none, so 0.
     */
    public long getExtraValue() {
        return 0L;
    }

    public int getFlag() {
        return info() == null ? 0 : info().flag;
    }

    /** 1 sending, 2 sent, 3 failed (the core's message state). */
    public int getStatus() {
        return info() == null ? 0 : info().state;
    }

    public boolean isOutgoing() {
        return isLoginUser(getSenderId());
    }

    public IMessageItemDefine.MessageID getMessageID() {
        IMessageItemDefine.MessageID messageID = new IMessageItemDefine.MessageID(getLocalId(), mSubId);
        messageID.setConversationLocalId(getConversationId());
        messageID.setConversationRemoteId(getRemoteConversationId());
        messageID.setConversationType(getConversationType());
        messageID.setRemoteId(getRemoteId());
        return messageID;
    }

    /** The index of the part of a message this item shows (e.g. its place in a quote). */
    public int getSubId() {
        return mSubId;
    }

    public void setSubId(int subId) {
        mSubId = subId;
    }

    public boolean isEncryptMessage() {
        return MessageEncryptUtil.IsEncryptMessage(mMessage);
    }

    /** A message the core did not decrypt carries its decrypt error in its extras. */
    public boolean isMessageDecryptSucc() {
        return info() == null || info().extras == null || info().extras.decryptRet == 0;
    }

    public boolean isServerSendFailed() {
        return getStatus() == STATE_SEND_FAILED;
    }

    public boolean isEncryptMessageSendFail() {
        return isEncryptMessage() && getStatus() == STATE_SEND_FAILED;
    }

    public boolean isSaas() {
        return mMessage != null && mMessage.isSaasMessage();
    }

    public boolean isTextMessage() {
        return isTextMessage(getContentType());
    }

    public boolean isImageMessage() {
        return isImageMessage(getContentType());
    }

    public boolean isVideoMessage() {
        return isVideoMessage(getContentType());
    }

    public boolean isFileMessage() {
        return isFileMessage(getContentType());
    }

    public boolean isForwardMessage() {
        return isForwardMessage(getContentType());
    }

    public boolean isLink() {
        return isLink(getContentType());
    }

    public boolean isLocation() {
        return isLocation(getContentType());
    }

    public boolean isVoiceMessage() {
        return isVoiceMessage(getContentType());
    }

    public boolean isDynamicExpression() {
        return isDynamicExpression(getContentType());
    }

    public boolean isPersonalCardMsg() {
        return isPersonalCardMessage(getContentType());
    }

    /** A mini program's card. */
    public boolean isAppBrandMessage() {
        return isWeAppMessage(getContentType());
    }

    public boolean isTcntOrMailDocMessage() {
        return getContentType() == CONTENT_TYPE_TCNT_DOC || getContentType() == CONTENT_TYPE_MAIL_DOC;
    }

    /** A document shared as a message: the core has none (its documents come as TcntDoc links). */
    public boolean isDocumentMessage() {
        return false;
    }

    /** A TcntDoc link that opens the document's discussion: the core's documents carry no discussion. */
    public boolean isTcntOrMailDocDisscussMessage() {
        return false;
    }

    // What the core's messages cannot be yet: it keeps no reminders, receipts, group notices,
    // burn-after-reading, secret files, anonymous senders or notify accounts. Subclasses for
    // such messages answer for themselves.

    public boolean hasClock() {
        return false;
    }

    public boolean isReadBurn() {
        return false;
    }

    public boolean isFileSecret() {
        return false;
    }

    public boolean isAnonymousMessage() {
        return false;
    }

    public boolean isGroupNotice() {
        return false;
    }

    public boolean isWeworkNotifyMessage() {
        return false;
    }

    public boolean isChatApplyMessageItem() {
        return false;
    }

    /** Whether the item may be favorited beyond what its view type allows. */
    public boolean isCanFavorite() {
        return false;
    }

    public boolean isReceiptAllRead() {
        return false;
    }

    public boolean isReceiptAllUnRead() {
        return false;
    }

    public int getSentReceiptionReadCount() {
        return 0;
    }

    /** Only a quoting reply can be an empty one. */
    public boolean isEmptyReplyMsg() {
        return false;
    }

    @FileState
    public int getFileState() {
        final int state;
        if (mMessageEntity instanceof WwRichmessage.FileMessage) {
            state = ((WwRichmessage.FileMessage) mMessageEntity).fileState;
        } else if (mMessageEntity instanceof WwRichmessage.VideoMessage) {
            state = ((WwRichmessage.VideoMessage) mMessageEntity).fileState;
        } else {
            state = FILE_STATE_NORMAL;
        }
        return state;
    }

    public boolean isExpired() {
        return getFileState() == FILE_STATE_EXPIRED;
    }

    private WwRichmessage.FileMessage fileMessage() {
        return mMessageEntity instanceof WwRichmessage.FileMessage ? (WwRichmessage.FileMessage) mMessageEntity : null;
    }

    public String getUrl() {
        if (mMessageEntity instanceof WwRichmessage.VideoMessage) {
            return StringUtil.bytesToString(((WwRichmessage.VideoMessage) mMessageEntity).url);
        }
        return fileMessage() == null ? "" : StringUtil.bytesToString(fileMessage().url);
    }

    public String getFileId() {
        if (mMessageEntity instanceof WwRichmessage.VideoMessage) {
            return StringUtil.bytesToString(((WwRichmessage.VideoMessage) mMessageEntity).videoId);
        }
        return fileMessage() == null ? "" : StringUtil.bytesToString(fileMessage().fileId);
    }

    /** The file's URL, else its file id: what names the file to the file check. */
    public String getUrlOrFileId() {
        String url = getUrl();
        return StringUtil.isEmpty(url) ? getFileId() : url;
    }

    /** A video's entity; null for other messages. */
    public WwRichmessage.VideoMessage getVideoMessage() {
        return mMessageEntity instanceof WwRichmessage.VideoMessage ? (WwRichmessage.VideoMessage) mMessageEntity : null;
    }

    /** A red envelope's content; null for other messages. */
    public WwRedenvelopes.HongBaoMsgContent getRedEnvelopeMsg() {
        return mMessageEntity instanceof WwRedenvelopes.HongBaoMsgContent ? (WwRedenvelopes.HongBaoMsgContent) mMessageEntity : null;
    }

    /** A chat record's entries; null for other messages. */
    public WwRichmessage.ForwardMessages getForwardMessages() {
        return mMessageEntity instanceof WwRichmessage.ForwardMessages ? (WwRichmessage.ForwardMessages) mMessageEntity : null;
    }

    public String getmAesKey() {
        if (mMessageEntity instanceof WwRichmessage.VideoMessage) {
            return StringUtil.bytesToString(((WwRichmessage.VideoMessage) mMessageEntity).aesKey);
        }
        return fileMessage() == null ? "" : StringUtil.bytesToString(fileMessage().aesKey);
    }

    public long getFileSize() {
        if (mMessageEntity instanceof WwRichmessage.VideoMessage) {
            return ((WwRichmessage.VideoMessage) mMessageEntity).size;
        }
        return fileMessage() == null ? 0L : fileMessage().size;
    }

    public byte[] getFileEncryptKey() {
        if (mMessageEntity instanceof WwRichmessage.VideoMessage) {
            return ((WwRichmessage.VideoMessage) mMessageEntity).encryptKey;
        }
        return fileMessage() == null ? null : fileMessage().encryptKey;
    }

    public byte[] getFileRandomKey() {
        if (mMessageEntity instanceof WwRichmessage.VideoMessage) {
            return ((WwRichmessage.VideoMessage) mMessageEntity).randomKey;
        }
        return fileMessage() == null ? null : fileMessage().randomKey;
    }

    public byte[] getFileSessionId() {
        if (mMessageEntity instanceof WwRichmessage.VideoMessage) {
            return ((WwRichmessage.VideoMessage) mMessageEntity).sessionId;
        }
        return fileMessage() == null ? null : fileMessage().sessionId;
    }

    /** A file's entity; null for other messages. */
    public WwRichmessage.FileMessage getFileContent() {
        return fileMessage();
    }

    /** The key the file is downloaded with; null for other messages. */
    public byte[] getAuthInfo() {
        if (mMessageEntity instanceof WwRichmessage.VideoMessage) {
            return ((WwRichmessage.VideoMessage) mMessageEntity).aesKey;
        }
        return fileMessage() == null ? null : fileMessage().aesKey;
    }

    /** A file of the corp cloud disk sent as a message (it carries the disk's forward info). */
    public boolean isFromQyDiskFileMessage() {
        return fileMessage() != null && fileMessage().qyFileForwardInfo != null
                && fileMessage().qyFileForwardInfo.length > 0;
    }

    /** The size of the file as stored encrypted. */
    public long getFileEncryptSize() {
        if (mMessageEntity instanceof WwRichmessage.VideoMessage) {
            return ((WwRichmessage.VideoMessage) mMessageEntity).encryptSize;
        }
        return fileMessage() == null ? 0L : fileMessage().encryptSize;
    }

    /** The icon of the file's kind (a file row's icon). */
    public int getFileTypeImageId() {
        return R.drawable.svg_file_check_others;
    }

    /** The colour resource behind the file's icon while it uploads. */
    public int getFileTypeBgId() {
        return R.color.bg_file_check_file_bg_others;
    }

    /** A part of a message of several parts (a mixed message): the part has a sub id. */
    public boolean isComplex() {
        return mSubId > 0;
    }

    public String getFileSizeDesc() {
        return FileUtil.formatFileSize(getFileSize());
    }

    /** The core's video messages carry no duration, so there is none to show. */
    public String getVideoDurationDesc() {
        return "";
    }

    public int getPicWidth() {
        return fileMessage() == null ? 0 : fileMessage().width;
    }

    public int getPicHeight() {
        return fileMessage() == null ? 0 : fileMessage().height;
    }

    public WwRichmessage.LinkMessage getLinkMessage() {
        return mMessageEntity instanceof WwRichmessage.LinkMessage ? (WwRichmessage.LinkMessage) mMessageEntity : null;
    }

    public WwRichmessage.RichMessage getRichMessage() {
        return mMessageEntity instanceof WwRichmessage.RichMessage ? (WwRichmessage.RichMessage) mMessageEntity : null;
    }

    /** The sticker of a dynamic expression message; null for every other kind. */
    public EmojiInfo getEmojiInfo() {
        if (!(mMessageEntity instanceof WwRichmessage.EmotionMessage)) {
            return null;
        }
        WwRichmessage.EmotionMessage emotion = (WwRichmessage.EmotionMessage) mMessageEntity;
        return new EmojiInfo(StringUtil.bytesToString(emotion.url), StringUtil.bytesToString(emotion.staticUrl),
                StringUtil.bytesToString(emotion.md5), StringUtil.bytesToString(emotion.fileId), emotion.aesKey);
    }

    /** The Linkify kinds the item's text turns into links. */
    public int getAutoLinkMask() {
        return isTextMessage() ? Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS : 0;
    }

    public CharSequence getContent() {
        return mContent;
    }

    protected void setContent(CharSequence content) {
        mContent = content == null ? "" : content;
    }

    public CharSequence getSummary() {
        return mSummary;
    }

    protected void setSummary(CharSequence summary) {
        mSummary = summary == null ? "" : summary;
    }

    // The parts of an app's card (TemplateCardMessageItem); other kinds have no card, so theirs are empty.

    public unnamed.MiniAppShareModels.RatingInfo getEmergencyMainPicTxt() {
        return new unnamed.MiniAppShareModels.RatingInfo();
    }

    public unnamed.MiniAppShareModels.ContentInfo getImageTextArea() {
        return new unnamed.MiniAppShareModels.ContentInfo();
    }

    public List<unnamed.MiniAppShareModels.TitleDescInfo> getVerticalContentList() {
        return new ArrayList<>();
    }

    public List<unnamed.MiniAppShareModels.MediaMessageInfo> getHorizontalContentList() {
        return new ArrayList<>();
    }

    public List<unnamed.MiniAppShareModels.AppPageTitleInfo> getJumpList() {
        return new ArrayList<>();
    }

    public unnamed.MiniAppShareModels.AppPageLinkInfo getCardAction() {
        return new unnamed.MiniAppShareModels.AppPageLinkInfo();
    }

    /** A line under the content: a link's picture URL; other kinds have none. */
    public CharSequence getSubDesc() {
        return "";
    }

    /** Text beside the content: a text's plain text, a chat record's title. */
    public CharSequence getExtraContent() {
        return mExtraContent;
    }

    protected void setExtraContent(CharSequence extraContent) {
        mExtraContent = extraContent == null ? "" : extraContent;
    }

    /** How the item reads inside a quote. */
    public CharSequence getQuoteSummary() {
        return getSummary();
    }

    /** The text shown when the item is opened large. */
    public CharSequence getPreviewContent() {
        return getContent();
    }

    /** What the forward dialog shows for the item alone. */
    public String getBaseForwardSummary() {
        return getSummary().toString();
    }

    /** The item in an H5 (mail/web) page: its summary, escaped. */
    public String getH5RepresentString(IMessageItemDefine.H5Options options, int position) {
        return android.text.TextUtils.htmlEncode(getSummary().toString());
    }

    /** The row view type the list shows the item with (see each row view's getType). */
    public int getViewType() {
        return mViewType;
    }

    protected void setViewType(int viewType) {
        mViewType = viewType;
    }

    /** A message kind without a row of its own. */
    protected int getViewType(boolean isOutgoing) {
        return 4;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + mMessage + " viewType=" + mViewType + " sub=" + mSubId
                + " summary=" + mSummary + "}";
    }
}
