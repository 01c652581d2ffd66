/*
 * Builds the debug settings screen as an array of DebugItem tables and folders, plus the helpers
 * those items call. initDebugItems picks the table set from the static newDebugMode flag. Each
 * table and item is a separate numbered subclass constructed with this activity, and the static
 * access and set methods let those classes read or change private state and call private helpers.
 * Recording state (recorder, recordFile, mIsRecording) is shared between startRecord, stopRecord,
 * playSpeexFile and those item classes. The file viewer scans two directory trees once, keeps them
 * in final fields and turns nodes into items on demand.
 */
package com.tencent.wework.setting.controller.debug;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.tencent.mm.api.AppBrandPreInstall;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.setting.R;
import com.tencent.wework.setting.model.ClickDebugItem;
import com.tencent.wework.setting.model.DebugItem;
import com.tencent.wework.setting.model.DebugTable;
import com.tencent.wework.setting.model.FolderDebugItem;
import com.tencent.wework.setting.model.SwitchDebugItem;
import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.model.pb.LocalJNI;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import moai.httpdns.HttpDns;

import org.jetbrains.annotations.NotNull;

import unnamed.AppContext;
import unnamed.DebugConfig;
import unnamed.LogConfig;
import unnamed.FeatureFlags;
import unnamed.ImageRequest;
import unnamed.Logger2;
import unnamed.PermissionUtil2;
import unnamed.PinnedTrustManager;
import unnamed.RecordListener;
import unnamed.RecordListenerImpl;
import unnamed.SpeexRecorder;
import unnamed.ThreadUtil2;
import unnamed.ToastUtil;
import unnamed.AppBrandTestItem;
import unnamed.VoiceRecordManager;
import unnamed.FlagSettingRefreshRunnable;
import unnamed.HttpDnsLogListener;
import unnamed.UfrLogListener;
import unnamed.CoverageFileUploadRunnable;
import unnamed.RecordStartRunnable;
import unnamed.AccountUtil;

public class DebugFlagSettingActivity2 extends DebugFlagActivity implements TopBarView.OnButtonClickedListener {
  /**
   * Roots of the two file-viewer trees. They start with no children, buildFileTree fills them the
   * first time createFileViewerItem runs, and they are reused after that; the second root is the
   * parent directory of FileUtil.getRootDir().
   */
  final FileNode primaryFileTree = new FileNode(FileUtil.getAppDataDir(), null);
  final FileNode secondaryFileTree = new FileNode(new File(FileUtil.getRootDir()).getParent(), null);

  /**
   * Static, so every instance shares it; it must be set before initDebugItems runs for the new
   * table layout to be used.
   */
  public static boolean newDebugMode = false;

  private RecordListener recordListener = new RecordListenerImpl(this);
  /**
   * Null until a recording starts or playSpeexFile needs a decoder; stopRecord releases it and
   * sets it back to null.
   */
  private SpeexRecorder recorder = null;
  private File recordFile = null;

  // Accessors used by the separate debug item classes of this screen.
  public static File accessFindCoverageFile(DebugFlagSettingActivity2 activity) {
    return activity.findCoverageFile();
  }

  public static String accessBuildCoverageFileName(DebugFlagSettingActivity2 activity) {
    return activity.buildCoverageFileName();
  }

  public static String accessGetCoverageFilePath(DebugFlagSettingActivity2 activity) {
    return activity.getCoverageFilePath();
  }

  public static SpeexRecorder accessRecorder(DebugFlagSettingActivity2 activity) {
    return activity.recorder;
  }

  public static RecordListener accessRecordListener(DebugFlagSettingActivity2 activity) {
    return activity.recordListener;
  }

  public static File accessRecordFile(DebugFlagSettingActivity2 activity) {
    return activity.recordFile;
  }

  static SwitchDebugItem accessCreateSwitchItem(DebugFlagSettingActivity2 activity, String itemName, DebugConfig.Switch flag) {
    return activity.createSwitchItem(itemName, flag);
  }

