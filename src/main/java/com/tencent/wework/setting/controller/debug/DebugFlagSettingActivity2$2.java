/*
 * Debug click item that runs a fixed self-check of JsWebFragment.getFileName. Each LinkInfo pairs
 * a URL with a content-disposition string and the file name expected from that pair. The click
 * feeds every pair to getFileName, compares the result with the expected name, logs each case as
 * PASS or FAIL, and ends with a toast giving total and pass counts.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.common.web.JsWebFragment;
import com.tencent.wework.setting.model.ClickDebugItem;

import unnamed.Logger2;
import unnamed.ToastUtil;

class DebugFlagSettingActivity2$2
  extends ClickDebugItem
{
  final DebugFlagSettingActivity2 activity;

  DebugFlagSettingActivity2$2(DebugFlagSettingActivity2 activity, String title)
  {
    super(title);
    this.activity = activity;
  }
  
  @Override
  public void onClick(Activity activity)
  {
    // Checks that file names are extracted correctly from a URL and its content disposition
    DebugFlagSettingActivity2.LinkInfo[] linkInfos = { new DebugFlagSettingActivity2.LinkInfo("https://notice.example/cloudserv/notice/attach?noticeId=600765&sId=833017&userId=00000000&timestamp=1591106296&accessToken=ACCESS_TOKEN&secretkey=SECRET_KEY", "inline;filename=“美黑人死亡事件发酵 抗议活动多地蔓延”国内外新闻标题比对.docx.pdf", "“美黑人死亡事件发酵 抗议活动多地蔓延”国内外新闻标题比对.docx.pdf"), new DebugFlagSettingActivity2.LinkInfo("http://203.0.113.10/pms-mobile/cbt/attachment/downloadFiles?ids=e035da3ba908415d99256a034fb22022&accessToken=ACCESS_TOKEN|contentDisposition", "filename=“美黑人死亡事件发酵 抗议活动多地蔓延”国内外新闻标题比对.docx.pdf&xxx=something", "“美黑人死亡事件发酵 抗议活动多地蔓延”国内外新闻标题比对.docx.pdf"), new DebugFlagSettingActivity2.LinkInfo("https://docs-test.example/irc/cgi-bin/media/get?media_id=3Anzy42DiZYCFslXzkcwt2X7Zr66fOl49ygepQ8BijY8", "attachment; filename=\"1000%E6%96%87%E5%AD%97.doc\"", "1000%E6%96%87%E5%AD%97.doc"), new DebugFlagSettingActivity2.LinkInfo("http://203.0.113.10/pms-mobile/cbt/attachment/downloadFiles?ids=e035da3ba908415d99256a034fb22022&accessToken=ACCESS_TOKEN|contentDisposition", "attachment; filename=C40DB-F01研发专业开发计划-3.xls", "C40DB-F01研发专业开发计划-3.xls"), new DebugFlagSettingActivity2.LinkInfo("https://cdn.example/as/150130/new/app-normal-release_22911-7586_9_sample_sign.apk?r=1591062960658", "", "app-normal-release_22911-7586_9_sample_sign.apk") };
    // Total is the array length, five here, so one mismatch shows as total: 5, pass: 4.
    int total = linkInfos.length;
    int passCount = 0;
    for (DebugFlagSettingActivity2.LinkInfo linkInfo : linkInfos)
    {
      // The disposition string travels in the title field and the expected name in description;
      // the last case has an empty disposition and expects the name from the URL path without its
      // query.
      String fileName = JsWebFragment.getFileName(linkInfo.url, linkInfo.title);
      // Exact, case-sensitive match; the third case expects the percent escapes kept, so a decoded
      // result counts as a FAIL.
      if (fileName.equals(linkInfo.description))
      {
        passCount += 1;
        Logger2.i("DebugFlagSettingActivity2", new Object[] { "测试从请求中获取文件名 PASS ", linkInfo.url, linkInfo.title, linkInfo.description, "---->", fileName });
      }
      else
      {
        // Failures are logged at warning level with the same fields as a pass, so both can be
        // compared side by side.
        Logger2.w("DebugFlagSettingActivity2", new Object[] { "测试从请求中获取文件名 FAIL ", linkInfo.url, linkInfo.title, linkInfo.description, "---->", fileName });
      }
    }
    // Shown once after the loop, so a single toast summarises all cases.
    ToastUtil.show(String.format("测试结果 total: %d, pass: %d", new Object[] { Integer.valueOf(total), Integer.valueOf(passCount) }), 0);
  }
}
