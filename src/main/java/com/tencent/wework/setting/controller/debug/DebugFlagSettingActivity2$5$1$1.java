package com.tencent.wework.setting.controller.debug;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.setting.controller.IdentityRecognitionAgreementActivity;
import com.tencent.wework.setting.model.ClickDebugItem;

import unnamed.IdentityCallback;
import unnamed.IdentityManager;
import unnamed.LaunchConfig;

public class DebugFlagSettingActivity2$5$1$1
  extends ClickDebugItem
{
  final DebugFlagSettingActivity2$5$1 parent;
  
  DebugFlagSettingActivity2$5$1$1(DebugFlagSettingActivity2$5$1 param1, String paramString)
  {
    super(paramString);
    this.parent = param1;
  }
  
  @Override
  public void onClick(Activity paramActivity)
  {
    IdentityManager.getInstance().clearState();
    IdentityManager.getInstance().setEnabled(false);
    LaunchConfig localLaunchConfig = new LaunchConfig();
    localLaunchConfig.type = 2;
    localLaunchConfig.enableFace = false;
    localLaunchConfig.enableOcr = true;
    localLaunchConfig.strict = false;
    IdentityManager.getInstance().setConfig(localLaunchConfig);
    IdentityCallback localIdentityCallback = new IdentityCallback(this);
    IdentityManager.getInstance().setCallback(localIdentityCallback);
    paramActivity.startActivity(new Intent(paramActivity, IdentityRecognitionAgreementActivity.class));
  }
}