  /**
   * Returns its argument so an item class can assign the recorder and use it in one expression;
   * setRecordFile and setRecording follow the same pattern.
   */
  public static SpeexRecorder setRecorder(DebugFlagSettingActivity2 activity, SpeexRecorder recorder) {
    activity.recorder = recorder;
    return recorder;
  }

  public static File setRecordFile(DebugFlagSettingActivity2 activity, File recordFile) {
    activity.recordFile = recordFile;
    return recordFile;
  }

  public static boolean setRecording(DebugFlagSettingActivity2 activity, boolean recording) {
    activity.mIsRecording = recording;
    return recording;
  }

  static DebugItem[] accessCreateFileItems(DebugFlagSettingActivity2 activity, FileNode fileNode) {
    return activity.createFileItems(fileNode);
  }

  /**
   * Reads offlineAppItem, which a field initializer sets, so it must run after this object's field
   * initializers. The new layout has six entries and the old one four, and both put offlineAppItem
   * second.
   */
  @Override
  protected void initDebugItems() {
    if (newDebugMode) {
      debugItems = new DebugItem[]{
          createNewCommonTable(),
          offlineAppItem,
          createNewToolTable(),
          createNewDebugTable(),
          createIdentityTable(),
          createRemoteDebugTable()
      };
    } else {
      debugItems = new DebugItem[]{createCommonTable(), offlineAppItem, createToolTable(), createDebugTable()};
    }
  }

  @NotNull
  private DebugTable createRemoteDebugTable() {
    return new DebugFlagSettingActivity2$4(this, "远程调试");
  }

  @NotNull
  private DebugTable createIdentityTable() {
    return new DebugFlagSettingActivity2$5(this, "身份识别");
  }

  @NotNull
  private DebugTable createNewToolTable() {
    return new DebugFlagSettingActivity2$6(this, "工具");
  }

  @NotNull
  final ClickDebugItem createTestSavedRecordItem() {
    return new DebugFlagSettingActivity2$7(this, "测试保存的录音");
  }

  /**
   * Reads the flag's current value once as the switch's starting state and passes the flag itself
   * to the item.
   */
  @NotNull
  SwitchDebugItem createSwitchItem(String itemName, DebugConfig.Switch flag) {
    return new DebugFlagSettingActivity2$8(this, itemName, flag.get().booleanValue(), flag);
  }

  @NotNull
  final FolderDebugItem createDeleteCacheItem() {
    return new DebugFlagSettingActivity2$9(this, "删除各类缓存数据");
  }

  @NotNull
  final SwitchDebugItem createNotificationReportItem() {
    return new DebugFlagSettingActivity2$10(this, "显示通知栏上报", FeatureFlags.showNotificationReport.get().booleanValue());
  }

  @NotNull
  private DebugTable createNewDebugTable() {
    return new DebugFlagSettingActivity2$11(this, "调试");
  }

  @NotNull
  final FolderDebugItem createThirdPartyEncryptionItem() {
    return new DebugFlagSettingActivity2$12(this, "第三方加密");
  }

  @NotNull
  final ClickDebugItem createSaasVidToLocalVidItem() {
    return new DebugFlagSettingActivity2$13(this, "saas\u00a0vid\u00a0到\u00a0本地\u00a0vid");
  }

  @NotNull
  final ClickDebugItem createLocalVidToSaasVidItem() {
    return new DebugFlagSettingActivity2$14(this, "本地vid\u00a0到\u00a0saas\u00a0vid");
  }

  @NotNull
  final ClickDebugItem createCloudServiceMessageItem() {
    return new DebugFlagSettingActivity2$15(this, "云服务外联消息");
  }

  @NotNull
  final SwitchDebugItem createVerboseLogItem() {
    return new DebugFlagSettingActivity2$16(this, "启用logcat和详细日志", LogConfig.getInstance().isEnabled());
  }

  @NotNull
  final SwitchDebugItem createGapConnectionItem() {
    // The starting state comes from the static gapLongConnectionEnabled, which all instances
    // share.
    return new DebugFlagSettingActivity2$17(this, "Gap长连接", gapLongConnectionEnabled);
  }

