/*
 * Turns an id-conversion response into an enterprise chat. call collects the positive vids from
 * the response into userIdVids and, when externalIds is empty, goes straight to startChat;
 * otherwise FeatureSwitch.createChatSession resolves the external ids and SecretIdResolveCallback
 * fills the ww, weixin and not-added lists before calling startChat. startChat rejects empty,
 * disallowed, oversized or not-added selections through resultCallback.onError, records usage
 * counters, then looks up User objects in two groups. ContactUsersCallback and MemberUsersCallback
 * fill the two slots of a shared array, and ChatUsersReadyRunnable opens the chat once both are
 * set.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.common.primitives.Longs;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.weworklocal.foundation.callback.ICommonCallback;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;

final class EnterpriseChatOpener implements ICommonCallback {
    final String[] externalIds;
    final OpenApiJsUtil.EnterpriseChatCallback resultCallback;
    final int sessionType;
    final Context context;
    final FeatureSwitch.ContactServiceOptions sessionParam;
    /**
     * Shared with ChatUsersReadyRunnable, which blanks it for a one-user chat and passes it as the
     * first argument of startActivityByUser.
     */
    final ValueHolder<String> titleHolder;

    EnterpriseChatOpener(final String[] externalIds, final int type, final FeatureSwitch.ContactServiceOptions param, final OpenApiJsUtil.EnterpriseChatCallback callback, final ValueHolder<String> title, final Context ctx) {
        this.externalIds = externalIds;
        sessionType = type;
        sessionParam = param;
        resultCallback = callback;
        titleHolder = title;
        context = ctx;
    }

    @Override
    public void call(final int n, final long extra1, final long extra2, final byte[] array) {
        Logger2.i("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes", n);
        // All four lists are created here and shared by reference with SecretIdResolveCallback,
        // which adds to them before handing them back to startChat.
        final ArrayList<Long> userIdVids = new ArrayList<Long>();
        final ArrayList<Long> wwVids = new ArrayList<Long>();
        final ArrayList<Long> weixinVids = new ArrayList<Long>();
        final ArrayList<Long> notAddedVids = new ArrayList<Long>();
        try {
            // Each positive vid in useridList goes into userIdVids; a parse failure is only logged
            // and the flow goes on with whatever was collected, possibly nothing.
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
        // Without external ids there is nothing more to resolve, so the chat starts from
        // userIdVids alone and the other three lists stay empty.
        if (AppContext.isEmpty(this.externalIds)) {
            Logger2.i("OpenApiJsUtil", "小程序本地后台转化完直接解析参数");
            this.startChat(userIdVids, wwVids, weixinVids, notAddedVids);
        }
        else {
            Logger2.i("OpenApiJsUtil", "小程序接收外部id转内部，串行执行2，saas后台转化，TransferQYHArchNodes2AppArchNodes（）");
            // Otherwise a second resolution runs first; its callback fills wwVids, weixinVids and
            // notAddedVids, then calls startChat.
            FeatureSwitch.createChatSession(this.sessionType, null, this.externalIds, null, this.sessionParam, true, new SecretIdResolveCallback(this, notAddedVids, weixinVids, wwVids, userIdVids));
        }
    }

    /**
     * notAddedVids holds the vids not yet added as contacts; it can overlap wwVids and
     * weixinVids.
     */
    final void startChat(final ArrayList<Long> userIdVids, final ArrayList<Long> wwVids, final ArrayList<Long> weixinVids, final ArrayList<Long> notAddedVids) {
        Logger2.d("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes sizes", notAddedVids, userIdVids.size(), wwVids.size(), weixinVids.size());
        // At least one vid in any list is needed; otherwise the else branch reports invalid ids.
        if (userIdVids.size() > 0 || wwVids.size() > 0 || weixinVids.size() > 0) {
            // Any vid in weixinVids is refused outright when
            // CorpAccountHelper.isCorpAllowOutFriend is false.
            if (weixinVids.size() > 0 && !CorpAccountHelper.isCorpAllowOutFriend()) {
                this.resultCallback.onError(-100, "invalid ids");
                Logger2.d("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes canShowWechatContact");
                return;
            }
            if (weixinVids.size() > 0) {
                // n counts every vid across the three lists, e.g. 2 weixin, 1 userId and 0 ww
                // gives 3. With group support, a non-empty overrun message from WxGroupUtil fails
                // the call and is shown as a toast; without it, any total above 1 fails.
                final int n = weixinVids.size() + userIdVids.size() + wwVids.size();
                if (WxGroupUtil.isWxGroupSupported()) {
                    final String wxGroupOverrunMessage = WxGroupUtil.getWxGroupOverrunMessage(null, n);
                    if (!TextUtils.isEmpty(wxGroupOverrunMessage)) {
                        this.resultCallback.onError(-100, "invalid ids");
                        ToastUtil.showToast(wxGroupOverrunMessage, 0);
                        Logger2.d("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes wx group overrun");
                        return;
                    }
                }
                else if (n > 1) {
                    this.resultCallback.onError(-100, "invalid ids");
                    ToastUtil.showToast(R.string.js_chat_no_wxgroup, 0);
                    Logger2.d("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes no wx group");
                    return;
                }
            }
            // Example: weixinVids [7] with notAddedVids [7] fails here; the next check then fails
            // any remaining not-added vid with the same toast, so no chat opens while any resolved
            // vid is not yet added.
            if (weixinVids.size() == 1 && notAddedVids.size() == 1 && weixinVids.get(0).equals(notAddedVids.get(0))) {
                this.resultCallback.onError(-100, "invalid ids");
                ToastUtil.showToast(R.string.js_chat_no_unfriends, 0);
                Logger2.d("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes not friend 1");
                return;
            }
            if (notAddedVids.size() > 0) {
                this.resultCallback.onError(-100, "invalid ids");
                ToastUtil.showToast(R.string.js_chat_no_unfriends, 0);
                Logger2.d("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes not friend 2");
                return;
            }
            // The single-chat counters need the lists still split, e.g. weixinVids [5] with the
            // other two empty counts as jsapi_creatchat_single_wx.
            if (weixinVids.size() == 1 && userIdVids.size() <= 0 && wwVids.size() <= 0) {
                StatisticsUtil.reportCount(78502730, "jsapi_creatchat_single_wx", 1);
            }
            if (wwVids.size() == 1 && userIdVids.size() <= 0 && weixinVids.size() <= 0) {
                StatisticsUtil.reportCount(78502730, "jsapi_creatchat_single_ww", 1);
            }
            // From here on, wwVids holds the ww and weixin vids together. The single-chat stats
            // above must run before this merge.
            wwVids.addAll(weixinVids);
            // Example: ww [1], weixin [2], userId [] becomes ww [1, 2], a total of 2, so group and
            // group_ww are both counted; a total of exactly 1 counts as single instead.
            if (wwVids.size() + userIdVids.size() > 1) {
                StatisticsUtil.reportCount(78502730, "jsapi_creatchat_group", 1);
                if (wwVids.size() > 0) {
                    StatisticsUtil.reportCount(78502730, "jsapi_creatchat_group_ww", 1);
                }
            }
            if (wwVids.size() + userIdVids.size() == 1) {
                StatisticsUtil.reportCount(78502730, "jsapi_creatchat_single", 1);
            }
            // Slot 0 gets the wwVids users (scene 3) and slot 1 the userIdVids users (scene 4). An empty
            // list fills its slot with an empty array right away, so the ready check does not wait
            // for it.
            final User[][] users = { null, null };
            final ChatUsersReadyRunnable chatUsersReadyRunnable = new ChatUsersReadyRunnable(this, users);
            if (wwVids.size() > 0) {
                ContactInfoFetcher.getUserByIdWithScene(Longs.toArray(wwVids), 3, 0L, new ContactUsersCallback(this, users, chatUsersReadyRunnable));
            }
            else {
                users[0] = new User[0];
            }
            if (userIdVids.size() > 0) {
                ContactInfoFetcher.getUserByIdWithScene(Longs.toArray(userIdVids), 4, 0L, new MemberUsersCallback(this, users, chatUsersReadyRunnable));
            }
            else {
                users[1] = new User[0];
            }
            // Covers a callback that ran the check before an empty slot was set above; when a slot
            // is still null, or both were already cleared, this call does nothing.
            chatUsersReadyRunnable.run();
        }
        else {
            this.resultCallback.onError(-100, "invalid ids");
            Logger2.d("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes empty");
        }
    }
}
