package com.tencent.wework.msg.model;

import android.text.TextUtils;

import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;
import unnamed.WeixinLinkHandler;

/**
 * The notice to a group's owner that members were invited and wait for the owner's confirmation
 * (view type 104): the tips text (e.g. "张三想邀请李四加入群聊") followed by a link that opens the
 * confirmation page. The summary is the text without the link. The content's first tips entry
 * names the inviter, its last the invited users:
 * [{vid: [zhangsan], tips: "想邀请"}, {vid: [lisi], tips: "加入群聊"}].
 */
public class SystemAddMemberConfirmMessageItem extends TextNotifyMessageItem {

    @Override
    protected IMessageItemDefine.RefreshResult doRefreshContent() {
        IMessageItemDefine.RefreshResult result = new IMessageItemDefine.RefreshResult();
        String text = buildNoticeText();
        result.setContent(TextUtils.concat(text, AppContext.getString(R.string.common_space),
                WeixinLinkHandler.wrapAsLink(AppContext.getString(R.string.add_member_confirm_go))));
        result.setSummary(text);
        return result;
    }

    /** The user who invited: the first member of the first tips entry; 0 without one. */
    public long getInviterId() {
        WwRichmessage.RoomTipsList tipsList = getMessageEntity();
        if (tipsList == null || tipsList.tipslist == null || tipsList.tipslist.length == 0
                || tipsList.tipslist[0].vid == null || tipsList.tipslist[0].vid.length == 0) {
            return 0L;
        }
        return tipsList.tipslist[0].vid[0];
    }

    /** The users waiting to join: the members of the last tips entry (after the inviter's). */
    public long[] getInvitedMemberIds() {
        WwRichmessage.RoomTipsList tipsList = getMessageEntity();
        if (tipsList == null || tipsList.tipslist == null || tipsList.tipslist.length < 2
                || tipsList.tipslist[tipsList.tipslist.length - 1].vid == null) {
            return new long[0];
        }
        return tipsList.tipslist[tipsList.tipslist.length - 1].vid;
    }

    /** The icon before the notice. */
    public int getPrefixIcon() {
        return R.drawable.icon_add_member_confirm;
    }

    @Override
    protected int getViewType(boolean isOutgoing) {
        return 104;
    }
}
