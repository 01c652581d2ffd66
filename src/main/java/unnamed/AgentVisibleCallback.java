package unnamed;

import com.tencent.wework.common.utils.OpenMultiUserVoipCallback;
import com.tencent.weworklocal.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi;

/**
 * Checks that the VoIP users are visible to the agent before converting their ids to vids.
 */
final class AgentVisibleCallback implements ICommonResultDataISBsCallback {
    final long val$agentId;
    final OpenMultiUserVoipCallback val$callback;
    final String[] val$userIds;

    AgentVisibleCallback(OpenMultiUserVoipCallback openMultiUserVoipCallback, String[] userIds, long agentId) {
        this.val$callback = openMultiUserVoipCallback;
        this.val$userIds = userIds;
        this.val$agentId = agentId;
    }

    @Override
    public void onResult(int errorCode, String errMsg, byte[] data) {
        Logger2.d("OpenApiJsUtil", "[OpenVoip] openMultiUserVoip checkUsersInAgentVisible errorCode", Integer.valueOf(errorCode));
        if (errorCode != 0) {
            this.val$callback.handleError(2, this.val$userIds);
            return;
        }
        WwOpenapi.CheckAgentVisibleRsp checkAgentVisibleRsp = null;
        try {
            checkAgentVisibleRsp = WwOpenapi.CheckAgentVisibleRsp.parseFrom(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed request or parse reports code 2 for all ids. Invalid ids report code 2 for
        // those items, and invisible ids report code 6. Conversion starts only when both lists are
        // empty.
        if (checkAgentVisibleRsp == null) {
            this.val$callback.handleError(2, this.val$userIds);
        } else if (!ArrayUtils.isEmpty(checkAgentVisibleRsp.invalidList)) {
            this.val$callback.onErrorItems(2, checkAgentVisibleRsp.invalidList);
        } else if (ArrayUtils.isEmpty(checkAgentVisibleRsp.invisibleList)) {
            FeatureSwitch.createChatSession(this.val$agentId, this.val$userIds, null, null, FeatureSwitch.ContactServiceOptions.of(AccountUtil.getCorpId(), AccountUtil.getVid()), OpenApiJsUtil.createMultiUserCallback(this.val$userIds, this.val$callback));
        } else {
            this.val$callback.onErrorItems(6, checkAgentVisibleRsp.invisibleList);
        }
    }
}
