/*
 * Implements openUserProfile. After checking the agent config and a non-empty userid, it opens the
 * contact detail page through OpenApiJsUtil for type 1 or 2. UserProfileCallback then resolves or
 * fails the call. Every other type ends in the invalid_type failure.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zwfw.YueZhengYi.R;

import java.lang.ref.WeakReference;

public class JsFuncOpenUserProfile extends BaseJsApi {
    private AgentConfig agentProvider;
    /**
     * callbackId and userId hold the values from the most recent call that reached type 1 or 2.
     */
    private String callbackId;
    private WeakReference<Context> contextRef;
    private String userId;

    public JsFuncOpenUserProfile(JsApi2 jsApi2, Context context, AgentConfig agentConfig) {
        super(jsApi2, "openUserProfile");
        this.contextRef = new WeakReference<>(context);
        this.agentProvider = agentConfig;
    }

    @Override
    public void handle(JsApi2 jsApi2, String callbackId, Bundle bundle) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger2.i("JSFuncOpenUserProfile", "JS-SDK open user profile ");
        AgentConfig agentConfig = this.agentProvider;
        int agentId = agentConfig != null ? agentConfig.getAgentId() : 0;
        // A missing agent id fails only when the base class requires agent config.
        if (isAgentConfigRequired() && agentId == 0) {
            notifyFail(callbackId, "need_agent_config");
            report(this.reportKey, currentTimeMillis, 1);
        } else if (bundle == null || TextUtils.isEmpty(bundle.getString("userid"))) {
            notifyFail(callbackId, "missing_userid");
            report(this.reportKey, currentTimeMillis, 1);
        } else {
            // Defaults to 0, so a missing or non-numeric type is only logged and then rejected as
            // invalid_type below.
            int type = 0;
            try {
                type = Integer.parseInt(bundle.getString("type"));
            } catch (Exception e) {
                Logger2.e("JSFuncOpenUserProfile", e);
            }
            Logger2.i("JSFuncOpenUserProfile", "JS-SDK type ", Integer.valueOf(type));
            if (type == 1 || type == 2) {
                this.callbackId = callbackId;
                this.userId = bundle.getString("userid");
                Logger2.i("JSFuncOpenUserProfile", "agentId is ", Integer.valueOf(agentId));
                (new String[1])[0] = this.userId;
                // Uses the WebView's context rather than contextRef. The callback reports timing
                // from currentTimeMillis.
                OpenApiJsUtil.openContactDetail(jsApi2.getWebView().getContext(), agentId, type, this.userId, FeatureSwitch.ContactServiceOptions.of(eventSender.getCorpId(), eventSender.getSessionId()), new UserProfileCallback(this, callbackId, currentTimeMillis));
                return;
            }
            // Any other type shows a toast and fails the call.
            ToastUtil.show(R.string.user_not_exist, 0);
            // Reports status 1, like the earlier rejection paths.
            notifyFail(callbackId, "invalid_type");
            report(this.reportKey, currentTimeMillis, 1);
        }
    }
}
