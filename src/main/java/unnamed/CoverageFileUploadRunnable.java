/*
 * Uploads a coverage file from the device to a log-upload endpoint as a multipart form and reports
 * the outcome with toasts. It borrows an HTTP task from a shared pool and asks the activity for
 * the file, its upload name and its path. It then sends device and app metadata as form fields
 * alongside the file bytes. The local file is deleted only after an HTTP 200 response. The finally
 * block hands the task back to the pool on every exit, including the early returns and exceptions.
 */
package unnamed;

import android.util.Log;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.setting.controller.debug.DebugFlagSettingActivity2;
import com.tencent.weworklocal.foundation.logic.Application;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class CoverageFileUploadRunnable implements Runnable {
    final DebugFlagSettingActivity2 activity;
    public CoverageFileUploadRunnable(DebugFlagSettingActivity2 _activity) {
        activity = _activity;
    }

    
@Override
public void run() {
                            // Declared before the try so that the finally block can see it and
                            // release it.
                            HttpTask httpTask = null;
                            try {
                                httpTask = HttpRequestPool.getInstance().acquire("https://upload.example/cgi-bin/log_upload?inputc=utf-8&outputc=utf-8&func=PerformanceLogSaveLocal");
                                // A null task means the pool had nothing to lend, so the method
                                // shows a toast and returns; finally still runs.
                                if (httpTask == null) {
                                    ToastUtil.showToast("获取可用HTTP连接失败", 1);
                                    return;
                                }
                                // A null file skips the upload entirely and ends in the not-found
                                // toast.
                                File sourceFile = DebugFlagSettingActivity2.accessFindCoverageFile(activity);
                                if (sourceFile != null) {
                                    String fileName = DebugFlagSettingActivity2.accessBuildCoverageFileName(activity);
                                    Map<String, String> params = new HashMap<>();
                                    params.put("name", "UploadFile");
                                    params.put("filename", fileName);
                                    params.put("os", Application.getOs());
                                    params.put("device", Application.getDevice());
                                    params.put("deviceid", Application.getDeviceId());
                                    params.put("clitime", "1");
                                    params.put("appid", "YOUR_APP_ID");
                                    params.put("authtype", "1");
                                    params.put("appversion", AppContext.VERSION_NAME);
                                    params.put("platform", "1");
                                    params.put("channelid", "10020");
                                    params.put("vid", "" + AccountUtil.getVid());
                                    httpTask.beginUpload();
                                    // The whole file is read into one byte array, so the file's
                                    // size sets how much memory this step uses.
                                    byte[] data = FileUtil.readFile(sourceFile);
                                    httpTask.upload(params, new FilePart(fileName,
                                            data, "UploadFile", "text/plain"));
                                    // Only HTTP 200 counts as success; any other status, including
                                    // other 2xx codes, goes to the failure toast, and the code is
                                    // logged.
                                    int code = httpTask.getResponseCode();
                                    if (HttpURLConnection.HTTP_OK == code) {
                                        // 上传成功则删除文件
                                        FileUtil.deleteFile(DebugFlagSettingActivity2.accessGetCoverageFilePath(activity));
                                        ToastUtil.showToast("覆盖率文件上传成功", 1);
                                        Logger2.log(Log.INFO, "DebugFlagSettingActivity2", "覆盖率文件上传成功," + sourceFile.getName() + ", " + fileName);
                                    } else {
                                        ToastUtil.showToast("覆盖率文件上传失败", 1);
                                        Logger2.log(Log.INFO, "DebugFlagSettingActivity2", "覆盖率文件上传失败," + code + ", " + sourceFile.getName());
                                    }
                                } else {
                                    ToastUtil.showToast("未找到覆盖率文件", 1);
                                }
                            } catch (Exception e) {
                                // Any exception, whether from reading the file or from the
                                // network, is only printed; no toast is shown for it.
                                e.printStackTrace();
                            } finally {
                                // 释放占用的连接
                                HttpRequestPool.getInstance().release(httpTask);
                            }
                        }

}
