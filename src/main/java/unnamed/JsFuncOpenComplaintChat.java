/*
 * Implements the getCurChat JS call, which returns the chat id for the conversation this instance
 * was built with. handle rejects the call when convId is 0. If the base class requires agent
 * config, it also rejects the call when no agent id is available. Otherwise it asks OpenApiService
 * to convert the conversation id and gives ComplaintChatIdCallback the outcome. That callback then
 * calls putChatId or notifyFail on this object.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.weworklocal.foundation.logic.OpenApiService;

import java.util.HashMap;

public class JsFuncOpenComplaintChat extends BaseJsApi {
    private AgentConfig agentProvider;
    private long convId;

    public JsFuncOpenComplaintChat(JsApi2 jsApi2, long convId, AgentConfig agentConfig) {
        super(jsApi2, "getCurChat");
        this.agentProvider = agentConfig;
        this.convId = convId;
    }

    /**
     * Resolves the call with a single-entry map, for example {"chatId": "abc"}.
     */
    final void putChatId(String callbackId, Object chatId) {
        HashMap hashMap = new HashMap();
        hashMap.put("chatId", chatId);
        resolve(callbackId, hashMap);
    }

    @Override
    public void handle(JsApi2 jsApi2, String callbackId, Bundle bundle) {
        Logger2.d("JSFuncOpenComplaintAppFromChatPlus", "JSFuncOpenComplaintAppFromChatPlus#run");
        long currentTimeMillis = System.currentTimeMillis();
        // A zero convId fails the call at once with a permission message and status 1, before any
        // lookup.
        if (this.convId == 0) {
            notifyFail(callbackId, "无权限获取chatid，仅能通过聊天内打开。");
            report(this.reportKey, currentTimeMillis, 1);
            Logger2.d("JSFuncOpenComplaintAppFromChatPlus", "无权限获取chatid，仅能通过聊天内打开。");
            return;
        }
        AgentConfig agentConfig = this.agentProvider;
        // Without an AgentConfig the agent id falls back to 0. That only blocks the call when
        // agent config is required.
        long agentId = agentConfig != null ? agentConfig.getAgentId() : 0L;
        if (isAgentConfigRequired() && agentId == 0) {
            notifyFail(callbackId, "need_agent_config");
            report(this.reportKey, currentTimeMillis, 1);
            Logger2.d("JSFuncOpenComplaintAppFromChatPlus", "agent config 失败", Long.valueOf(agentId));
            return;
        }
        try {
            Logger2.d("JSFuncOpenComplaintAppFromChatPlus", "agentId = ", Long.valueOf(agentId), "conversationId = ", Long.valueOf(this.convId));
            OpenApiService.getService().TransferRoomIdToChatId(agentId, this.convId, false, new ComplaintChatIdCallback(this, callbackId, currentTimeMillis));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
