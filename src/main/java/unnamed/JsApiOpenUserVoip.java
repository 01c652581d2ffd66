/*
 * Exposes the "openUserVoip" JS API, which starts a voice or video call to one user or to several.
 * invoke first checks the agent id, then reads the call arguments from the Bundle. It takes the
 * multi-user path when "userIds" is non-empty and the single-user path otherwise. Each path passes
 * a callback object holding this instance, the callback id and the start time, so the later result
 * is sent back to the page and timed from when invoke began.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.wework.common.utils.OpenMultiUserVoipCallback;

import java.lang.ref.WeakReference;

public class JsApiOpenUserVoip
  extends BaseJsApi {
  /**
   * Held weakly so this object does not keep the context alive; get() may return null once it is
   * collected, and that null is then handed to the callbacks.
   */
  private WeakReference<Context> contextRef;
  private AgentConfig configProvider;
  
  public JsApiOpenUserVoip(JsApi2 jsApi2, Context context, AgentConfig agentConfig)
  {
    super(jsApi2, "openUserVoip");
    this.contextRef = new WeakReference(context);
    this.configProvider = agentConfig;
  }
  
  @Override
  public void invoke(JsApi2 jsApi2, String callbackId, Bundle args)
  {
    long startMillis = System.currentTimeMillis();
    AgentConfig config = this.configProvider;
    int agentId;
    if (config != null) {
      agentId = config.getAgentId();
    } else {
      agentId = 0;
    }
    if ((isAgentConfigRequired()) && (agentId == 0))
    {
      notifyFail(callbackId, "need_agent_config");
      report(this.reportKey, startMillis, 1);
      return;
    }
    String userId = args.getString("userId");
    String userIds = args.getString("userIds");
    // Only the exact string "1" selects video; a missing value defaults to "0", and any other
    // value means a voice call.
    boolean isVideo = "1".equals(args.getString("isVideo", "0"));
    boolean noUserIds = TextUtils.isEmpty(userIds);
    if (noUserIds) {
      startSingleUserVoip(userId, args, agentId, callbackId, isVideo, startMillis);
    }
    if (!noUserIds) {
      startMultiUserVoip(userIds, agentId, callbackId, isVideo, startMillis);
    }
  }
  
  private void startMultiUserVoip(String userIdsJson, long agentId, String callbackId, boolean isVideo, long startMillis)
  {

      OpenMultiUserVoipCallback callback = new MultiUserVoipCallback(this, this.contextRef.get(), isVideo, callbackId, startMillis);
      String[] userIds;
      try
      {
        // For example "["a","b"]" parses to two ids; malformed JSON is caught below and leaves
        // null, which then fails through onError(2).
        userIds = new Gson().fromJson(userIdsJson, String[].class);
      }
      catch (Exception e)
      {
        e.printStackTrace();
        Logger.d("I3rdJsInterface", "jsapi userids error", e);
        userIds = null;
      }

      if (AppContext.isEmpty(userIds))
      {
        callback.onError(2);
        return;
      }

      OpenApiJsUtil.openMultiUserVoip(agentId, userIds, callback);
  }
  
  private void startSingleUserVoip(String userId, Bundle args, long agentId, String callbackId, boolean isVideo, long startMillis)
  {

      String typeText = args.getString("type");
      // A missing type stays -1; "2" becomes 2, and a non-numeric value such as "abc" falls back
      // to -1.
      int type = -1;
      if (!TextUtils.isEmpty(typeText)) {
        try
        {
          type = Integer.parseInt(typeText);
        }
        catch (Exception e)
        {
          Logger.e("I3rdJsInterface", e);
          type = -1;
        }
      }
  OpenApiJsUtil.openUserVoip(agentId,type,userId, FeatureSwitch.ContactServiceOptions.of(eventSender.getCorpId(), eventSender.getSessionId()),new SingleUserVoipCallback(this, this.contextRef.get(), isVideo, type, callbackId, startMillis));
  }
}
