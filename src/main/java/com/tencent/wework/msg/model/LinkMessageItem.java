package com.tencent.wework.msg.model;

import com.google.protobuf.nano.MessageNano;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

import java.io.IOException;

import unnamed.AppContext;
import unnamed.StringUtil;
import unnamed.TcntDocParser;

/**
 * A link message; its content is a WwRichmessage.LinkMessage. The item's content is the link's
 * title, its extra content the description, its sub description the picture's URL and its URL the
 * link's. A link that carries a document (one of the TcntDocumentMessage extensions) is shown as a
 * document row (outgoing 158, incoming 159) with the document's summary; any other link is shown
 * as a text card (44).
 */
public class LinkMessageItem extends RevokableMessageItem {

    @Override
    protected MessageNano parseMessage(byte[] blob) throws IOException {
        return WwRichmessage.LinkMessage.parseFrom(blob);
    }

    @Override
    protected IMessageItemDefine.RefreshResult doRefreshContent() {
        IMessageItemDefine.RefreshResult result = new IMessageItemDefine.RefreshResult();
        WwRichmessage.LinkMessage link = getLinkMessage();
        String title = link == null ? "" : StringUtil.bytesToString(link.title);
        setExtraContent(link == null ? "" : StringUtil.bytesToString(link.description));
        result.setContent(title);
        WwRichmessage.TcntDocumentMessage doc = getDocument();
        if (doc != null) {
            String prefix = AppContext.getString(doc.docType == 1 ? R.string.conversation_summary_tcnt_doc_excel : R.string.conversation_summary_tcnt_doc);
            result.setSummary(prefix + StringUtil.bytesToString(doc.title));
        } else {
            result.setSummary(AppContext.getString(R.string.conversation_summary_link) + title);
        }
        return result;
    }

    /** The document the link carries (the first present of its document extensions), else null. */
    public WwRichmessage.TcntDocumentMessage getDocument() {
        return TcntDocParser.fromLinkMessage(getLinkMessage());
    }

    /** A document: outgoing 158, incoming 159; any other link: the text card 44. */
    @Override
    protected int getViewType(boolean isOutgoing) {
        if (getDocument() != null) {
            return isOutgoing ? 158 : 159;
        }
        return 44;
    }

    @Override
    public String getUrl() {
        WwRichmessage.LinkMessage link = getLinkMessage();
        return link == null ? "" : StringUtil.bytesToString(link.linkUrl);
    }

    @Override
    public CharSequence getSubDesc() {
        WwRichmessage.LinkMessage link = getLinkMessage();
        return link == null ? "" : StringUtil.bytesToString(link.imageUrl);
    }
}
