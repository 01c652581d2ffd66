/*
 * Lists the entries directly inside the given folder, or inside the download folder when no path
 * came in. Each entry gets one row with its name and its size from
 * SettingStorageHelper2.folderSize. A tap deletes the entry through FileUtil and removes its row
 * only when the delete succeeded.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.setting.R;
import com.tencent.wework.setting.views.CommonItemView;

import java.io.File;
import java.util.Arrays;

import unnamed.Logger2;

/**
 * The downloaded files of the storage screen: one row per file (name and size); a tap deletes the
 * file. The result is RESULT_OK once a file was deleted.
 */
public class SettingStorageCleanMainListActivity extends SuperActivity {
    private static final String TAG = "SettingStorageCleanMainListActivity";
    private static final String EXTRA_DIR = "extra_dir";

    /** Opens the list of the folder's files (null: the download folder) for a result. */
    public static void startForResult(Activity activity, String dirPath, int requestCode) {
        Intent intent = new Intent(activity, SettingStorageCleanMainListActivity.class);
        intent.putExtra(EXTRA_DIR, dirPath);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_storage_clean_list);
        TopBarView topBar = findViewById(R.id.clean_top_bar);
        topBar.setDefaultStyle(getString(R.string.storage_download_files));
        topBar.setOnButtonClickedListener((view, index) -> onBackClick());
        String dir = getIntent().getStringExtra(EXTRA_DIR);
        // listFiles gives null when the path is not a readable folder; the screen then shows the
        // top bar only.
        File[] files = new File(dir != null ? dir : FileUtil.getFileDownloadDir()).listFiles();
        if (files == null) {
            return;
        }
        // Files compare by path name, so the rows are in name order, with upper case before lower
        // case on Android.
        Arrays.sort(files);
        LinearLayout list = findViewById(R.id.clean_list);
        for (File file : files) {
            CommonItemView row = new CommonItemView(this);
            row.setContentInfo(file.getName());
            // folderSize counts recursively, so a sub-folder's row shows all the bytes beneath it.
            row.setButtonTwo(FileUtil.formatFileSize(SettingStorageHelper2.folderSize(file)));
            row.setOnClickListener(v -> {
                Logger2.i(TAG, "delete", file);
                if (FileUtil.delete(file.getPath())) {
                    list.removeView(row);
                    // One successful delete is enough for RESULT_OK; a failed delete changes
                    // neither the row nor the result.
                    setResult(RESULT_OK);
                }
            });
            list.addView(row);
        }
    }
}
