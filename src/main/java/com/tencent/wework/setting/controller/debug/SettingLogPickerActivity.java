/*
 * Builds a scrolling list of the regular files in the app's files/log directory, each row showing
 * the name and formatted size, newest first. A tap reads the whole file as UTF-8 and passes the
 * text to DebugInfoActivity. With no files, the list shows one message row instead.
 */
package com.tencent.wework.setting.controller.debug;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.TopBarView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import unnamed.Logger2;

/**
 * The app's log files (files/log, newest first); a tap shows the file's text in DebugInfoActivity.
 */
public class SettingLogPickerActivity extends SuperActivity {
    @Override
    public View initLayout(LayoutInflater inflater) {
        // Logger2.flush is called before the directory is listed, so the list and sizes are taken
        // after it.
        Logger2.flush();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TopBarView topBar = new TopBarView(this);
        topBar.setDefaultStyle("查看应用日志");
        topBar.setOnButtonClickedListener((view, index) -> finish());
        root.addView(topBar);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        root.addView(scroll);
        // The filter drops subdirectories, and listFiles gives null when the directory is missing
        // or unreadable.
        File[] logs = new File(getFilesDir(), "log").listFiles(File::isFile);
        logs = logs == null ? new File[0] : logs;
        // Sorts in descending order of modification time: b is compared before a, so a file
        // changed later comes first.
        Arrays.sort(logs, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File log : logs) {
            TextView row = new TextView(this);
            row.setText(log.getName() + "  " + FileUtil.formatFileSize(log.length()));
            row.setPadding(32, 24, 32, 24);
            row.setOnClickListener(v -> {
                byte[] data = FileUtil.readFile(log);
                // A failed read (null) opens the viewer with empty text rather than failing.
                DebugInfoActivity.start(this, data == null ? "" : new String(data, StandardCharsets.UTF_8));
            });
            list.addView(row);
        }
        // The sort and loop run on an empty array without effect; this branch then adds the
        // placeholder row.
        if (logs.length == 0) {
            TextView empty = new TextView(this);
            empty.setText("没有日志文件");
            empty.setPadding(32, 24, 32, 24);
            list.addView(empty);
        }
        return root;
    }
}