  @NotNull
  final FolderDebugItem createMiniProgramItem() {
    return new DebugFlagSettingActivity2$18(this, "小程序相关");
  }

  @NotNull
  final FolderDebugItem createJsApiItem() {
    return new DebugFlagSettingActivity2$19(this, "JsApi相关");
  }

  @NotNull
  private DebugTable createNewCommonTable() {
    return new DebugFlagSettingActivity2$20(this, "常用");
  }

  @NotNull
  final ClickDebugItem createViewLogItem() {
    return new DebugFlagSettingActivity2$21(this, "查看应用日志");
  }

  @NotNull
  final ClickDebugItem createPermissionItem() {
    return new DebugFlagSettingActivity2$22(this, "权限开关");
  }

  @NotNull
  private DebugTable createCommonTable() {
    return new DebugFlagSettingActivity2$23(this, "常用");
  }

  @NotNull
  final ClickDebugItem createDockerSwitchItem() {
    return new DebugFlagSettingActivity2$24(this, "Docker环境切换");
  }

  @NotNull
  final ClickDebugItem createDebugInfoItem() {
    return new DebugFlagSettingActivity2$25(this, "调试信息");
  }

  @NotNull
  private DebugTable createDebugTable() {
    return new DebugFlagSettingActivity2$26(this, "调试");
  }

  @NotNull
  final ClickDebugItem createSessionInfoItem() {
    return new DebugFlagSettingActivity2$27(this, "获取所有会话信息");
  }

  @NotNull
  final FolderDebugItem createWebViewItem() {
    return new DebugFlagSettingActivity2$28(this, "webview相关");
  }

  @NotNull
  private DebugTable createToolTable() {
    return new DebugFlagSettingActivity2$29(this, "工具");
  }

  /**
   * Deletes the database files of the current profile, shows a short toast (0 is
   * Toast.LENGTH_SHORT), then schedules FlagSettingRefreshRunnable on the main thread after 2000
   * ms, which leaves the toast time to appear first.
   */
  final void deleteDBFiles() {
    Application.getInstance().GetProfileManager().GetCurrentProfile().deleteDBFiles();
    ToastUtil.show("删除成功，即将退出App", 0);
    ThreadUtil2.runOnMainThread(new FlagSettingRefreshRunnable(this), 2000L);
  }

  /**
   * Builds a fixed list of mini-program test entries and maps each one to a clickable item with an
   * icon request. Entries with an empty url string still get an ImageRequest.
   */
  final DebugItem[] createAppBrandItems() {
    ArrayList<AppBrandTestItem> appBrandTestItems = new ArrayList<>();

    appBrandTestItems.add(new AppBrandTestItem(AppBrandPreInstall.WXBIZ_TESTCASE_XYYL, "云视频会议", "", false));
    appBrandTestItems.add(new AppBrandTestItem(AppBrandPreInstall.WWBIZ_TESTCASE_CORP_WX_WORK, "CorpWxWork", "http://img.example/corp_app_icon.png", false));
    appBrandTestItems.add(new AppBrandTestItem(AppBrandPreInstall.WXBIZ_TESTCASE_JONYQIN, "zhangsan的测试14号", "", false));
    appBrandTestItems.add(new AppBrandTestItem(AppBrandPreInstall.WXBIZ_TESTCASE_WEIQI, "lisi的测试号", "", false));
    appBrandTestItems.add(new AppBrandTestItem(AppBrandPreInstall.WXBIZ_TESTCASE_DEMO, "微信小程序示例", "", false));
    appBrandTestItems.add(new AppBrandTestItem(AppBrandPreInstall.WXBIZ_PAYBILL, AppContext.getString(R.string.debug_appbrand_paybill), "", false));
    // The two WWBIZ_HONGBAO entries share an id and use the five-argument constructor to open
    // different page paths.
    appBrandTestItems.add(new AppBrandTestItem(AppBrandPreInstall.WWBIZ_HONGBAO, AppContext.getString(R.string.debug_appbrand_welcomeHongbao_index), "", "pages/index/index.html?type=1", false));
    appBrandTestItems.add(new AppBrandTestItem(AppBrandPreInstall.WWBIZ_HONGBAO, AppContext.getString(R.string.debug_appbrand_welcomeHongbao_rank), "", "pages/rank/rank.html", false));

    List<DebugItem> items = new ArrayList<>();
    // One value, 32 dp converted to pixels, is used for both the width and the height of each icon
    // request.
    int resize = AppContext.dip2px(32.0F);

    for (AppBrandTestItem item : appBrandTestItems) {
      items.add(new DebugFlagSettingActivity2$37(this, item.title, null, new ImageRequest(item.url, resize, resize), item));
    }

    return items.toArray(new DebugItem[items.size()]);
  }

