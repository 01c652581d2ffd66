/*
 * Adds quote-reply support to revokable message items. refreshQuoteInfo reads the quote extension
 * from the message's extra content and rebuilds the quoted message as message items. The getters
 * turn those items into the sender name, time and preview text. buildMessageItem can also be used
 * statically: it reads the protobuf extension that matches the forwarded message's content type,
 * encodes it into a new Message and lets MessageItem.build create the items.
 * getPlainTextWithOrigin joins the quoted preview and this item's own content into one plain-text
 * block.
 */
package com.tencent.wework.msg.model;

import android.text.TextUtils;

import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;
import com.tencent.qmui.R;
import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.pb.WwConversation;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.tencent.weworklocal.msg.api.ConversationID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.AppContext;
import unnamed.ContactCache;
import unnamed.ConversationManager;
import unnamed.Logger;
import unnamed.StringUtil;

public abstract class QuotableMessageItem extends RevokableMessageItem {

    /**
     * A message counts as a quote when hasFlag reports the 512 mask in its flag.
     */
    private static boolean isQuoteMessage(int flag) {
        return AppContext.hasFlag(flag, 512L);
    }

    /**
     * Assigned by refreshQuoteInfo, but only when the message carries extra content.
     */
    private WwMessage.ExtraQuoteMessage extraQuoteMessage;
    /**
     * Items rebuilt from the quoted message; cleared at the start of every refresh and only
     * exposed as an unmodifiable view.
     */
    private final List<MessageItem> quoteMessageItems = new ArrayList<>();

    public List<MessageItem> getQuoteTextMessageList() {
        return Collections.unmodifiableList(quoteMessageItems);
    }

    /**
     * An explicit empty-reply flag on the quote decides first; otherwise a blank reply body also
     * counts as empty.
     */
    public boolean isEmptyReplyMsg() {
        if (extraQuoteMessage != null && extraQuoteMessage.isEmptyReply) {
            return true;
        }
        return StringUtil.isBlank(getContent());
    }

    /**
     * The list is cleared first, so every early return below leaves it empty. The method stops
     * early when the message, its info, the quote extension or the quoted message is missing.
     */
    protected final void refreshQuoteInfo() {
        quoteMessageItems.clear();
        if (getMessage() == null)
            return;
        WwMessage.Message info = getMessage().getInfo();
        if (info == null)
            return;

        if (info.extraContent != null) {
            extraQuoteMessage = info.extraContent.getExtension(
                    WwMessage.qUOTEMESSAGE);
        }
        if (extraQuoteMessage == null)
            return;
        WwRichmessage.ForwardMessage forwardMessage = extraQuoteMessage.message;
        if (forwardMessage == null)
            return;
        List<MessageItem> tmp = buildMessageItem(forwardMessage, getFromConversation());
        quoteMessageItems.addAll(tmp);
        Logger.d("QuotableMessageItem", "refreshQuoteInfo ret size", AppContext.sizeOf(quoteMessageItems));
    }

    public static List<MessageItem> buildMessageItem(WwRichmessage.ForwardMessage forwardMessage, WwConversation.Conversation conversation) {
        return buildMessageItem(forwardMessage, conversation, false);
    }

