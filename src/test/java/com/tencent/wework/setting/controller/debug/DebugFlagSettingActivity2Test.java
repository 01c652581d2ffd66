/*
 * Opens DebugFlagSettingActivity2 the way a plain launch does and works its rows by their visible
 * text. Each row is tapped and the main looper drained, and the results are read from feature
 * flags, logs, toasts and files. The static newDebugMode switch chooses which tables appear, so
 * tests set it before calling open. tearDown clears that switch, the js-call flag and the log
 * setting, and restores the application.
 */
package com.tencent.wework.setting.controller.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import com.tencent.wework.launch.Screens;
import com.tencent.wework.launch.WwMainActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import unnamed.FeatureFlags;
import unnamed.LogConfig;
import unnamed.VoiceRecordManager;

/**
 * The debug menu as it is opened from the host (RunApp's -Dactivity=): its tables, a switch kept
 * across a restart, the file-name parse test, the crash items, and the jobs of a few items.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class DebugFlagSettingActivity2Test {

    @After
    public void tearDown() {
        // These statics outlive the activity, so a test that sets them would change the menus and
        // flags in later tests.
        DebugFlagSettingActivity2.newDebugMode = false;
        FeatureFlags.allowJsCall.set(false);
        LogConfig.getInstance().setEnabled(false);
        WwMainActivityTest.LoggedInApplication.restore();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity open() {
        // Builds a new activity each time, so a mode set beforehand shows up in that instance.
        return Robolectric.buildActivity(DebugFlagSettingActivity2.class).setup().get();
    }

    /** Taps the row showing the text. */
    private static void tap(Activity activity, String text) {
        TextView row = Screens.findByText(activity.getWindow().getDecorView(), text);
        // The text doubles as the failure message, so a missing row names itself.
        assertNotNull(text, row);
        row.performClick();
        idle();
    }

    private static boolean logged(String tag, String text) {
        // Reports true if any line logged under the tag contains the text.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void listsItsTablesAndTheNewModesTables() {
        // Entries read "TextView: text", so each check names a table header or row by its full
        // entry.
        List<String> texts = Screens.visibleTexts(open());
        assertTrue(texts.toString(), texts.contains("TextView: 常用"));
        assertTrue(texts.contains("TextView: 离线应用"));
        assertTrue(texts.contains("TextView: 工具"));
        assertTrue(texts.contains("TextView: 调试"));
        assertTrue(texts.contains("TextView: 文件查看器 >"));
        assertFalse(texts.contains("TextView: 身份识别"));

        // The new mode adds tables the default layout hides, such as 身份识别.
        DebugFlagSettingActivity2.newDebugMode = true;
        texts = Screens.visibleTexts(open());
        assertTrue(texts.contains("TextView: 身份识别"));
        assertTrue(texts.contains("TextView: 远程调试"));
        assertTrue(texts.contains("TextView: 云服务登录"));
    }

    @Test
    public void aSwitchKeepsItsStateAcrossARestart() {
        ActivityController<DebugFlagSettingActivity2> first = Robolectric.buildActivity(DebugFlagSettingActivity2.class).setup();
        tap(first.get(), "允许js调用");
        assertTrue(FeatureFlags.allowJsCall.get());
        // The first instance is fully destroyed before a second is opened, so the switch's state
        // must come from storage and not from the old view.
        first.pause().stop().destroy();

        Switch row = (Switch) Screens.findByText(open().getWindow().getDecorView(), "允许js调用");
        assertTrue(row.isChecked());
    }

    /** The new layout's tool table holds the parse test. */
    @Test
    public void theFileNameParseTestAnswers() {
        // The parse-test row is found only in the new mode's tool table.
        DebugFlagSettingActivity2.newDebugMode = true;
        tap(open(), "测试从请求中获取文件名");
        // All five parse cases must pass, as the toast reports.
        assertEquals("测试结果 total: 5, pass: 5", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void crashItemsAreRecordedAndTheRunGoesOn() {
        Activity activity = open();
        tap(activity, "crash test >");
        tap(activity, "CrashReport.testJavaCrash");
        // The crash items are checked through their CrashReport log lines, and the activity keeps
        // running afterwards.
        assertTrue(logged("CrashReport", "CrashReport.testJavaCrash"));
        tap(activity, "native crash 1");
        assertTrue(logged("CrashReport", "CrashReport.testNativeCrash"));
        assertFalse(activity.isFinishing());
    }

    /** The old layout's sdk1 row runs the sdk1 module (test1_dx), sdk2 the sdk2 one. */
    @Test
    public void theSdkDownloadRowsRunTheirOwnModule() throws Exception {
        Activity activity = open();
        tap(activity, "下载 sdk1 测试");
        // The download runs off the main thread, so 300 ms of real time pass before the looper is
        // drained and the log is read.
        Thread.sleep(300);
        idle();
        assertTrue(logged("DLEngine", "module test1_dx not found"));
        // The sdk1 row must not touch the sdk2 module.
        assertFalse(logged("DLEngine", "module test2_dx not found"));
    }

    /** A recording is played back whole: its last short chunk too. */
    @Test
    public void aRecordingIsPlayedToItsLastChunk() throws Exception {
        // The recording row needs RECORD_AUDIO, which is granted before the activity opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity activity = open();
        tap(activity, "启用logcat和详细日志");
        assertTrue(LogConfig.getInstance().isEnabled());
        tap(activity, "开始/停止录制speex文件");
        // 100 ms on the clock between start and stop makes a short recording.
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        tap(activity, "开始/停止录制speex文件");
        File record = new File(VoiceRecordManager.getRecordPath("test.spx"));
        // 6 + 5 × 32 = 166 bytes: a 6-byte header and five 32-byte frames.
        assertEquals(6 + 5 * 32, record.length());

        tap(activity, "播放speex文件");
        long chunks = ShadowLog.getLogsForTag("DebugFlagSettingActivity2").stream()
                .filter(item -> item.msg.contains("playSpeexFile decode ok")).count();
        // The count must be exactly 3, so losing the final short chunk would give 2 and fail the
        // test.
        assertEquals(3, chunks);
    }

    /** The file viewer lists the app's data folder, each entry with its size. */
    @Test
    public void theFileViewerListsTheAppsFiles() throws Exception {
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        try (FileOutputStream out = new FileOutputStream(new File(files, "viewer_probe.txt"))) {
            // 2 × 1024 × 1024 = 2,097,152 bytes, which the viewer lists as 2.0M.
            out.write(new byte[2 * 1024 * 1024]);
        }
        Activity activity = open();
        tap(activity, "文件查看器 >");
        tap(activity, "内部文件查看 >");
        // Strips the "Type: " prefix and takes the row that starts with "files (". When there is
        // none, the empty text makes the tap's null check fail.
        String filesRow = Screens.visibleTexts(activity).stream().map(text -> text.substring(text.indexOf(": ") + 2))
                .filter(text -> text.startsWith("files (")).findFirst().orElse("");
        tap(activity, filesRow);
        assertNotNull(Screens.findByText(activity.getWindow().getDecorView(), "viewer_probe.txt (2.0M)"));
    }

    /** Deleting the databases removes their files, then the app ends two seconds later. */
    @Test
    public void deletingTheDatabasesEndsTheApp() throws Exception {
        Activity activity = open();
        File db = activity.getDatabasePath("probe.db");
        db.getParentFile().mkdirs();
        db.createNewFile();
        tap(activity, "删除各类缓存数据 >");
        tap(activity, "删除消息和组织架构数据库");
        // The database file is gone at once, and the toast announces that the app will exit.
        assertFalse(db.exists());
        assertEquals("删除成功，即将退出App", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The app only finishes after the clock moves 2 s and the delayed work runs.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clearLogDeletesTheLogFiles() throws Exception {
        Activity activity = open();
        File dir = new File(activity.getFilesDir(), "log");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "M_20260101.log"))) {
            out.write("line".getBytes());
        }
        tap(activity, "clearLog");
        // The whole log folder is removed, not just the file written into it.
        assertFalse(dir.exists());
        assertEquals("日志已清除", ShadowToast.getTextOfLatestToast());
    }
}
