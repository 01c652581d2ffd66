package com.tencent.wework.setting.controller.debug;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.setting.model.ClickDebugItem;
import com.tencent.wwl.youtuocr.views.OcrCameraScanActivity;

import unnamed.ActivityResultHelper;
import unnamed.YoutuOcrActivityResultListener;

/**
 * Click item for the OCR scanner. ActivityResultHelper sends the scan result to an
 * YoutuOcrActivityResultListener that is built with this item.
 */
public class DebugFlagSettingActivity2$19$2
  extends ClickDebugItem
{
  final DebugFlagSettingActivity2$19 owner;

  DebugFlagSettingActivity2$19$2(DebugFlagSettingActivity2$19 owner, String title)
  {
    super(title);
    this.owner = owner;
  }
  
  @Override
  public void onClick(Activity activity)
  {
    // Opens the OCR camera scanner and waits for its result
    ActivityResultHelper.INSTANCE.startForResult(activity, new Intent(activity, OcrCameraScanActivity.class), new YoutuOcrActivityResultListener(this));
  }
}