  /**
   * Parses one X.509 certificate from the app's assets and builds a TLS context whose only trust
   * manager is a PinnedTrustManager made from that certificate. It passes no key managers and a
   * null SecureRandom, so the default source of randomness is used. Any exception, such as a
   * missing asset or an unparsable certificate, is printed and the method returns null, so callers
   * must handle null.
   */
  public static SSLContext createSslContext(Context context, String certFile) {
    SSLContext sslContext = null;
    try {
      CertificateFactory cf = CertificateFactory.getInstance("X.509");
      Certificate ca;

      InputStream cert = new BufferedInputStream(context.getResources().getAssets().open(certFile));
      try {
        ca = cf.generateCertificate(cert);
      } finally {
        cert.close();
      }

      sslContext = SSLContext.getInstance("TLS");
      sslContext.init(null, new X509TrustManager[]{new PinnedTrustManager(ca)}, null);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return sslContext;
  }

  /**
   * Registers the two log listeners with HttpDns first, then passes it a host-to-IP map and two
   * host lists, and calls HttpDns.av with this activity last.
   */
  final void initHttpDns() {
    HttpDns.a(new HttpDnsLogListener(this));
    HttpDns.a(2, new UfrLogListener(this));

    final ConcurrentHashMap<String, List<String>> httpIps = new ConcurrentHashMap<>();
    List<String> items = new ArrayList<>();
    items.add("203.0.113.10");
    httpIps.put("oss.mail.chat.example", items);
    HttpDns.P(httpIps);
    HttpDns.K(new String[]{"mail.corp.example"});
    HttpDns.J(new String[]{"*.chat.example", "*.corp.example"});
    HttpDns.av(this);
  }

  /**
   * Despite its name, it only posts a CoverageFileUploadRunnable through ThreadUtil2.
   */
  final void registerCallbacks() {
    ThreadUtil2.post(new CoverageFileUploadRunnable(this));
  }

  /**
   * Returns a list holding exactly one conversation key with fixed type and remote id values.
   */
  final LocalJNI.ConversationKeyList createConversationKeyList() {
    LocalJNI.ConversationKeyList keyList = new LocalJNI.ConversationKeyList();
    keyList.converationKeyList = new LocalJNI.ConversationKey[1];
    LocalJNI.ConversationKey key = new LocalJNI.ConversationKey();
    key.type = 7;
    key.remoteId = 11002L;
    keyList.converationKeyList[0] = key;
    return keyList;
  }

  /**
   * Returns null when no file exists at the coverage path, so callers must check before using the
   * result.
   */
  private File findCoverageFile() {
    String path = getCoverageFilePath();
    if (FileUtil.isFileExist(path)) {
      return new File(path);
    }
    return null;
  }

  private String getCoverageFilePath() {
    // The name is appended without a separator: getDir's path ends with one, so the file lands
    // inside the debug directory.
    return new StringBuilder(FileUtil.getDir("debug")).append("weworklocal_cov.txt").toString();
  }

  /**
   * Integer division turns milliseconds into whole seconds: with version name 1.2, version code
   * 30, vid 123 and 1234567 ms, the name is weworklocal_android_1.2.30_123_1234.txt.
   */
  private String buildCoverageFileName() {
    return "weworklocal_android_" + AppContext.VERSION_NAME + "." + AppContext.VERSION_CODE + "_" + AccountUtil.getVid() + "_"
        + System.currentTimeMillis() / 1000L + ".txt";
  }

  /**
   * Field initializers run in declaration order when the activity is constructed. allowJsCallItem
   * calls createSwitchItem at that point, so it takes the flag's value at construction.
   */
  ClickDebugItem loopRecordItem = new DebugFlagSettingActivity2$1(this, "循环设置录音模式");

  ClickDebugItem fileNameFromRequestItem = new DebugFlagSettingActivity2$2(this, "测试从请求中获取文件名");

  SwitchDebugItem allowJsCallItem = createSwitchItem("允许js调用", FeatureFlags.allowJsCall);

  DebugItem offlineAppItem = new DebugFlagSettingActivity2$3(this, "离线应用");

  /**
   * Stops the shared recording manager first, then releases and drops the local recorder so the
   * next use builds a new one. The recording flag is cleared even when no recorder existed.
   */
  public void stopRecord() {
    VoiceRecordManager.getInstance().stopRecord();
    if (recorder != null) {
      recorder.release();
      recorder = null;
    }
    mIsRecording = false;
  }

  /* package */ boolean mIsRecording = false;

  /**
   * Checks the RECORD_AUDIO permission against the top activity and hands RecordStartRunnable to
   * that check instead of starting directly.
   */
  public void startRecord() {
    PermissionUtil2.checkPermission(AppContext.getTopActivity(),
        new RecordStartRunnable(this), android.Manifest.permission.RECORD_AUDIO);
  }

  /**
   * Creates, initializes and starts a recorder only when none exists, because the decode loop
   * below calls recorder.decode. If test.spx does not exist nothing plays, but the recorder
   * created here remains.
   */
  public void playSpeexFile() {
    if (recorder == null) {
      recorder = new SpeexRecorder();
      recorder.init();
      recorder.start();
    }


    File file = new File(VoiceRecordManager.getRecordPath("test.spx"));
    File decodeFile = new File(VoiceRecordManager.getRecordPath("test.spx.decode"));

    if (!decodeFile.getParentFile().exists()) {
      decodeFile.getParentFile().mkdirs();
    }

    // An old decode file is removed before each playback.
    if (decodeFile.exists()) {
      decodeFile.delete();
    }

    if (file.exists()) {
      byte[] all = FileUtil.readFile(file);
      Logger2.d("DebugFlagSettingActivity2", "playSpeexFile all data size", all.length);


      // Stream-mode track at 16000 Hz with 16-bit samples, using the smallest buffer the platform
      // reports for that setup.
      int bufferSize = AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_LEFT, AudioFormat.ENCODING_PCM_16BIT);
      AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, 16000, AudioFormat.CHANNEL_IN_LEFT, AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
      track.play();

      try {

        // Decodes the file in 60-byte chunks and the last chunk takes what is left: a 130-byte
        // file is decoded as 60, 60 and 10 bytes. Each chunk's PCM is written to the track as soon
        // as it is decoded.
        for (int pos = 0; pos < all.length; pos += 60) {
          byte[] pcm = recorder.decode(all, pos, (all.length - pos) > 60 ? 60 : (all.length - pos));
          track.write(pcm, 0, pcm.length);
          Logger2.d("DebugFlagSettingActivity2", "playSpeexFile decode ok, size", pcm.length);
        }

      } catch (Throwable e) {
        e.printStackTrace();
      }

      track.stop();
      track.release();
      Logger2.d("DebugFlagSettingActivity2", "playSpeexFile decode finished, size", decodeFile.length());
    }
  }