    /**
     * forwardMessage must not be null, since its content type is read right away.
     */
    public static List<MessageItem> buildMessageItem(WwRichmessage.ForwardMessage forwardMessage, WwConversation.Conversation conversation, boolean isAddHistoryMessageLine) {
        //need a array to keep result
        List<MessageItem> ret = new ArrayList<>();
        //get pb object
        ExtendableMessageNano extendableMessageNano = null;
        // The content type selects the extension to read. Image, file and voice share the
        // file-message extension, link and mini-app messages share the link extension, and any
        // unmatched type is read as raw bytes.
        if (isTextMessage(forwardMessage.contenttype)) {
            extendableMessageNano = forwardMessage.getExtension(
                    WwRichmessage.rICHMESSAGE);
            if (extendableMessageNano != null) {
                // keep at most 50 rich text parts
                WwRichmessage.RichMessage richMessage = (WwRichmessage.RichMessage) extendableMessageNano;
                // Rich text with more than 50 parts is cut to its first 50; for example, 80 parts
                // become parts 0 to 49.
                if (AppContext.lengthOf(richMessage.messages) > 50) {
                    richMessage.messages = Arrays.copyOf(richMessage.messages, 50);
                }
            }
        } else if (isImageMessage(forwardMessage.contenttype)) {
            extendableMessageNano = forwardMessage.getExtension(
                    WwRichmessage.fILEMESSAGE);
        } else if (isFileMessage(forwardMessage.contenttype)) {
            extendableMessageNano = forwardMessage.getExtension(
                    WwRichmessage.fILEMESSAGE);
        } else if (isVoiceMessage(forwardMessage.contenttype)) {
            extendableMessageNano = forwardMessage.getExtension(
                    WwRichmessage.fILEMESSAGE);
        } else if (isForwardMessage(forwardMessage.contenttype)) {
            extendableMessageNano = forwardMessage.getExtension(
                    WwRichmessage.fORWARDMESSAGES);
        } else if (isLink(forwardMessage.contenttype)) {
            extendableMessageNano = forwardMessage.getExtension(
                    WwRichmessage.lINKMESSAGE);
        } else if (isLocation(forwardMessage.contenttype)) {
            extendableMessageNano = forwardMessage.getExtension(
                    WwRichmessage.lOCATIONMESSAGE);
        } else if (isDynamicExpression(forwardMessage.contenttype)) {
            extendableMessageNano = forwardMessage.getExtension(
                    WwRichmessage.eMOTIONMESSAGE);
        } else if (isVideoMessage(forwardMessage.contenttype)) {
            extendableMessageNano = forwardMessage.getExtension(
                    WwRichmessage.vIDEOMESSAGE);
        } else if (isWeAppMessage(forwardMessage.contenttype)) {
            extendableMessageNano = forwardMessage.getExtension(
                    WwRichmessage.lINKMESSAGE);
        } else {
            extendableMessageNano = forwardMessage.getExtension(
                    WwRichmessage.bYTEMESSAGES);
        }
        // A missing extension gives an empty list. Otherwise a new Message carries the content
        // type, the encoded content and the sender uin.
        if (extendableMessageNano != null) {
            Message msg = Message.NewMessage();
            WwMessage.Message msgInfo = new WwMessage.Message();
            msgInfo.contentType = forwardMessage.contenttype;
            msgInfo.content = generateMsgContent(forwardMessage, extendableMessageNano);
            msgInfo.sender = forwardMessage.uin;
            try {
                // Extra data that fails to parse is logged and left unset, and the item is still
                // built.
                msgInfo.extraContent = WwMessage.ExtraContent.parseFrom(forwardMessage.extraDatas);
            } catch (Exception e) {
                Logger.d("QuotableMessageItem", "buildMessageItem", e.getMessage());
            }
            msg.setInfo(msgInfo);
            ret.addAll(MessageItem.build(null, conversation, msg));
        }

        return ret;
    }

    /**
     * Raw byte messages return their inner content bytes as they are; any other extension is
     * serialized whole with MessageNano.
     */
    private static byte[] generateMsgContent(WwRichmessage.ForwardMessage forwardMessage, ExtendableMessageNano extendableMessageNano) {
        if (forwardMessage.hasExtension(WwRichmessage.bYTEMESSAGES)) {
            if (extendableMessageNano instanceof WwRichmessage.BytesMessage) {
                return ((WwRichmessage.BytesMessage) extendableMessageNano).content;
            }
        }
        return MessageNano.toByteArray(extendableMessageNano);
    }

    /**
     * Returns 0 when no quoted message is loaded, and getQuoteMessageSenderName treats 0 as "no
     * sender".
     */
    public long getQuoteMessageSenderId() {
        if (null != extraQuoteMessage && null != extraQuoteMessage.message) {
            return extraQuoteMessage.message.uin;
        }
        return 0;
    }

    public long getQuoteMessageSendTime() {
        if (null != extraQuoteMessage && null != extraQuoteMessage.message) {
            return extraQuoteMessage.message.time;
        }
        return 0;
    }

    /**
     * True only when the quote has a non-null, non-empty quoteRangeText array.
     */
    public boolean isTextSubSelectQuoteMessage() {
        return (null != extraQuoteMessage ?
                ((null != extraQuoteMessage.quoteRangeText && extraQuoteMessage.quoteRangeText.length > 0) ? true : false) : false);
    }

    public WwMessage.ExtraQuoteMessage getExtraQuoteMessage() {
        return extraQuoteMessage;
    }

    public CharSequence getQuoteMessageSenderName() {
        return getQuoteMessageSenderName(getConversationID());
    }

