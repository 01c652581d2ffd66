package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.wework.common.utils.OpenMultiUserVoipCallback;

import java.lang.ref.WeakReference;

public class JsApiOpenUserVoip
  extends BaseJsApi {
  private WeakReference<Context> contextRef;
  private AgentConfig configProvider;
  
  public JsApiOpenUserVoip(JsApi2 paramJsApi2, Context paramContext, AgentConfig paramAgentConfig)
  {
    super(paramJsApi2, "openUserVoip");
    this.contextRef = new WeakReference(paramContext);
    this.configProvider = paramAgentConfig;
  }
  
  @Override
  public void invoke(JsApi2 paramJsApi2, String paramString, Bundle paramBundle)
  {
    long l = System.currentTimeMillis();
    AgentConfig localAgentConfig = this.configProvider;
    int agentId;
    if (localAgentConfig != null) {
      agentId = localAgentConfig.getAgentId();
    } else {
      agentId = 0;
    }
    if ((isAgentConfigRequired()) && (agentId == 0))
    {
      notifyFail(paramString, "need_agent_config");
      report(this.reportKey, l, 1);
      return;
    }
    String str1 = paramBundle.getString("userId");
    String str2 = paramBundle.getString("userIds");
    boolean bool = "1".equals(paramBundle.getString("isVideo", "0"));
    boolean bool1 = TextUtils.isEmpty(str2);
    if (bool1) {
      startSingleUserVoip(str1, paramBundle, agentId, paramString, bool, l);
    }
    if (!bool1) {
      startMultiUserVoip(str2, agentId, paramString, bool, l);
    }
  }
  
  private void startMultiUserVoip(String paramString1, long paramLong, String paramString2, boolean paramBoolean, long paramLong1)
  {

      OpenMultiUserVoipCallback localMultiUserVoipCallback = new MultiUserVoipCallback(this, this.contextRef.get(), paramBoolean, paramString2, paramLong1);
      String[] arrayOfString;
      try
      {
        arrayOfString = new Gson().fromJson(paramString1, String[].class);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
        Logger.d("I3rdJsInterface", "jsapi userids error", localException);
        arrayOfString = null;
      }

      if (AppContext.isEmpty(arrayOfString))
      {
        localMultiUserVoipCallback.onError(2);
        return;
      }

      OpenApiJsUtil.openMultiUserVoip(paramLong, arrayOfString, localMultiUserVoipCallback);
  }
  
  private void startSingleUserVoip(String paramString1, Bundle paramBundle, long paramLong, String paramString2, boolean paramBoolean, long paramLong1)
  {

      String str = paramBundle.getString("type");
      int i = -1;
      if (!TextUtils.isEmpty(str)) {
        try
        {
          i = Integer.parseInt(str);
        }
        catch (Exception localException)
        {
          Logger.e("I3rdJsInterface", localException);
          i = -1;
        }
      }
  OpenApiJsUtil.openUserVoip(paramLong,i,paramString1, FeatureSwitch.ContactServiceOptions.of(eventSender.getCorpId(), eventSender.getSessionId()),new SingleUserVoipCallback(this, this.contextRef.get(), paramBoolean, i, paramString2, paramLong1));
  }
}
