/*
 * Lets a debug user choose between two server endpoints, each shown as a row with its host and
 * port, the current one ticked. A tap sets AppContext.useBackupServer for the running app, saves
 * the same choice in the "server_setting" preferences, shows a toast and closes the screen. The
 * app's shared static server fields are the only state the screen reads or writes.
 */
package com.tencent.wework.setting.controller.debug;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;

import unnamed.AppContext;
import unnamed.ToastUtil;

/**
 * Switches the server environment (the "docker" of the debug menu): the normal server or the
 * backup (test) one: at once, and kept in the server preferences AppContext.initConfig reads at
 * start.
 */
public class DebugDockerListActivity extends SuperActivity {
    /** AppContext's server preferences and their backup-server key. */
    private static final String PREFS_SERVER = "server_setting";
    private static final String KEY_USE_BACKUP_SERVER = "use_backup_server";

    public static Intent obtainIntent(Context context) {
        return new Intent(context, DebugDockerListActivity.class);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TopBarView topBar = new TopBarView(this);
        topBar.setDefaultStyle("Docker环境切换");
        topBar.setOnButtonClickedListener((view, index) -> finish());
        root.addView(topBar);
        // The false row stands for the normal server; its tick appears when useBackupServer is
        // false.
        addRow(root, false, "正式环境 " + AppContext.serverHost + ":" + AppContext.serverPort);
        addRow(root, true, "测试环境 " + AppContext.backupServerHost + ":" + AppContext.backupServerPort);
        return root;
    }

    private void addRow(LinearLayout root, boolean backup, String text) {
        // A row is current when its flag matches the live one; for example, with useBackupServer
        // true only the backup row gets the "✓ " prefix.
        boolean current = AppContext.useBackupServer == backup;
        TextView row = new TextView(this);
        row.setText((current ? "✓ " : "") + text);
        row.setPadding(32, 24, 32, 24);
        row.setOnClickListener(v -> {
            AppContext.useBackupServer = backup;
            // The static flag switches the running app at once, while the preference carries the
            // choice to later starts; apply() writes asynchronously, so the tap does not wait on
            // disk.
            getSharedPreferences(PREFS_SERVER, MODE_PRIVATE).edit().putBoolean(KEY_USE_BACKUP_SERVER, backup).apply();
            ToastUtil.show("已切换到" + AppContext.getServerVersion(), 0);
            // Closing right away means the ticks shown are never stale: the next opening rebuilds
            // them from the new flag.
            finish();
        });
        root.addView(row);
    }
}
