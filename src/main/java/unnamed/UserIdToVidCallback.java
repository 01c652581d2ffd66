/*
 * Converts the user ids of a multi-user voip request to vids and passes them to the next check.
 * With chat permission enabled in the config, the vids go to the native chat-apply check with a
 * CharRuleCallback. Otherwise they go straight to a user lookup. Ids that find no vid are reported
 * together with status 2, and a missing profile reports error 8.
 */
package unnamed;

import com.tencent.wework.common.utils.OpenMultiUserVoipCallback;
import com.tencent.weworklocal.foundation.callback.ICommonCallback;
import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi;

import java.util.LinkedList;
import java.util.List;

final class UserIdToVidCallback implements ICommonCallback {
    final OpenMultiUserVoipCallback callback;
    final String[] userIds;

    UserIdToVidCallback(OpenMultiUserVoipCallback callback, String[] userIds) {
        this.callback = callback;
        this.userIds = userIds;
    }

    @Override
    public void call(int errorCode, long p1, long p2, byte[] data) {
        long vid;
        Logger2.i("OpenApiJsUtil", "[OpenVoip] userId to vid result errorCode", Integer.valueOf(errorCode));
        // errorCode is only logged; the outcome depends on the profile and the parsed data.
        if (AccountUtil.isProfileExist()) {
            List<String> notFoundUserId = new LinkedList<>();
            // userVids is parallel to userIds. A slot stays 0 when its id is not found, but the
            // not-found branch then runs and the array is not passed on.
            long[] userVids = new long[this.userIds.length];
            try {
                WwOpenapi.UserId2VidRsp rsp = WwOpenapi.UserId2VidRsp.parseFrom(data);
                for (int i = 0; i < this.userIds.length; i++) {
                    vid = OpenApiJsUtil.findVidByOpenId(rsp, this.userIds[i]);
                    if (vid == 0) {
                        notFoundUserId.add(this.userIds[i]);
                    } else {
                        userVids[i] = vid;
                    }
                }
            } catch (Throwable e) {
                // A parse error or any throw while matching fails the whole request with status 2
                // for every id; no partial result is reported.
                Logger2.d("OpenApiJsUtil", "[OpenVoip] openMultiUserVoip UserId2VidRsp error", e);
                this.callback.handleError(2, this.userIds);
                return;
            }
            if (notFoundUserId.isEmpty()) {
                if (AppContext.config.isChatPermissionEnabled()) {
                    ConversationService.getService().nativeCheckUserChatApply(userVids, OpenApiJsUtil.createCharRuleCallback(this.userIds, userVids, this.callback));
                } else {
                    ContactInfoFetcher.getUserByIdWithScene(userVids, 4, 0, OpenApiJsUtil.createUserIdCallback(this.userIds, userVids, this.callback));
                }
            } else {
                Logger2.d("OpenApiJsUtil", "[OpenVoip] openMultiUserVoip accountId to vid error");
                this.callback.onErrorUserList(2, notFoundUserId);
            }
        } else {
            this.callback.onError(8);
        }
    }
}