  final ClickDebugItem createClearLogItem() {
    return new DebugFlagSettingActivity2$31(this, "clearLog");
  }


  /**
   * Node of a scanned directory tree. Roots have a null parent and no name, and size stays 0 until
   * buildFileTree or computeSize sets it.
   */
  class FileNode {
    public FileNode(String path, FileNode parent) {
      this.path = path;
      this.parent = parent;
    }

    FileNode parent;
    String path;
    List<FileNode> items = new ArrayList<>();
    long size;
    String name;
  }

  /**
   * Scans each tree only while its root has no children, so later calls reuse the cached tree. A
   * root directory that is empty or unreadable is scanned again on every call.
   */
  final FolderDebugItem createFileViewerItem() {
    if (primaryFileTree.items.isEmpty()) {
      buildFileTree(primaryFileTree);
    }

    if (secondaryFileTree.items.isEmpty()) {
      buildFileTree(secondaryFileTree);
    }

    return new DebugFlagSettingActivity2$32(this, "文件查看器");
  }

  /**
   * Walks the tree breadth-first with a queue, adding every entry as a child. Files get their
   * length right away and subdirectories are queued to be scanned, so directory sizes exist only
   * after computeSize runs at the end.
   */
  private void buildFileTree(FileNode fileNode) {
    Queue<FileNode> queue = new ArrayDeque<>();
    queue.add(fileNode);

    while (!queue.isEmpty()) {
      FileNode node = queue.poll();
      File dir = new File(node.path);
      if (dir.isDirectory()) {
        File[] files = dir.listFiles();
        // listFiles returns null for an unreadable directory, which is treated here as empty.
        for (File f : files == null ? new File[0] : files) {
          FileNode sub = new FileNode(f.getAbsolutePath(), node);
          sub.name = f.getName();
          node.items.add(sub);
          if (f.isDirectory()) {
            queue.offer(sub);
          } else {
            sub.size = f.length();
          }
        }
      }
    }
    fileNode.size = computeSize(fileNode);
  }

