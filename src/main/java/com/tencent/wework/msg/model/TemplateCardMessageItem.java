package com.tencent.wework.msg.model;

import com.google.protobuf.nano.MessageNano;
import com.tencent.weworklocal.foundation.model.pb.WwLocalRichMesage;
import com.zwfw.YueZhengYi.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.MiniAppShareModels;

/**
 * A card an app sends (an emergency notice); its content is a WwLocalRichMesage.TemplateCard. The
 * item's content is the card's main title and its extra content the main description; the card's
 * parts are handed to the emergency card row (view type 242) as MiniAppShareModels.
 */
public class TemplateCardMessageItem extends RevokableMessageItem {

    @Override
    protected MessageNano parseMessage(byte[] blob) throws IOException {
        return WwLocalRichMesage.TemplateCard.parseFrom(blob);
    }

    private WwLocalRichMesage.TemplateCard card() {
        return getMessageEntity() instanceof WwLocalRichMesage.TemplateCard
                ? (WwLocalRichMesage.TemplateCard) getMessageEntity() : new WwLocalRichMesage.TemplateCard();
    }

    @Override
    protected IMessageItemDefine.RefreshResult doRefreshContent() {
        IMessageItemDefine.RefreshResult result = new IMessageItemDefine.RefreshResult();
        WwLocalRichMesage.MainTitle mainTitle = card().mainTitle;
        String title = mainTitle == null || mainTitle.title == null ? "" : mainTitle.title;
        setExtraContent(mainTitle == null ? "" : mainTitle.desc);
        result.setContent(title);
        result.setSummary(AppContext.getString(R.string.conversation_summary_template_card) + title);
        return result;
    }

    @Override
    protected int getViewType(boolean isOutgoing) {
        return 242;
    }

    /** The main title and description, with the card's picture (code: its url, score: its width/height ratio). */
    @Override
    public MiniAppShareModels.RatingInfo getEmergencyMainPicTxt() {
        WwLocalRichMesage.TemplateCard card = card();
        MiniAppShareModels.RatingInfo info = new MiniAppShareModels.RatingInfo();
        if (card.mainTitle != null) {
            info.mainText = card.mainTitle.title;
            info.subText = card.mainTitle.desc;
        }
        if (card.cardImage != null) {
            info.code = card.cardImage.url;
            info.score = card.cardImage.aspectRatio;
        }
        return info;
    }

    /**
     * The picture-and-text area in the order the card view hands it on: seqId its type, label its
     * url, hint its app id, iconUrl its page path, actionUrl its title, extra its description, tag
     * its picture's url. Without the area every field stays empty.
     */
    @Override
    public MiniAppShareModels.ContentInfo getImageTextArea() {
        WwLocalRichMesage.ImageTextArea area = card().imageTextArea;
        MiniAppShareModels.ContentInfo info = new MiniAppShareModels.ContentInfo();
        if (area != null) {
            info.seqId = area.type;
            info.label = area.url;
            info.hint = area.appid;
            info.iconUrl = area.pagepath;
            info.actionUrl = area.title;
            info.extra = area.desc;
            info.tag = area.imageUrl;
        }
        return info;
    }

    @Override
    public List<MiniAppShareModels.TitleDescInfo> getVerticalContentList() {
        List<MiniAppShareModels.TitleDescInfo> list = new ArrayList<>();
        for (WwLocalRichMesage.VerticalContentList entry : card().verticalContentList) {
            MiniAppShareModels.TitleDescInfo info = new MiniAppShareModels.TitleDescInfo();
            info.mTitle = entry.title;
            info.mDesc = entry.desc;
            list.add(info);
        }
        return list;
    }

    /** Key/value rows: createTime is the row's type (1: the value links to mUrl). */
    @Override
    public List<MiniAppShareModels.MediaMessageInfo> getHorizontalContentList() {
        List<MiniAppShareModels.MediaMessageInfo> list = new ArrayList<>();
        for (WwLocalRichMesage.HorizontalContentList entry : card().horizontalContentList) {
            MiniAppShareModels.MediaMessageInfo info = new MiniAppShareModels.MediaMessageInfo();
            info.createTime = entry.type;
            info.mediaKind = entry.keyname;
            info.mValue = entry.value;
            info.mUrl = entry.url;
            info.mMediaId = entry.mediaId;
            info.mUserId = entry.userid;
            list.add(info);
        }
        return list;
    }

    /** Jump rows: createTime is the row's type (1: a url). */
    @Override
    public List<MiniAppShareModels.AppPageTitleInfo> getJumpList() {
        List<MiniAppShareModels.AppPageTitleInfo> list = new ArrayList<>();
        for (WwLocalRichMesage.JumpList entry : card().jumpList) {
            MiniAppShareModels.AppPageTitleInfo info = new MiniAppShareModels.AppPageTitleInfo();
            info.createTime = entry.type;
            info.mTitle = entry.title;
            info.mUrl = entry.url;
            info.mAppId = entry.appid;
            info.mPagePath = entry.pagepath;
            list.add(info);
        }
        return list;
    }

    /** The card's own link: createTime is its type (1: a url the card's tap opens). */
    @Override
    public MiniAppShareModels.AppPageLinkInfo getCardAction() {
        WwLocalRichMesage.CardAction action = card().cardAction;
        MiniAppShareModels.AppPageLinkInfo info = new MiniAppShareModels.AppPageLinkInfo();
        if (action != null) {
            info.createTime = action.type;
            info.mUrl = action.url;
            info.mAppId = action.appid;
            info.mPagePath = action.pagepath;
        }
        return info;
    }
}
