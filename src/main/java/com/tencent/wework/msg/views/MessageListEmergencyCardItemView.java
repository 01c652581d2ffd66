/*
 * Fills an emergency card from a bound message and routes taps on its rows to links. bindItem
 * passes the message's card parts to setPicTxtInfo. setPicTxtInfo stores the title, link,
 * description and image with fallbacks, then resets the card through setMainContent. After that it
 * appends the image-text area and at most 4 vertical, 6 horizontal and 3 jump rows. Every row and
 * the card itself report taps to onUrlClick, which opens the tapped link or falls back to the
 * card's own link.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.wework.msg.model.MessageItem;
import com.zwfw.YueZhengYi.R;

import java.util.List;

import unnamed.AppContext;
import unnamed.Conversation2;
import unnamed.FeatureSwitch;
import unnamed.Logger2;
import unnamed.MiniAppShareModels.AppPageLinkInfo;
import unnamed.MiniAppShareModels.AppPageTitleInfo;
import unnamed.MiniAppShareModels.ContentInfo;
import unnamed.MiniAppShareModels.MediaMessageInfo;
import unnamed.MiniAppShareModels.RatingInfo;
import unnamed.MiniAppShareModels.TitleDescInfo;

public class MessageListEmergencyCardItemView extends MessageListEmergencyBaseItemView implements MessageListEmergencyCardView.UrlClickListener {

    public MessageListEmergencyCardItemView(Context context) {
        super(context);
        // Card-level taps reach onUrlClick only when the card action's createTime is 1, as checked
        // in the card view's onClick.
        this.getCardView().setOnUrlClickListener(this);
    }

    public void setPicTxtInfo(RatingInfo mainPicTxt,
                              ContentInfo contentInfo,
                              List<TitleDescInfo> verticalContentList,
                              List<MediaMessageInfo> horizontalContentList,
                              List<AppPageTitleInfo> jumpList,
                              AppPageLinkInfo cardAction){
        // mainPicTxt, cardAction and all three lists are dereferenced without checks, so they must
        // be non-null. Empty or null texts become "".
        mTitle = TextUtils.isEmpty(mainPicTxt.mainText) ? "" : mainPicTxt.mainText;
        mUrl = TextUtils.isEmpty(cardAction.mUrl) ? "" : cardAction.mUrl;
        mDesc = TextUtils.isEmpty(mainPicTxt.subText) ? "" : mainPicTxt.subText;

        // The description falls back first to contentInfo.actionUrl, then to the first vertical
        // item's title, then to that item's description. For example, an empty subText, a null
        // actionUrl and a first item titled "A" give mDesc "A". contentInfo is read here whenever
        // subText is empty.
        if(TextUtils.isEmpty(mDesc)){
            if (contentInfo.actionUrl != null) {
                mDesc = contentInfo.actionUrl;
            } else if (!verticalContentList.isEmpty() && verticalContentList.get(0) != null) {
                if (verticalContentList.get(0).mTitle != null) {
                    mDesc = verticalContentList.get(0).mTitle;
                } else if (verticalContentList.get(0).mDesc != null) {
                    mDesc = verticalContentList.get(0).mDesc;
                }
            }
        }

        imageUrl = TextUtils.isEmpty(mainPicTxt.code) ? "" : mainPicTxt.code;

        MessageListEmergencyCardView cardView = getCardView();
        // setMainContent removes all rows from any earlier bind, so it must run before the rows
        // below are added.
        cardView.setMainContent(mainPicTxt, cardAction,"", 0, 0);
        // The image-text area is added only when it has a label, and it goes in before the other
        // rows so it sits above them.
        if(contentInfo != null && !TextUtils.isEmpty(contentInfo.label)){
            cardView.setImageTextArea(getContext(), contentInfo, this);
        }

        // index counts rows in the group, stops at 4, and marks the first row so the card gives it
        // extra top padding.
        int index = 1;
        for(TitleDescInfo titleDescInfo: verticalContentList){
            if( index > 4){
                break;
            }
            cardView.addVerticalItem(getContext(), index++, titleDescInfo.mTitle, titleDescInfo.mDesc, this);
        }

        // Restarting at 1 gives each group its own first-row padding and caps horizontal rows at
        // 6.
        index = 1;
        for(MediaMessageInfo horizontalInfo : horizontalContentList){
            if(index > 6){
                break;
            }
            cardView.addHorizontalItem(getContext(), index++, horizontalInfo.createTime, horizontalInfo.mediaKind, horizontalInfo.mValue, horizontalInfo.mUrl, horizontalInfo.mMediaId, horizontalInfo.mUserId, this);
        }

        // At most 3 jump rows are added.
        index = 1;
        for(AppPageTitleInfo jumpInfo: jumpList){
            if(index > 3){
                break;
            }
            cardView.addJumpItem(getContext(), index++, jumpInfo.createTime, jumpInfo.mTitle, jumpInfo.mUrl, jumpInfo.mAppId, jumpInfo.mPagePath, this);
        }
        cardView.setBackground(AppContext.getDrawable(R.drawable.emergency_card_background));
    }

    @Override
    public void bindItem(Conversation2 conversation, MessageItem messageItem) {
        super.bindItem(conversation, messageItem);
        // Each getter on the message item supplies one part of the card in setPicTxtInfo's
        // argument order.
        setPicTxtInfo(messageItem.getEmergencyMainPicTxt(), messageItem.getImageTextArea(), messageItem.getVerticalContentList(), messageItem.getHorizontalContentList(), messageItem.getJumpList(), messageItem.getCardAction());
    }

    @Override
    public void onUrlClick(String title, String url) {
        Logger2.d("MessageListBaseItemView", "onUrlClick", "title", title, "url", url);
        getCardView().setPressed(true);
        // A row with no link opens the card's link. For example, url "" with mUrl "x" opens "x".
        if(TextUtils.isEmpty(url)){
            FeatureSwitch.openUrl("", mUrl, 0);
        }else{
            FeatureSwitch.openUrl("", url, 0);
        }
    }

    @Override
    public int getType() {
        return 242;
    }
}
