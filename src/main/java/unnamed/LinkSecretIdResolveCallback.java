/*
 * Handles the second id resolution for LinkChatOpener. It parses the response, sorts each positive
 * vid from secretUseridList into the lists owned by the opener, then calls
 * LinkChatOpener.startChat with them. The lists are the same objects the opener created, so
 * userIds already holds the vids from the first resolution.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.ICommonCallback;
import com.tencent.weworklocal.foundation.logic.ContactService;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi;

import java.util.ArrayList;

class LinkSecretIdResolveCallback implements ICommonCallback {
    final LinkChatOpener owner;
    final ArrayList notAddedVids;
    final ArrayList weixinVids;
    final ArrayList wwVids;
    final ArrayList userIds;

    LinkSecretIdResolveCallback(LinkChatOpener owner, ArrayList notAddedVids, ArrayList weixinVids, ArrayList wwVids, ArrayList userIds) {
        this.owner = owner;
        this.notAddedVids = notAddedVids;
        this.weixinVids = weixinVids;
        this.wwVids = wwVids;
        this.userIds = userIds;
    }

    @Override
    public void call(int i, long extra1, long extra2, byte[] array) {
        try {
            WwOpenapi.UserId2VidRsp rsp = WwOpenapi.UserId2VidRsp.parseFrom(array);
            if (rsp.secretUseridList != null) {

                for (WwOpenapi.Vid2OpenIdPair pair : rsp.secretUseridList) {
                    if (pair != null && pair.vid > 0) {
                        // A vid can land in notAddedVids and in one of weixinVids or wwVids at
                        // once; startChat depends on that overlap for its not-friend checks and
                        // its removeAll.
                        if (!ContactService.getService().IsContactAdded(pair.vid)) {
                            notAddedVids.add(pair.vid);
                        }

                        // Every kept vid goes into exactly one of weixinVids or wwVids, chosen by
                        // User.isWeixinXidUser.
                        if (User.isWeixinXidUser(pair.vid)) {
                            weixinVids.add(pair.vid);
                        }
                        else {
                            wwVids.add(pair.vid);
                        }
                    }
                }
            }
        }
        catch (Throwable t) {
            Logger2.w("OpenApiJsUtil", t);
        }

        // startChat runs even when parsing failed, so an empty or partial result is judged there.
        Logger2.i("OpenApiJsUtil", "saas后台转化完解析参数");
        owner.startChat(userIds, wwVids, weixinVids, notAddedVids);
    }
}
