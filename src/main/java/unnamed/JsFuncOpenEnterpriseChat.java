/*
 * Implements openEnterpriseChat, which creates a chat from member lists the page passes in. handle
 * collects userIds, falling back to useridlist. It joins openIds and externalUserIds into one
 * string, picks groupName or else chatname, and starts OpenApiJsUtil.createChat with a
 * ChatCreateCallback. That callback and the shared ChatCreateTimeoutTask read callbackId and
 * mContext from this object. A second call therefore replaces the callbackId that a pending
 * timeout would fail.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

public class JsFuncOpenEnterpriseChat extends BaseJsApi {
    private AgentConfig agentProvider;
    String callbackId;
    Context mContext = null;
    /**
     * One timeout task per instance. ChatCreateCallback schedules it and removes it.
     */
    Runnable timeoutTask = new ChatCreateTimeoutTask(this);

    public JsFuncOpenEnterpriseChat(JsApi2 jsApi2, Context context, AgentConfig agentConfig) {
        super(jsApi2, "openEnterpriseChat");
        this.mContext = context;
        this.agentProvider = agentConfig;
    }

    @Override
    public void handle(JsApi2 jsApi2, String callbackId, Bundle bundle) {
        long currentTimeMillis = System.currentTimeMillis();
        AgentConfig agentConfig = this.agentProvider;
        int agentId = agentConfig != null ? agentConfig.getAgentId() : 0;
        if (isAgentConfigRequired() && agentId == 0) {
            notifyFail(callbackId, "need_agent_config");
            report(this.reportKey, currentTimeMillis, 1);
            return;
        }
        // Stored only after the agent check passes, so the timeout task can fail this call.
        this.callbackId = callbackId;
        String userIdsArg = bundle.getString("userIds");
        String userIds = userIdsArg == null ? bundle.getString("useridlist") : userIdsArg;
        if (userIds == null) {
            userIds = "";
        }
        String openIds = bundle.getString("openIds");
        if (openIds == null) {
            openIds = "";
        }
        String externalUserIds = bundle.getString("externalUserIds");
        if (externalUserIds == null) {
            externalUserIds = "";
        }
        // Adds a separator only when both lists are non-empty. For example, openIds "a" and
        // externalUserIds "b" give "a;b", while openIds "a;" gets no second semicolon.
        if (!TextUtils.isEmpty(externalUserIds) && !TextUtils.isEmpty(openIds) && !openIds.endsWith(";")) {
            openIds = openIds + ";";
        }
        String externalIds = openIds + externalUserIds;
        Logger2.d("JsWebActivity", "openEnterpriseChat", "run", callbackId);
        String groupName = bundle.getString("groupName");
        if (EmptyStrings.isEmpty(groupName)) {
            groupName = bundle.getString("chatname");
        }
        if (EmptyStrings.isEmpty(groupName)) {
            groupName = "";
        }
        Logger2.i("JsWebActivity", "agent id ", Integer.valueOf(agentId));
        OpenApiJsUtil.createChat(this.mContext, agentId, groupName, userIds, externalIds, FeatureSwitch.ContactServiceOptions.of(eventSender.getCorpId(), eventSender.getSessionId()), new ChatCreateCallback(this, callbackId, this.reportKey, currentTimeMillis));
    }
}
