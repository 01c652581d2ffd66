/*
 * Follows the same steps as EnterpriseChatOpener and ends in LinkChatUsersReadyRunnable. call
 * gathers vids from the response and either starts directly or resolves externalIds through
 * FeatureSwitch.createChatSession and LinkSecretIdResolveCallback. startChat applies looser rules:
 * not-added vids are removed instead of failing the whole call, failures show no toasts and record
 * no counters, and the empty case uses its own code. The two user lookups fill a shared two-slot
 * array that LinkChatUsersReadyRunnable merges before it confirms and starts the conversation.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.common.primitives.Longs;
import com.tencent.weworklocal.foundation.callback.ICommonCallback;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.Crtxcgi;
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

import java.util.ArrayList;

final class LinkChatOpener implements ICommonCallback {
    final String[] externalIds;
    final long corpId;
    final OpenApiJsUtil.EnterpriseChatCallback resultCallback;
    final FeatureSwitch.ContactServiceOptions sessionParam;
    final ValueHolder<String> titleHolder;
    final Context context;
    final String title;
    final WwRichmessage.LinkMessage linkMessage;
    final Crtxcgi.CustomUserList customUserList;
    final boolean sendLink;
    final boolean singleUser;
    final int chatType;
    final int[] extraIds;

    LinkChatOpener(final String[] externalIds, final long corpId, final FeatureSwitch.ContactServiceOptions sessionParam, final OpenApiJsUtil.EnterpriseChatCallback resultCallback, final ValueHolder<String> titleHolder, final Context context, final String title, final WwRichmessage.LinkMessage linkMessage, final Crtxcgi.CustomUserList customUserList, final boolean sendLink, final boolean singleUser, final int chatType, final int[] extraIds) {
        this.externalIds = externalIds;
        this.corpId = corpId;
        this.sessionParam = sessionParam;
        this.resultCallback = resultCallback;
        this.titleHolder = titleHolder;
        this.context = context;
        this.title = title;
        this.linkMessage = linkMessage;
        this.customUserList = customUserList;
        this.sendLink = sendLink;
        this.singleUser = singleUser;
        this.chatType = chatType;
        this.extraIds = extraIds;
    }

    @Override
    public void call(final int n, final long extra1, final long extra2, final byte[] array) {
        Logger2.i("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes", n);
        // These lists are shared by reference with LinkSecretIdResolveCallback, which adds to them
        // before calling startChat.
        final ArrayList<Long> userIdVids = new ArrayList<Long>();
        final ArrayList<Long> wwVids = new ArrayList<Long>();
        final ArrayList<Long> weixinVids = new ArrayList<Long>();
        final ArrayList<Long> notAddedVids = new ArrayList<Long>();
        try {
            // Each positive vid in useridList goes into userIdVids; a parse failure is only logged
            // and the flow goes on with what was collected.
            final WwOpenapi.UserId2VidRsp rsp = WwOpenapi.UserId2VidRsp.parseFrom(array);
            if (rsp.useridList != null) {
                for (final WwOpenapi.Vid2UserIdPair pair : rsp.useridList) {
                    if (pair != null && pair.vid > 0L) {
                        userIdVids.add(pair.vid);
                    }
                }
            }
        }
        catch (Throwable t) {
            Logger2.w("OpenApiJsUtil", t);
        }
        // Without external ids, the chat starts from userIdVids alone and the other three lists
        // stay empty.
        if (AppContext.isEmpty(this.externalIds)) {
            Logger2.i("OpenApiJsUtil", "本地后台转化完直接解析参数");
            this.startChat(userIdVids, wwVids, weixinVids, notAddedVids);
        }
        else {
            Logger2.i("OpenApiJsUtil", "接收外部id转内部，串行执行2，saas后台转化，TransferQYHArchNodes2AppArchNodes（）");
            // The second resolution is keyed by corpId; its callback fills the ww, weixin and
            // not-added lists and then calls startChat.
            FeatureSwitch.createChatSession(this.corpId, null, this.externalIds, null, this.sessionParam, true, new LinkSecretIdResolveCallback(this, notAddedVids, weixinVids, wwVids, userIdVids));
        }
    }

    final void startChat(final ArrayList<Long> userIdVids, final ArrayList<Long> wwVids, final ArrayList<Long> weixinVids, final ArrayList<Long> notAddedVids) {
        Logger2.d("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes sizes", notAddedVids, userIdVids.size(), wwVids.size(), weixinVids.size());
        // Nothing resolved is reported with code 12121, not the -100 used by every other failure
        // here.
        if (userIdVids.size() <= 0 && wwVids.size() <= 0 && weixinVids.size() <= 0) {
            this.resultCallback.onError(12121, "invalid ids");
            Logger2.i("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes empty");
            return;
        }
        // Any vid in weixinVids is refused when CorpAccountHelper.isCorpAllowOutFriend is false.
        if (weixinVids.size() > 0 && !CorpAccountHelper.isCorpAllowOutFriend()) {
            this.resultCallback.onError(-100, "invalid ids");
            Logger2.i("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes canShowWechatContact");
            return;
        }
        // n is the total across all three lists, e.g. 1 weixin plus 2 ww gives 3. Support is asked
        // through isWxGroupSupportedForLink; an overrun message, or any total above 1 without
        // support, fails with no toast.
        if (weixinVids.size() > 0) {
            final int n = weixinVids.size() + userIdVids.size() + wwVids.size();
            if (WxGroupUtil.isWxGroupSupportedForLink()) {
                final String wxGroupOverrunMessage = WxGroupUtil.getWxGroupOverrunMessage(null, n);
                if (!TextUtils.isEmpty(wxGroupOverrunMessage)) {
                    this.resultCallback.onError(-100, "invalid ids");
                    Logger2.i("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes wx group overrun");
                    return;
                }
            }
            else if (n > 1) {
                this.resultCallback.onError(-100, "invalid ids");
                Logger2.i("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes no wx group");
                return;
            }
        }
        // Checked before the removal below: a lone weixin vid that is also not added fails here.
        if (weixinVids.size() == 1 && notAddedVids.size() == 1 && weixinVids.get(0).equals(notAddedVids.get(0))) {
            this.resultCallback.onError(-100, "invalid ids");
            Logger2.i("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes not friend 1");
            return;
        }
        // Not-added vids are dropped rather than failing the call. Example: ww [1, 2], weixin [],
        // userId [], notAdded [2] leaves ww [1] and the chat goes on; with notAdded [1, 2] nothing
        // is left and the next check fails.
        wwVids.removeAll(notAddedVids);
        weixinVids.removeAll(notAddedVids);
        if (notAddedVids.size() > 0 && wwVids.size() + userIdVids.size() + weixinVids.size() < 1) {
            this.resultCallback.onError(-100, "invalid ids");
            Logger2.i("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes not friend 2");
            return;
        }
        // From here on, wwVids holds the ww and weixin vids together.
        wwVids.addAll(weixinVids);
        // Slot 0 gets the wwVids users (scene 3) and slot 1 the userIdVids users (scene 4). An empty list
        // fills its slot right away.
        final User[][] users = { null, null };
        final LinkChatUsersReadyRunnable linkChatUsersReadyRunnable = new LinkChatUsersReadyRunnable(this, users);
        if (wwVids.size() > 0) {
            ContactInfoFetcher.getUserByIdWithScene(Longs.toArray(wwVids), 3, 0L, new FirstUsersCallback(this, users, linkChatUsersReadyRunnable));
        }
        else {
            users[0] = new User[0];
        }
        Logger2.i("OpenApiJsUtil", "id开始转user");
        if (userIdVids.size() > 0) {
            ContactInfoFetcher.getUserByIdWithScene(Longs.toArray(userIdVids), 4, 0L, new SecondUsersCallback(this, users, linkChatUsersReadyRunnable));
        }
        else {
            users[1] = new User[0];
        }
        // Covers a lookup callback that ran the check before an empty slot was set above; with a
        // slot still null or both already cleared it does nothing.
        linkChatUsersReadyRunnable.run();
    }
}
