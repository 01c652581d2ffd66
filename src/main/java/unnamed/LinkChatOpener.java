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

/**
 * Link variant of EnterpriseChatOpener. It converts ids with corpId, reports empty input with
 * 12121 and shows no toasts. Not-added contacts are dropped rather than failing the request.
 */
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
        final ArrayList<Long> list = new ArrayList<Long>();
        final ArrayList<Long> list2 = new ArrayList<Long>();
        final ArrayList<Long> list3 = new ArrayList<Long>();
        final ArrayList<Long> list4 = new ArrayList<Long>();
        // A parse failure is only logged. Vids collected before it are still used.
        try {
            final WwOpenapi.UserId2VidRsp parseFrom = WwOpenapi.UserId2VidRsp.parseFrom(array);
            if (parseFrom.useridList != null) {
                for (final WwOpenapi.Vid2UserIdPair vid2UserIdPair : parseFrom.useridList) {
                    if (vid2UserIdPair != null && vid2UserIdPair.vid > 0L) {
                        list.add(vid2UserIdPair.vid);
                    }
                }
            }
        }
        catch (Throwable t) {
            Logger2.w("OpenApiJsUtil", t);
        }
        // With no external ids, the ww, weixin and not-added lists stay empty, so only the parsed
        // user ids count.
        if (AppContext.isEmpty(this.externalIds)) {
            Logger2.i("OpenApiJsUtil", "本地后台转化完直接解析参数");
            this.startChat(list, list2, list3, list4);
        }
        else {
            Logger2.i("OpenApiJsUtil", "接收外部id转内部，串行执行2，saas后台转化，TransferQYHArchNodes2AppArchNodes（）");
            // Argument order matches LinkSecretIdResolveCallback(owner, notAdded, weixin, ww,
            // userIds). That callback calls startChat back as (userIds, ww, weixin, notAdded).
            FeatureSwitch.createChatSession(this.corpId, null, this.externalIds, null, this.sessionParam, true, new LinkSecretIdResolveCallback(this, list4, list3, list2, list));
        }
    }

    final void startChat(final ArrayList<Long> list, final ArrayList<Long> list2, final ArrayList<Long> list3, final ArrayList<Long> list4) {
        Logger2.d("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes sizes", list4, list.size(), list2.size(), list3.size());
        // Empty input uses code 12121. Every other rejection uses -100.
        if (list.size() <= 0 && list2.size() <= 0 && list3.size() <= 0) {
            this.resultCallback.onError(12121, "invalid ids");
            Logger2.i("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes empty");
            return;
        }
        if (list3.size() > 0 && !CorpAccountHelper.isCorpAllowOutFriend()) {
            this.resultCallback.onError(-100, "invalid ids");
            Logger2.i("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes canShowWechatContact");
            return;
        }
        if (list3.size() > 0) {
            // This count is taken before not-added contacts are removed, so they still count
            // toward the group limit.
            final int n = list3.size() + list.size() + list2.size();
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
        // A lone weixin contact that is not added is rejected here, ahead of the removal below.
        if (list3.size() == 1 && list4.size() == 1 && list3.get(0).equals(list4.get(0))) {
            this.resultCallback.onError(-100, "invalid ids");
            Logger2.i("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes not friend 1");
            return;
        }
        // Not-added vids are removed from the ww and weixin lists. The request fails only if
        // nothing remains; for example, ww [A, B] with A not added continues with [B].
        list2.removeAll(list4);
        list3.removeAll(list4);
        if (list4.size() > 0 && list2.size() + list.size() + list3.size() < 1) {
            this.resultCallback.onError(-100, "invalid ids");
            Logger2.i("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes not friend 2");
            return;
        }
        // From here on, list2 holds the ww and weixin vids together.
        list2.addAll(list3);
        // Slot 0 gets the list2 users (scene 3) and slot 1 the list users (scene 4). An empty list
        // fills its slot right away.
        final User[][] users = { null, null };
        final LinkChatUsersReadyRunnable linkChatUsersReadyRunnable = new LinkChatUsersReadyRunnable(this, users);
        if (list2.size() > 0) {
            ContactInfoFetcher.getUserByIdWithScene(Longs.toArray(list2), 3, 0L, new FirstUsersCallback(this, users, linkChatUsersReadyRunnable));
        }
        else {
            users[0] = new User[0];
        }
        Logger2.i("OpenApiJsUtil", "id开始转user");
        if (list.size() > 0) {
            ContactInfoFetcher.getUserByIdWithScene(Longs.toArray(list), 4, 0L, new SecondUsersCallback(this, users, linkChatUsersReadyRunnable));
        }
        else {
            users[1] = new User[0];
        }
        // Runs the ready check in case both slots are already filled. Otherwise the last lookup
        // callback triggers it.
        linkChatUsersReadyRunnable.run();
    }
}
