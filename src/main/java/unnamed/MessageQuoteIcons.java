/*
 * Chooses drawable resources that stand for a message in a quote preview and in a top bar. Both
 * public methods test the item against a fixed chain of content-type checks where the first match
 * wins. Both share getDocIconOrDefault to pick a document icon from a link message's document
 * type. A resource value of 0 means no icon.
 */
package unnamed;

import android.util.Pair;

import com.tencent.wework.filescan.api.IMsg;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

public class MessageQuoteIcons {

    /**
     * Returns 0 for a null item or for a type that none of the checks match. An item that matches
     * several checks gets the icon of the earliest one, so reordering the chain changes results.
     */
    public static int getMessageIconRes(MessageItem item) {
        if (item == null) {
            return 0;
        }

        int msgType = item.getContentType();
        if (MessageItem.isPersonalCardMessage(msgType)) {
            return R.drawable.message_quote_name_card_icon;
        } else if (item.isDocumentMessage()) {
            return R.drawable.message_quote_text_icon;
        } else if (item.isTcntOrMailDocMessage()) {
            //判断该文档是否为讨论
            if (item.isTcntOrMailDocDisscussMessage()) {
                return R.drawable.message_quote_doc_discuss;
            }
            return getDocIconOrDefault(item, R.drawable.message_quote_document);
        } else if (MessageItem.isLink(msgType)) {
            return R.drawable.message_quote_link_icon;
        } else if (MessageItem.isLocation(msgType)) {
            return R.drawable.message_quote_location_icon;
        } else if (MessageItem.isVoiceMessage(msgType)) {
            return R.drawable.message_quote_voice_icon;
        } else if (MessageItem.isWeAppMessage(msgType)) {
            return R.drawable.message_quote_mini_program_icon;
        }
        return 0;
    }


    /**
     * Falls back to the given default unless the entity is a LinkMessage that IMsg recognises as a
     * document. In that case docType 0, 1 and 2 select the word, excel and collect icons, and any
     * other docType also returns the default.
     */
    private static int getDocIconOrDefault(MessageItem msg, int docDefaultIcon) {
        if (msg == null) {
            return docDefaultIcon;
        }

        if (msg.getMessageEntity() != null &&
                (msg.getMessageEntity() instanceof WwRichmessage.LinkMessage)) {
            if (IMsg.get().isDocMsg(
                    (WwRichmessage.LinkMessage) msg.getMessageEntity())) {
                switch (IMsg.get().getDocMsg(
                        (WwRichmessage.LinkMessage) msg.getMessageEntity()).docType) {
                    case 0:
                        return R.drawable.message_quote_doc_word_icon;
                    case 1:
                        return R.drawable.message_quote_doc_excel_icon;
                    case 2:
                        return R.drawable.message_quote_doc_collect_icon;
                }
            }
        }
        return docDefaultIcon;
    }

    /**
     * Pairs an icon with a flag for whether the forward icon is shown; a null item gives (0,
     * true).
     */
    public static Pair<Integer, Boolean> getTopIconAndFlag(MessageItem item) {
        if (item == null) {
            return new Pair<>(0, true);
        }

        // Starts as the mini program icon, so the empty app-brand and WeApp branches keep it. An
        // unmatched type falls through to the final else and gets 0.
        int icon = R.drawable.message_top_mini_program_icon;
        boolean showForwardIcon = true;
        int contentType = item.getContentType();
        if (MessageItem.isPersonalCardMessage(contentType)) {
            icon = R.drawable.message_top_name_card_icon;
        } else if (item.isDocumentMessage()) {
            icon = R.drawable.message_quote_text_icon;
        } else if (item.isTcntOrMailDocMessage()) {
            if (item.isTcntOrMailDocDisscussMessage()) {
                icon = R.drawable.message_quote_doc_discuss;
            } else {
                icon = MessageQuoteIcons.getDocIconOrDefault(item, R.drawable.message_quote_document);
                // The flag turns false only here, for a document that is not a discussion, and in
                // the red envelope branch.
                showForwardIcon = false;
            }
        } else if (item.isAppBrandMessage()) {
        } else if (MessageItem.isLink(contentType)) {
            icon = R.drawable.message_top_link_icon;
        } else if (MessageItem.isLocation(contentType)) {
            icon = R.drawable.message_top_location_icon;
        } else if (MessageItem.isVoiceMessage(contentType)) {
            icon = R.drawable.message_top_voice_icon;
        } else if (MessageItem.isRedEnvelopeMsg(contentType)) {
            icon = R.drawable.message_top_report_red_pocket_icon;
            showForwardIcon = false;
        } else if (MessageItem.isWeAppMessage(contentType)) {
        } else if (MessageItem.isMeetingMsg(contentType)) {
            icon = R.drawable.message_top_meeting_icon;
        } else {
            icon = 0;
        }
        return new Pair<>(icon, showForwardIcon);
    }
}
