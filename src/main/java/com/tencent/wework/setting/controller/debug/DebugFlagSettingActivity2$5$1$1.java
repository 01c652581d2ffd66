/*
 * Click entry that resets IdentityManager and configures it for OCR only, with no face check, not
 * strict, and type value 2. It then registers a callback and opens the identity recognition
 * agreement screen.
 */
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
  
  DebugFlagSettingActivity2$5$1$1(DebugFlagSettingActivity2$5$1 parent, String title)
  {
    super(title);
    this.parent = parent;
  }
  
  @Override
  public void onClick(Activity host)
  {
    // State is cleared and the manager disabled before the new config and callback are set, so
    // nothing left from an earlier run carries into this one.
    IdentityManager.getInstance().clearState();
    IdentityManager.getInstance().setEnabled(false);
    LaunchConfig config = new LaunchConfig();
    config.type = 2;
    config.enableFace = false;
    config.enableOcr = true;
    config.strict = false;
    IdentityManager.getInstance().setConfig(config);
    IdentityManager.getInstance().setCallback(new IdentityCallback(this));
    host.startActivity(new Intent(host, IdentityRecognitionAgreementActivity.class));
  }
}