  /**
   * Sums child sizes recursively. A child with size 0 and children of its own is taken as not yet
   * computed and gets its size filled in: a directory holding files of 10 and 20 bytes and a
   * subdirectory with a 5-byte file totals 35. Empty directories count as 0.
   */
  private long computeSize(FileNode fileNode) {
    long totalSize = 0;

    for (FileNode node : fileNode.items) {
      if (node.size == 0 && !node.items.isEmpty()) {
        node.size = computeSize(node);
      }

      totalSize += node.size;
    }

    return totalSize;
  }

  private DebugItem[] createFileItems(FileNode fileNode) {
    List<DebugItem> itemList = new ArrayList<>();

    if (!fileNode.items.isEmpty()) {
      for (final FileNode node : fileNode.items) {
        // Bytes become megabytes rounded to two decimals: 1572864 bytes gives 1.5 * 100 = 150,
        // rounded, then /100, shown as " (1.5M)". A 5000-byte file rounds to "0.0M".
        float sizeInMB = Math.round((float) node.size / 1024 / 1024 * 100) / 100.0F;
        String sizeText = " (" + Float.toString(sizeInMB) + "M)";
        // Files and empty directories become plain items, and only directories with children
        // become folders that carry their node for browsing further down. A node with no children
        // yields an empty array.
        if (node.items.isEmpty()) {
          DebugItem matchItem = new DebugFlagSettingActivity2$33(this, node.name + sizeText);
          itemList.add(matchItem);
        } else {
          DebugItem matchFolder = new DebugFlagSettingActivity2$34(this, node.name + sizeText, node);
          itemList.add(matchFolder);
        }
      }
    }

    return itemList.toArray(new DebugItem[0]);
  }

  @NotNull
  final FolderDebugItem createCrashTestItem() {
    return new DebugFlagSettingActivity2$35(this, "crash test");
  }

  @NotNull
  final ClickDebugItem createCopyDebugFilesItem() {
    return new DebugFlagSettingActivity2$36(this, "拷贝调试文件至sdcard");
  }

  static class LinkInfo {
    public LinkInfo(String url, String title, String description) {
      this.url = url;
      this.title = title;
      this.description = description;
    }

    public String url = "";
    public String title = "";
    public String description = "";
  }

  /**
   * Static, so every instance shares it; it supplies the starting state of the Gap switch.
   */
  static boolean gapLongConnectionEnabled = true;
  static int unusedCounter = 0;
}
