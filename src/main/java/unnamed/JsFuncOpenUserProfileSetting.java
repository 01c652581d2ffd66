package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

/**
 * Opens the contact settings page for "userid". Every failure path goes through finishWithError.
 */
public class JsFuncOpenUserProfileSetting extends BaseJsApi {
    private WeakReference<Context> contextRef;
    private AgentConfig agentProvider;
    private String userId;

    public JsFuncOpenUserProfileSetting(JsApi2 jsApi2, Context context, AgentConfig agentConfig) {
        super(jsApi2, "openUserProfileSetting");
        this.contextRef = new WeakReference<>(context);
        this.agentProvider = agentConfig;
    }

    @Override
    public void handle(JsApi2 jsApi2, String str, Bundle bundle) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger2.i("JSFuncOpenUserProfileSetting", "JS-SDK open user profile ");
        AgentConfig agentConfig = this.agentProvider;
        // A missing AgentConfig gives agentId 0. That is accepted unless an agent config is
        // required.
        int agentId = agentConfig != null ? agentConfig.getAgentId() : 0;
        Logger2.i("JSFuncOpenUserProfileSetting", "JS-SDK agentId is ", Integer.valueOf(agentId));
        if (isAgentConfigRequired() && agentId == 0) {
            finishWithError(str, currentTimeMillis, "need_agent_config");
        } else if (bundle == null) {
            finishWithError(str, currentTimeMillis, "params is null");
        } else {
            this.userId = bundle.getString("userid");
            Logger2.i("JSFuncOpenUserProfileSetting", "JS-SDK userId ", this.userId);
            if (TextUtils.isEmpty(this.userId)) {
                finishWithError(str, currentTimeMillis, "missing_userid");
                return;
            }
            // Unlike openUserProfile, a missing or non-numeric "type" defaults to 1 and is
            // accepted.
            int i = 1;
            try {
                i = Integer.parseInt(bundle.getString("type"));
            } catch (Exception e) {
                Logger2.d("JSFuncOpenUserProfileSetting", e);
            }
            Logger2.i("JSFuncOpenUserProfileSetting", "JS-SDK type ", Integer.valueOf(i));
            if (i == 1 || i == 2) {
                OpenApiJsUtil.openContactSetting(jsApi2.getWebView().getContext(), agentId, i, this.userId, FeatureSwitch.ContactServiceOptions.of(eventSender.getCorpId(), eventSender.getSessionId()), new UserProfileSettingCallback(this, str, currentTimeMillis));
            } else {
                finishWithError(str, currentTimeMillis, "type is invalid");
            }
        }
    }

    /**
     * Fails the JS callback with the message and reports result 1, timed from the given start
     * time.
     */
    final void finishWithError(String str, long j, String str2) {
        notifyFail(str, str2);
        report(this.reportKey, j, 1);
    }
}
