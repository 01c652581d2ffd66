package com.tencent.wework.msg.model;

import com.google.protobuf.nano.MessageNano;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.Logger2;
import unnamed.StringUtil;

/**
 * A picture-and-text card (articles an app sends); its content is a WwRichmessage.RichMessage whose
 * parts are link messages (contentType 13, a LinkMessage each): the first is the main article, the
 * others its sub articles. The item's content is the main article's title and its extra content
 * that article's description. Outgoing 243, incoming 244 (the cards with the sender's avatar).
 */
public class PicTxtCardMessageItem extends RevokableMessageItem {

    @Override
    protected MessageNano parseMessage(byte[] blob) throws IOException {
        return WwRichmessage.RichMessage.parseFrom(blob);
    }

    /** The card's articles in order, the main one first. */
    public List<WwRichmessage.LinkMessage> getArticles() {
        List<WwRichmessage.LinkMessage> articles = new ArrayList<>();
        WwRichmessage.RichMessage rich = getRichMessage();
        if (rich == null || rich.messages == null) {
            return articles;
        }
        for (WwRichmessage.Message part : rich.messages) {
            if (part == null || !isLink(part.contentType) || part.content == null) {
                continue;
            }
            try {
                articles.add(WwRichmessage.LinkMessage.parseFrom(part.content));
            } catch (IOException e) {
                Logger2.w("PicTxtCardMessageItem", "getArticles", e);
            }
        }
        return articles;
    }

    @Override
    protected IMessageItemDefine.RefreshResult doRefreshContent() {
        IMessageItemDefine.RefreshResult result = new IMessageItemDefine.RefreshResult();
        List<WwRichmessage.LinkMessage> articles = getArticles();
        String title = articles.isEmpty() ? "" : StringUtil.bytesToString(articles.get(0).title);
        setExtraContent(articles.isEmpty() ? "" : StringUtil.bytesToString(articles.get(0).description));
        result.setContent(title);
        result.setSummary(AppContext.getString(R.string.conversation_summary_link) + title);
        return result;
    }

    @Override
    protected int getViewType(boolean isOutgoing) {
        return isOutgoing ? 243 : 244;
    }

    @Override
    public String getUrl() {
        List<WwRichmessage.LinkMessage> articles = getArticles();
        return articles.isEmpty() ? "" : StringUtil.bytesToString(articles.get(0).linkUrl);
    }
}
