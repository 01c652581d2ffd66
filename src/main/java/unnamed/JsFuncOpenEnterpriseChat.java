package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Creates a chat through OpenApiJsUtil. callbackId is kept on the instance so timeoutTask can fail
 * the latest call.
 */
public class JsFuncOpenEnterpriseChat extends BaseJsApi {
    private AgentConfig agentProvider;
    String callbackId;
    Context mContext = null;
    Runnable timeoutTask = new ChatCreateTimeoutTask(this);

    public JsFuncOpenEnterpriseChat(JsApi2 jsApi2, Context context, AgentConfig agentConfig) {
        super(jsApi2, "openEnterpriseChat");
        this.mContext = context;
        this.agentProvider = agentConfig;
    }

    @Override
    public void handle(JsApi2 jsApi2, String str, Bundle bundle) {
        long currentTimeMillis = System.currentTimeMillis();
        AgentConfig agentConfig = this.agentProvider;
        // A missing AgentConfig gives agentId 0. That is accepted unless an agent config is
        // required.
        int agentId = agentConfig != null ? agentConfig.getAgentId() : 0;
        if (isAgentConfigRequired() && agentId == 0) {
            notifyFail(str, "need_agent_config");
            report(this.reportKey, currentTimeMillis, 1);
            return;
        }
        this.callbackId = str;
        String string = bundle.getString("userIds");
        // "userIds" takes precedence. "useridlist" is read only when "userIds" is absent.
        String str2 = string == null ? bundle.getString("useridlist") : string;
        if (str2 == null) {
            str2 = "";
        }
        String string2 = bundle.getString("openIds");
        if (string2 == null) {
            string2 = "";
        }
        String string3 = bundle.getString("externalUserIds");
        if (string3 == null) {
            string3 = "";
        }
        // Joins openIds and externalUserIds with a single ';'. For example, "a;b" and "c" give
        // "a;b;c". If openIds already ends in ';', nothing is added. If either part is empty, the
        // other is used as is.
        if (!TextUtils.isEmpty(string3) && !TextUtils.isEmpty(string2) && !string2.endsWith(";")) {
            string2 = string2 + ";";
        }
        String str3 = string2 + string3;
        Logger2.d("JsWebActivity", "openEnterpriseChat", "run", str);
        String string4 = bundle.getString("groupName");
        // "groupName" is preferred, then "chatname", else an empty name.
        if (EmptyStrings.isEmpty(string4)) {
            string4 = bundle.getString("chatname");
        }
        if (EmptyStrings.isEmpty(string4)) {
            string4 = "";
        }
        Logger2.i("JsWebActivity", "agent id ", Integer.valueOf(agentId));
        OpenApiJsUtil.createChat(this.mContext, agentId, string4, str2, str3, FeatureSwitch.ContactServiceOptions.of(eventSender.getCorpId(), eventSender.getSessionId()), new ChatCreateCallback(this, str, this.reportKey, currentTimeMillis));
    }
}
