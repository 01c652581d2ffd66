package com.tencent.wework.msg.model;

import com.google.protobuf.nano.MessageNano;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

import java.io.IOException;

import unnamed.AppContext;
import unnamed.ConversationManager;
import unnamed.StringUtil;

/**
 * A group's system notice shown as one line of text: members added (view type 16), an external
 * group created (136), the guide to name the group (174); also the notice this device adds to a
 * chat (16, sent by nobody). The content is a RoomTipsList: each
 * entry names its members (the signed-in user as "you"), joined with "、", then its tips, e.g.
 * [{vid: [zhangsan], tips: "邀请"}, {vid: [lisi, wangwu], tips: "加入了群聊"}] reads
 * "张三邀请李四、王五加入了群聊".
 */
public class TextNotifyMessageItem extends MessageItem<WwRichmessage.RoomTipsList> {

    @Override
    protected MessageNano parseMessage(byte[] blob) throws IOException {
        return WwRichmessage.RoomTipsList.parseFrom(blob);
    }

    @Override
    protected IMessageItemDefine.RefreshResult doRefreshContent() {
        IMessageItemDefine.RefreshResult result = new IMessageItemDefine.RefreshResult();
        String text = buildNoticeText();
        result.setContent(text);
        result.setSummary(text);
        return result;
    }

    /** The notice's text from its tips entries; "" without content. */
    protected final String buildNoticeText() {
        StringBuilder text = new StringBuilder();
        WwRichmessage.RoomTipsList tipsList = getMessageEntity();
        if (tipsList == null || tipsList.tipslist == null) {
            return "";
        }
        for (WwRichmessage.RoomTips tips : tipsList.tipslist) {
            if (tips == null) {
                continue;
            }
            if (tips.vid != null) {
                for (int i = 0; i < tips.vid.length; i++) {
                    if (i > 0) {
                        text.append(AppContext.getString(R.string.common_pause_mark));
                    }
                    text.append(nameOf(tips.vid[i]));
                }
            }
            if (!StringUtil.isEmpty(tips.tips)) {
                text.append(tips.tips);
            }
        }
        return text.toString();
    }

    private String nameOf(long vid) {
        if (isLoginUser(vid)) {
            return AppContext.getString(R.string.you);
        }
        return ConversationManager.getInstance().getSenderName(vid, getConversationId());
    }

    /** The icon before the guide's text. */
    public int getDefaultImage() {
        return R.drawable.icon_guide_name_group;
    }

    @Override
    protected int getViewType(boolean isOutgoing) {
        if (isGuideNameGroupMessage(getContentType())) {
            return 174;
        }
        if (isExternalGroupCreateMessage(getContentType())) {
            return 136;
        }
        return 16;
    }
}
