/*
 * Handles the server's reply to an agent-visibility check for a multi-user voip request, and
 * either starts the chat session or reports which users failed. Failures go to the shared
 * OpenMultiUserVoipCallback. A nonzero errorCode or an unreadable reply reports every user id with
 * status 2. Invalid ids are reported with status 2 and invisible ids with status 6.
 */
package unnamed;

import com.tencent.wework.common.utils.OpenMultiUserVoipCallback;
import com.tencent.weworklocal.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi;

final class AgentVisibleCallback implements ICommonResultDataISBsCallback {
    final long agentId;
    final OpenMultiUserVoipCallback callback;
    final String[] userIds;

    AgentVisibleCallback(OpenMultiUserVoipCallback callback, String[] userIds, long agentId) {
        this.callback = callback;
        this.userIds = userIds;
        this.agentId = agentId;
    }

    @Override
    public void onResult(int errorCode, String errMsg, byte[] data) {
        Logger2.d("OpenApiJsUtil", "[OpenVoip] openMultiUserVoip checkUsersInAgentVisible errorCode", Integer.valueOf(errorCode));
        if (errorCode != 0) {
            this.callback.handleError(2, this.userIds);
            return;
        }
        // Stays null when parsing throws, so the branch below treats an unreadable payload the
        // same as a nonzero errorCode.
        WwOpenapi.CheckAgentVisibleRsp checkAgentVisibleRsp = null;
        try {
            checkAgentVisibleRsp = WwOpenapi.CheckAgentVisibleRsp.parseFrom(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Invalid ids are checked before invisible ones, so a reply that carries both lists
        // reports only the invalid list.
        if (checkAgentVisibleRsp == null) {
            this.callback.handleError(2, this.userIds);
        } else if (!ArrayUtils.isEmpty(checkAgentVisibleRsp.invalidList)) {
            this.callback.onErrorItems(2, checkAgentVisibleRsp.invalidList);
        } else if (ArrayUtils.isEmpty(checkAgentVisibleRsp.invisibleList)) {
            // The session starts only when both lists are empty. It is scoped to the current
            // account's corp id and vid, and its result goes to a callback built from the same ids
            // and voip callback.
            FeatureSwitch.createChatSession(this.agentId, this.userIds, null, null, FeatureSwitch.ContactServiceOptions.of(AccountUtil.getCorpId(), AccountUtil.getVid()), OpenApiJsUtil.createMultiUserCallback(this.userIds, this.callback));
        } else {
            this.callback.onErrorItems(6, checkAgentVisibleRsp.invisibleList);
        }
    }
}