    /**
     * Returns an empty string when the sender id is not positive or no contact info is found for
     * it.
     */
    public CharSequence getQuoteMessageSenderName(ConversationID cid) {
        long sendId = getQuoteMessageSenderId();
        if (sendId > 0) {
            ContactCache.ContactInfo info = ConversationManager.getInstance().getContactById(sendId);
            if (null != info)
                return info.getDisplayName(cid, true);
        }

        return "";
    }

    /**
     * Separates quoted items with line breaks. Rich text adds its content, and forwarded bundles
     * add their labelled extra content or their summary. Location and emoji items assign the text
     * instead of appending, so they replace everything built before them, including the preceding
     * line break.
     */
    public CharSequence getPreviewQuoteContent() {
        CharSequence previewQuoteText = "";
        for (MessageItem item : quoteMessageItems) {
            if (!TextUtils.isEmpty(previewQuoteText)) {
                previewQuoteText = TextUtils.concat(previewQuoteText, StringUtil.lineBreak());
            }
            if (item instanceof RichTextMessageItem) {
                previewQuoteText = TextUtils.concat(previewQuoteText, item.getContent());
            } else if (isForwardMessage(item.getContentType())) {
                if (!StringUtil.isBlank(item.getExtraContent())) {
                    previewQuoteText = TextUtils.concat(previewQuoteText, AppContext.getString(R.string.common_summary_label, new Object[]{item.getExtraContent()}));
                } else {
                    previewQuoteText = TextUtils.concat(previewQuoteText, item.getSummary());
                }
            } else if (MessageItem.isLocation(item.getContentType())) {
                // The location label, followed by the item's quote summary when that is not blank.
                previewQuoteText = AppContext.getString(R.string.conversation_summary_location);
                CharSequence m = item.getQuoteSummary();
                if (!StringUtil.isBlank(m)) {
                    previewQuoteText = String.format("%s%s", previewQuoteText, m);
                }
            } else {
                // Emoji items use their name, or the dynamic-expression label when the name is
                // empty.
                if (null != item.getEmojiInfo()) {
                    String name = item.getEmojiInfo().field_name;
                    if (TextUtils.isEmpty(name)) {
                        name = AppContext.getString(R.string.dynamic_expression);
                    }
                    previewQuoteText = AppContext.getString(R.string.common_summary_label, new Object[]{name});
                } else {
                    previewQuoteText = TextUtils.concat(previewQuoteText, item.getSummary());
                }
            }
        }
        return previewQuoteText;
    }

    /**
     * 第一行：张三：
     * 第二行：引用的消息content
     * 第三行：----
     * 第四行：回复的消息content
     *
     * @return 引用消息总结文本
     */
    public CharSequence getPlainTextWithOrigin() {
        // The result is an opening quote mark, an optional "name:" line, the preview text, a
        // closing quote mark, a line break, a dashed separator, this reply's content and a final
        // line break. The name line appears only if the conversation shows quote senders and a
        // non-blank name is found.
        CharSequence quotePrefix = "";
        if (ConversationManager.getInstance().shouldShowQuoteSender(getConversationId())) {
            CharSequence fromName = getQuoteMessageSenderName(null);
            if (!StringUtil.isBlank(fromName)) {
                quotePrefix = TextUtils.concat(AppContext.getString(com.zwfw.YueZhengYi.R.string.common_colon_zh, new Object[]{fromName, ""}), StringUtil.lineBreak());
            }
        }
        CharSequence quoteContentText = getPreviewQuoteContent();
        CharSequence newContent = TextUtils.concat(AppContext.getString(com.zwfw.YueZhengYi.R.string.common_double_quotes), quotePrefix, quoteContentText,
                AppContext.getString(com.zwfw.YueZhengYi.R.string.common_double_quotes), StringUtil.lineBreak(), "------", StringUtil.lineBreak(), getContent(), StringUtil.lineBreak());

        return newContent;
    }

    /**
     * Returns an empty string when the quote carries no app info.
     */
    public String getQuoteMessageAppInfo() {
        if (null != extraQuoteMessage && null != extraQuoteMessage.appinfo) {
            return StringUtil.toSafeString(extraQuoteMessage.appinfo);
        }
        return "";
    }

    /**
     * A null message is never a quote.
     */
    public static boolean isQuoteMessage(WwMessage.Message msg) {
        if (msg == null) {
            return false;
        }
        return isQuoteMessage(msg.flag);
    }
}
