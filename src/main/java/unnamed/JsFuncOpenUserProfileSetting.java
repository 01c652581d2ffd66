/*
 * Implements openUserProfileSetting, which opens the contact settings page for a user id through
 * OpenApiJsUtil. handle checks, in order, the agent config, the argument bundle, a non-empty
 * userid and a type of 1 or 2. It fails through finishWithError at the first check that does not
 * pass. UserProfileSettingCallback later resolves the call or fails it through finishWithError as
 * well.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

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
    public void handle(JsApi2 jsApi2, String callbackId, Bundle bundle) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger2.i("JSFuncOpenUserProfileSetting", "JS-SDK open user profile ");
        AgentConfig agentConfig = this.agentProvider;
        int agentId = agentConfig != null ? agentConfig.getAgentId() : 0;
        Logger2.i("JSFuncOpenUserProfileSetting", "JS-SDK agentId is ", Integer.valueOf(agentId));
        if (isAgentConfigRequired() && agentId == 0) {
            finishWithError(callbackId, currentTimeMillis, "need_agent_config");
        } else if (bundle == null) {
            finishWithError(callbackId, currentTimeMillis, "params is null");
        } else {
            // Kept in a field that each call overwrites once it gets past the bundle check.
            this.userId = bundle.getString("userid");
            Logger2.i("JSFuncOpenUserProfileSetting", "JS-SDK userId ", this.userId);
            if (TextUtils.isEmpty(this.userId)) {
                finishWithError(callbackId, currentTimeMillis, "missing_userid");
                return;
            }
            // Unlike openUserProfile, a missing or non-numeric type defaults to 1, so such calls
            // still go ahead.
            int type = 1;
            try {
                type = Integer.parseInt(bundle.getString("type"));
            } catch (Exception e) {
                Logger2.d("JSFuncOpenUserProfileSetting", e);
            }
            Logger2.i("JSFuncOpenUserProfileSetting", "JS-SDK type ", Integer.valueOf(type));
            if (type == 1 || type == 2) {
                // Uses the WebView's context rather than contextRef. The callback times its report
                // from currentTimeMillis.
                OpenApiJsUtil.openContactSetting(jsApi2.getWebView().getContext(), agentId, type, this.userId, FeatureSwitch.ContactServiceOptions.of(eventSender.getCorpId(), eventSender.getSessionId()), new UserProfileSettingCallback(this, callbackId, currentTimeMillis));
            } else {
                finishWithError(callbackId, currentTimeMillis, "type is invalid");
            }
        }
    }

    /**
     * Shared failure path for handle and UserProfileSettingCallback. It fails the call with the
     * message and reports status 1 from startMillis.
     */
    final void finishWithError(String callbackId, long startMillis, String message) {
        notifyFail(callbackId, message);
        report(this.reportKey, startMillis, 1);
    }
}
