/*
 * Receives the chat-rule check for a list of users and either reports the blocked ones or goes on
 * to fetch the users' details. userVids and userIds are parallel arrays: index i of each names the
 * same user, and that is how vids in the reply are turned back into user ids.
 */
package unnamed;

import com.tencent.wework.common.utils.OpenMultiUserVoipCallback;
import com.tencent.weworklocal.foundation.callback.ICharRuleResultCallback;

import java.util.HashMap;

final class CharRuleCallback implements ICharRuleResultCallback {
    final OpenMultiUserVoipCallback callback;
    final String[] userIds;
    final long[] userVids;

    CharRuleCallback(long[] userVids, String[] userIds, OpenMultiUserVoipCallback callback) {
        this.userVids = userVids;
        this.userIds = userIds;
        this.callback = callback;
    }

    @Override
    public void onResult(int errorCode, long[] denyVids, long[] applyVids) {
        // Both lists empty means no user is blocked. errorCode is not consulted.
        if (!ArrayUtils.isEmpty(denyVids) || !ArrayUtils.isEmpty(applyVids)) {
            HashMap<Long, String> vidUserIdMap = new HashMap<>();
            int count = this.userVids.length;
            for (int i = 0; i < count; i++) {
                vidUserIdMap.put(Long.valueOf(this.userVids[i]), this.userIds[i]);
            }
            // Apply vids take priority: non-empty applyVids report status 4 with those users,
            // otherwise denyVids report status 5. For example, denyVids [7] with applyVids []
            // gives status 5 and the user id mapped from vid 7.
            int errorStatus = 4;
            if (ArrayUtils.isEmpty(applyVids)) {
                errorStatus = 5;
                applyVids = denyVids;
            }
            String[] errorUserIds = new String[applyVids.length];
            for (int i2 = 0; i2 < applyVids.length; i2++) {
                errorUserIds[i2] = vidUserIdMap.get(Long.valueOf(applyVids[i2]));
            }
            this.callback.handleError(errorStatus, errorUserIds);
        } else {
            ContactInfoFetcher.getUserByIdWithScene(this.userVids, 4, 0, OpenApiJsUtil.createUserIdCallback(this.userIds, this.userVids, this.callback));
        }
    }
}
