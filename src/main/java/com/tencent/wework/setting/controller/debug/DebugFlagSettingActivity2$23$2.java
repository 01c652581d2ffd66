/*
 * Switch item that writes its new state straight into
 * FeatureSwitch.setNoRecvApiMsgTimeInternalTimeShot; the $23 table seeds its checked state from
 * the matching getter.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.SwitchDebugItem;

import unnamed.FeatureSwitch;

class DebugFlagSettingActivity2$23$2
  extends SwitchDebugItem
{
  final DebugFlagSettingActivity2$23 owner;

  DebugFlagSettingActivity2$23$2(DebugFlagSettingActivity2$23 owner, String title, boolean checked)
  {
    super(title, checked);
    this.owner = owner;
  }
  
  @Override
  public void onSwitchChange(Activity activity, boolean checked)
  {
    FeatureSwitch.setNoRecvApiMsgTimeInternalTimeShot(checked);
  }
}
