/*
 * Checks the looked-up users of a multi-user voip request and, if all pass, asks the callback to
 * ensure the cloud service for their vids. It first confirms that every requested id came back. It
 * then sorts users into cannot-chat, deny and apply groups, and finally enforces a participant
 * limit. Only the first failing check is reported: missing ids with status 2, cannot-chat with 3,
 * deny with 4, apply with 5, and too many participants with 7 through handleError.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.wework.common.utils.OpenMultiUserVoipCallback;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwUser;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

final class UserLookupCallback implements IGetUserByIdCallback {
    final OpenMultiUserVoipCallback callback;
    final String[] userIds;
    final long[] userVids;

    UserLookupCallback(String[] userIds, OpenMultiUserVoipCallback callback, long[] userVids) {
        this.userIds = userIds;
        this.callback = callback;
        this.userVids = userVids;
    }

    @Override
    public void onResult(int errorCode, User[] datas) {
        // Starts with all requested ids and removes each acctid returned. remove drops one
        // occurrence, so a duplicated id needs a matching duplicated result.
        List<String> notFoundUserId = new LinkedList<>(Arrays.asList(this.userIds));
        // The value 1 counts the current account as an extra participant. It becomes 0 when the
        // current account is among the results.
        int myUserCount = 1;
        if (!ArrayUtils.isEmpty(datas)) {
            int length = datas.length;
            for (int i = 0; i < length; i++) {
                User user = datas[i];
                WwUser.User info = user.getInfo();
                if (info != null && !TextUtils.isEmpty(info.acctid)) {
                    if (info.remoteId == AccountUtil.getVid()) {
                        myUserCount = 0;
                    }
                    notFoundUserId.remove(info.acctid);
                }
            }
        }
        if (notFoundUserId.isEmpty()) {
            List<String> denyUserIds = new LinkedList<>();
            List<String> applyUserIds = new LinkedList<>();
            List<String> cannotChatUserIds = new LinkedList<>();
            for (User user2 : datas) {
                long attr = user2.getInfo().attr;
                // Attribute flags 4 or 2 mark a user who cannot be chatted with, and this is
                // checked before any permission rule.
                if (AppContext.hasFlag(attr, 4) || AppContext.hasFlag(attr, 2)) {
                    cannotChatUserIds.add(user2.getInfo().acctid);
                } else if (!AppContext.config.isChatPermissionEnabled()) {
                    switch (ContactManager.checkChatPermission(user2)) {
                        case RequestChatApply:
                            applyUserIds.add(user2.getInfo().acctid);
                            break;
                        case Deny:
                            denyUserIds.add(user2.getInfo().acctid);
                            break;
                        default:
                            break;
                    }
                }
            }
            if (!cannotChatUserIds.isEmpty()) {
                this.callback.onErrorUserList(3, cannotChatUserIds);
            } else if (!denyUserIds.isEmpty()) {
                this.callback.onErrorUserList(4, denyUserIds);
            } else if (!applyUserIds.isEmpty()) {
                this.callback.onErrorUserList(5, applyUserIds);
            } else if (myUserCount + this.userVids.length > 16) {
                this.callback.handleError(7, this.userIds);
            } else {
                this.callback.ensureCloudService(this.userVids);
            }
        } else {
            Logger2.d("OpenApiJsUtil", "[OpenVoip] openMultiUserVoip not find user");
            this.callback.onErrorUserList(2, notFoundUserId);
        }
    }
}
