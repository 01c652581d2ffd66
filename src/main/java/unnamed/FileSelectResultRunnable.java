/*
 * Handles a file picker's result. It collects local paths from the returned Intent, taken either
 * from one data URI or from the items of a ClipData, and sends them through the fragment once they
 * pass its checks. Each URI is turned into a path by FilePathResolver, and only non-empty paths to
 * existing files are kept. The number of picked items is capped by the fragment's pageLoadCount.
 * An empty result or a failed permission check ends in a toast, and any Throwable is logged
 * instead of propagating.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.msg.controller.MessageListFragment;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;

/**
 * MessageListFragment中文件选择结果处理器
 */
public class FileSelectResultRunnable implements Runnable {
    final MessageListFragment fragment;
    final int resultCode;
    final Intent data;

    public FileSelectResultRunnable(MessageListFragment fragment, int resultCode, Intent data) {
        this.fragment = fragment;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void run() {
        // A cancel or any other code is only logged.
        if (resultCode != Activity.RESULT_OK) {
            Log.w("MessageListFragment", "onFileSendSelect err:" + resultCode);
            return;
        }

        try {
            if (data != null) {
                Uri u = data.getData();
                ClipData clip = data.getClipData();
                ArrayList<String> files = new ArrayList<>();
                // A single data URI takes precedence: the clip list is read only when no data URI
                // is set.
                if (u == null && clip != null) {
                    int cnt = clip.getItemCount();
                    // Over the limit, the whole selection is refused with an alert rather than
                    // trimmed; for example, with pageLoadCount 9, picking 10 files sends none of
                    // them.
                    if (cnt > fragment.pageLoadCount) {
                        DialogUtil2.showAlertDialog(
                                fragment.getActivity(),
                                String.format(AppUtil.getString(R.string.select_file_send_max), fragment.pageLoadCount),
                                null,
                                AppUtil.getString(com.tencent.qmui.R.string.common_ok),
                                null, null);
                        return;
                    }
                    for (int i = 0; i < cnt; i++) {
                        ClipData.Item item = clip.getItemAt(i);
                        if (item != null) {
                            Uri uri = item.getUri();
                            if (uri != null) {
                                String path = FilePathResolver.resolvePath(uri);

                                // Unresolvable or missing files are dropped without notice, so the
                                // final list can be shorter than cnt.
                                if (!FileUtil.isNullOrNil(path) && FileUtil.isFileExist(path)) {
                                    files.add(path);
                                }
                            }
                        }
                    }
                } else if (u != null) {
                    String path = FilePathResolver.resolvePath(u);

                    if (!FileUtil.isNullOrNil(path) && FileUtil.isFileExist(path)) {
                        files.add(path);
                    }
                }

                // This is also reached when data is non-null but carries neither a URI nor a clip.
                if (files.size() < 1) {
                    ToastUtil.showToast(R.string.select_unsupport_file);
                } else if (!FilePermissionChecker.checkPermissions(files)) {
                    ToastUtil.showToast(R.string.no_file_permission);
                } else {
                    MessageListFragment.sendSelectedFiles(fragment, files);
                }
            }
        } catch (Throwable e) {
            Logger.log(Log.ERROR, "MessageListFragment", "onFileSelected:" + e.getMessage());
        }
    }
}
