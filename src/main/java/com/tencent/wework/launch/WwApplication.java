/*
 * Boots the Android application process. The static block, the constructor and attachBaseContext
 * prepare shared state first; then onCreate fills the static AppContext with fixed build settings,
 * classifies the current process by its name and runs the start-up path for that process. The main
 * process gets the heavy path in initMainProcess: database, native engines, account restore,
 * activity trackers and many tasks handed to ThreadUtil2, some delayed. Later Application
 * callbacks are forwarded to a BootApplicationWrapper built in the constructor. Order matters:
 * fields written in initWwUtil are read by initProcessName, whose process flags are then read by
 * initProcess.
 */
package com.tencent.wework.launch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import com.facebook.soloader.SoLoader;
import com.lazzzest.arch.lifecycle.BootApplicationWrapper;
import com.tencent.feedback.anr.ANRReport;
import com.tencent.feedback.eup.CrashReport;
import com.tencent.mm.api.IWxApp;
import com.tencent.mm.api.IWxAppApi;
import com.tencent.mm.param.WxaBootParam;
import com.tencent.mm.plugin.appbrand.temp.WxAppApiImpl;
import com.tencent.moai.database.sqlite.CursorWindow;
import com.tencent.moai.database.sqlite.SQLiteCursor;
import com.tencent.moai.database.sqlite.SQLiteDatabase;
import com.tencent.moai.database.sqlite.SQLiteDebug;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.utils.CmdParser;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.ReflecterHelper;
import com.tencent.wework.common.views.floatwindow.FloatWindowUtils;
import com.tencent.wework.filescan.api.IMsg;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.temp.MsgApiImpl;
import com.tencent.wework.msg.temp.OpenApiImpl;
import com.tencent.weworklocal.foundation.impl.SaasWeworkServiceImpl;
import com.tencent.weworklocal.foundation.impl.WeworkServiceImpl;
import com.tencent.weworklocal.foundation.model.pb.GraySwtichKeys;
import com.tencent.weworklocal.msg.api.IOpenApi;
import com.tencent.wwl.jsfunext.api.IJsExtFuncRegister;
import com.tencent.xcast.GLViewHelper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import moai.oss.OssDefine;

import org.wwchromium.base.ContextUtils;
import org.wwchromium.base.local.PathUtils;

import unnamed.SdkInitializer;
import unnamed.ByteStringUtils;
import unnamed.ToastHelper;
import unnamed.StringUtil;
import unnamed.SignatureUtil;
import unnamed.FeatureFlags;
import unnamed.ThreadUtil2;
import unnamed.PerfTracker;
import unnamed.PathHolder;
import unnamed.LiveDataHub;
import unnamed.MigrationHelper;
import unnamed.Bootstrap;
import unnamed.DeviceInfo;
import unnamed.ConfigFactory;
import unnamed.DialogUtil2;
import unnamed.AmsCallback;
import unnamed.AmsCallbackImpl;
import unnamed.ActivityHolder;
import unnamed.Logger;
import unnamed.RootChecker;
import unnamed.ProxyFactory;
import unnamed.ToastUtil;
import unnamed.ActivityNavigator;
import unnamed.Logger2;
import unnamed.AppContext;
import unnamed.WxSdk;
import unnamed.WxaApiHolder;
import unnamed.ChannelHelper;
import unnamed.FilePathResolver;
import unnamed.WwActivityManager;
import unnamed.AppConfig;
import unnamed.ModuleRouter;
import unnamed.CursorWindowGrowListener;
import unnamed.MainInitTaskE;
import unnamed.MainInitTaskF;
import unnamed.MainInitTaskG;
import unnamed.MainInitTaskH;
import unnamed.MainInitTaskJ;
import unnamed.MainInitTaskK;
import unnamed.DeleteOldCacheTask;
import unnamed.SignatureDialogListener;
import unnamed.SqliteLogger;
import unnamed.MainInitTaskP;
import unnamed.MainInitTaskQ;
import unnamed.MainInitTaskR;
import unnamed.MainInitTaskS;
import unnamed.MainInitTaskT;
import unnamed.MainInitTaskU;
import unnamed.MainInitTaskV;
import unnamed.ProcessInitializer;
import unnamed.CrashCallback;
import unnamed.CrashInitializer;
import unnamed.NativeCrashInitializer;
import unnamed.ShutdownHelper;
import unnamed.AlbumEngine;
import unnamed.ServiceInitializer;
import unnamed.ActivityTracker1;
import unnamed.ActivityTracker2;
import unnamed.SyncManager;
import unnamed.BuildConfigHelper;
import unnamed.AccountUtil;
import unnamed.BaseContextInstaller;
import unnamed.LogConfigurator;

public class WwApplication extends Application {
    /**
     * Fully qualified class names that doJsExtSDKInit loads by reflection; initProcess passes
     * GW_WEMEET_CLASS when AppContext.enableWemeet is set on a debug build.
     */
    public static String GW_SANDBOX_CLASS = "com.sgcc.ydmh.lib_jsextfun_sandbox.register.JsExtFuncSandBoxRegister";
    public static String GW_WEMEET_CLASS = "com.sgcc.ydmh.lib_jsextfun_wemeet.register.JsExtFuncWeMeetRegister";
    private static final String TAG = "WwApplication";

    static {
        // Runs once when the class is loaded, which is before the constructor and before any
        // lifecycle callback of this Application.
        Bootstrap.init();
    }

    /**
     * Created in the constructor, so it already exists when attachBaseContext calls it without a
     * null check; the later callbacks check it for null before forwarding.
     */
    private BootApplicationWrapper bootApplicationWrapper;

    /**
     * Starts true and is set true again in every onCreate; only setAppSplashShowed clears it, and
     * showAppSplash reports it.
     */
    private static boolean sShowLaunchSplash = true;
    /**
     * Set to true at the start of initMainProcess, so it becomes true only in a process that runs
     * the main start-up path.
     */
    public static boolean sIsAppStartCheckAvailableStore = false;
    /**
     * Set from ModuleRouter's own process-name check in initProcess, not from
     * AppContext.isMainProcess, which is plain equality with the package name; it chooses between
     * ModuleRouter.attach and setApplication.
     */
    public static boolean sIsMainProcess = false;

    public WwApplication() {
        // These static boot parameters are written in the constructor, before attachBaseContext,
        // so code run during context attachment already sees them.
        WxaBootParam.packageName = "com.zwfw.YueZhengYi";
        WxaBootParam.applicationId = "com.zwfw.YueZhengYi";
        bootApplicationWrapper = new BootApplicationWrapper(this);
    }

    private void initLifeCycle() {
        // Forwards onCreate to the wrapper. Every Throwable is swallowed without a log, so
        // start-up carries on even if the wrapper fails. initProcess calls this in every process
        // except the push process.
        try {
            if (bootApplicationWrapper!= null) {
                bootApplicationWrapper.onCreate();
            }
        } catch (Throwable e) {
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The framework calls this before onCreate. Here base is stored as AppContext.context;
        // initWwUtil later replaces it with the Application itself.
        super.attachBaseContext(base);

        Log.i(TAG, "attachBaseContext, BUILT_IN_VPN_FOR_SD=false, BUILT_IN_VPN=true");

        AppContext.context = base;
        BaseContextInstaller.install(base);
        AppContext.initRuntime();
        // The services registered here are in place before onCreate begins.
        MK.registerService(IWxApp.class, new WxAppApiImpl());
        MK.registerService(IMsg.class, MsgApiImpl.getInstance());
        MK.registerService(IOpenApi.class, new OpenApiImpl());
        // Unlike the three registrations above, this one passes an implementation class name as a
        // string instead of an instance.
        MK.registerService(IWxAppApi.class, "com.tencent.mm.IWxAppApiImpl");
        WxSdk.setAppId("YOUR_WX_APP_ID");
        // The wrapper receives this Application, not base, after the runtime and the services
        // above are set up.
        bootApplicationWrapper.onAttachBaseContext(this);
        ChannelHelper.attachContext(base);
        ActivityInterceptor.installInterceptor(this);
    }

    private void initVPNForSD() {
        // Looks up a connection-manager class by name, takes its singleton from a static
        // getInstance and calls initSDK with this Application, all by reflection. Any Exception,
        // including the class not being present, is only logged as an error.
        Log.i(TAG, "initVPNForSD");
        try {
            Class dtGarsadexSDK = Class.forName("com.garsadex.minisdk.DTGarsadexConnectManager");

            Method getInstanceMethod = dtGarsadexSDK.getDeclaredMethod("getInstance");
            Object dtGarsadexSDKObject = getInstanceMethod.invoke(null);

            Log.i(TAG, "get DTGarsadexConnectManager instance");
            Method initSDKMethod = dtGarsadexSDK.getDeclaredMethod("initSDK", Context.class);
            initSDKMethod.invoke(dtGarsadexSDKObject, WwApplication.this);
        } catch (Exception e) {
            Log.e(TAG, "BUILT_IN_VPN_FOR_SD init fail," + e.getMessage());
        }
    }

    @Override
    public void onCreate() {
        // Taken before super.onCreate, so the cost logged at the end covers the whole method, in
        // milliseconds.
        long startTime = System.currentTimeMillis();
        super.onCreate();
        // Must run first: it sets PACKAGE_NAME, the process-name patterns and the other AppContext
        // fields that initProcessName, the version log line and initProcess read.
        initWwUtil();
        SdkInitializer.initSdk(AppContext.context);
        FileUtil.config(FileUtil.getRootDir());
        ToastUtil.init(FeatureFlags.IS_OPEN_LOG, FeatureFlags.IS_PUBLISH, FeatureFlags.ENABLE_FILE_LOG);
        CmdParser.setOpenLog(FeatureFlags.IS_OPEN_LOG);
        // initWwUtil has just set AppContext.isDebug to false, so both debug arguments passed here
        // are false.
        Logger.init(AppContext.isDebug, AppContext.isDebug, true, false);
        // Sets the AppContext process flags and the log prefix; initProcess branches on these
        // flags, so this call must come before it.
        initProcessName();
        AppContext.initConfig();
        Logger2.init();
        // Parts of this start-up line are fixed text; the rest are read from AppContext after
        // initConfig has run.
        Logger2.log(Log.INFO,
                TAG,
                "Application onCreate, foreground: " + LiveDataHub.isForeground()
                        + ", version name: 2.7.91101"
                        + ", version code: 1527091101"
                        + ", buildNo: " + AppContext.buildNo
                        + ", abiFilter: " + AppContext.abiFilter
                        + ", appType: YZY"
                        + ", appName: " + AppContext.launcherAppName
                        + ", channel: " + AppContext.getChannel()
                        + ", defaultNetworkConfig: [im.example:80/im.example:80]"
                        + ", GIT_SHA: eac59125fcf"
                        + ", rdmJobName: 1"
                        + ", rdmSerialNum: 0"
                        + ", landun project name: wework-local-android-release"
                        + ", landun pipeline name: release_pipeline"
                        + ", landun build no: 573"
                        + ", WX_APP_ID: YOUR_WX_APP_ID"
                        + ", LANGUAGES: " + AppContext.languages
                        + ", HIDE_SERVER_SETTING: " + AppContext.hideServerSetting
                        + ", USE_WHITE_UI: " + AppContext.useWhiteUi
                        + ", UI_COLOR : " + AppContext.uiColor
                        + ", chat_complaint" + AppContext.chatComplaint
                        + ", Application process name: " + AppContext.getProcessName(AppContext.context));
        Logger2.log(Log.INFO, TAG, "s_system_default_language", AppContext.systemDefaultLanguage);
        initProcess();
        sShowLaunchSplash = true;

        // Device information is gathered and the brand reported only when BuildConfigHelper
        // reports a debug build.
        if (BuildConfigHelper.isDebugBuild()) {
            AppContext.initDeviceInfo();
            OssDefine.BRAND.report("", DeviceInfo.getBrand());
        }

        long cost = System.currentTimeMillis() - startTime;
        Logger2.log(Log.INFO, TAG, "Application onCreate done, cost: " + cost);
    }

    /**
     * Writes every fixed build setting into static AppContext fields. Nothing here depends on the
     * process name, so each process gets the same values. The derived names: for a package "a.b",
     * pushProcessName becomes "a.b:Push" and appBrandProcessName becomes "a.b:wxa_container".
     */
    private void initWwUtil() {
        AppContext.isDebug = false;
        AppContext.isTest = false;
        // Replaces the base context stored in attachBaseContext with the Application itself.
        AppContext.context = this;
        AppContext.application = this;
        AppContext.PACKAGE_NAME = getPackageName();
        AppContext.VERSION_NAME = "2.7.91101";
        AppContext.VERSION_CODE = 1527091101;
        AppContext.pushProcessName = AppContext.PACKAGE_NAME + ":Push";
        AppContext.appBrandProcessName = AppContext.PACKAGE_NAME + ":wxa_container";
        AppContext.iLinkProcessName = "ilink.ServiceProcess";
        AppContext.appType = "YZY";
        WxSdk.setAppId("YOUR_WX_APP_ID");
        AppContext.appName = getString(R.string.app_name);
        AppContext.launcherAppName = getString(com.zwfw.YueZhengYi.R.string.app_name_launcher);
        AppContext.serverHost = "im.example";
        AppContext.serverPort = 80;
        AppContext.backupServerHost = "im.example";
        AppContext.backupServerPort = 80;
        AppContext.useBackupServer = false;
        AppContext.allowServerSetting = true;
        // CHANNEL_ID holds the decimal text of ActivityNavigator.getChannelId().
        AppContext.CHANNEL_ID =  String.valueOf(ActivityNavigator.getChannelId());
        AppContext.appConfig = new AppConfig();
        AppContext.enableDebugMenu = false;
        AppContext.enableTestEnv = false;
        AppContext.enableMockServer = false;
        AppContext.retryCount = 0;
        AppContext.pubKeyOwner = "gdzf";
        AppContext.publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDB4zW49Cv//aympIzOmEAo+71cg8ZCLCAjDgLc9Zf+rU6yu4iphfMEtMRCDDdpJcxCFddbVkkH8uxMeQPzNFiK4y0AfsIYyXHTSQ4o2Qe8OnVuCfHROjLtyXCczkFryuaiTFxHXTvlJRo65YEbIsSOtqZ+xuiz6eN4SmO3CBBPYQIDAQAB";
        AppContext.gitSha = "eac59125fcf";
        AppContext.rdmJobName = "1";
        AppContext.rdmSerialNum = "0";
        AppContext.extraInfo = "";
        AppContext.enableEncrypt = true;
        AppContext.enableWatermark = true;
        AppContext.enableVpn = false;
        AppContext.landunProjectName = "wework-local-android-release";
        AppContext.landunPipelineName = "release_pipeline";
        AppContext.landunBuildNo = "573";
        AppContext.signatureHash = "";
        AppContext.storeKey = ChannelHelper.getStoreKey();
        AppContext.languages = "";
        AppContext.hideServerSetting = false;
        AppContext.useWhiteUi = false;
        AppContext.uiColor = "";
        AppContext.enableWemeet = false;
        AppContext.enableSandbox = false;
        AppContext.enableThirdSdk = false;
        AppContext.buildNo = 51724;
        AppContext.enableLocalLog = true;
        AppContext.chatComplaint = false;
        // rdmEnabled follows the debug-build check, not isDebug, which is set to false above.
        AppContext.rdmEnabled = BuildConfigHelper.isDebugBuild();
        AppContext.abiFilter = "arm64-v8a";
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        // ShutdownHelper is released only in the main process; the wrapper is notified afterwards
        // in every process.
        if (AppContext.isMainProcess) {
            ShutdownHelper.getInstance().release();
        }

        if (bootApplicationWrapper != null) {
            bootApplicationWrapper.onTerminate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Logger2.d(TAG, "configuration changed");
        // The wrapper is notified first, then the framework, and the floating icon is laid out
        // again only in the main process.
        if (bootApplicationWrapper != null) {
            bootApplicationWrapper.onConfigurationChanged(configuration);
        }
        super.onConfigurationChanged(configuration);

        if (AppContext.isMainProcess) {
            ajustIconLayout(configuration);
        }
    }


    /**
     * Acts only while the floating window is showing. The window is hidden and dismissed. In
     * landscape it is shown again docked left, while in portrait it is shown again docked right.
     * Any other orientation leaves it dismissed.
     */
    private void ajustIconLayout(Configuration configuration) {
        if (FloatWindowUtils.getInstance().isShowing()) {
            FloatWindowUtils.getInstance().hide();
            FloatWindowUtils.getInstance().dismiss();
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                FloatWindowUtils.getInstance().show();
                FloatWindowUtils.getInstance().updateLeft();
            } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                FloatWindowUtils.getInstance().show();
                FloatWindowUtils.getInstance().updateRight();
            }
        }
    }

    @Override
    public void onLowMemory() {
        // Both memory callbacks notify the wrapper before the framework; the trim level is logged
        // as received.
        if (bootApplicationWrapper != null) {
            bootApplicationWrapper.onLowMemory();
        }
        Logger2.log(Log.INFO, TAG, "onLowMemory");
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        if (bootApplicationWrapper != null) {
            bootApplicationWrapper.onTrimMemory(level);
        }
        Logger2.log(Log.INFO, TAG, "onTrimMemory level:" + level);
        super.onTrimMemory(level);
    }

    public static void setAppSplashShowed() {
        sShowLaunchSplash = false;
    }

    public static boolean showAppSplash() {
        return sShowLaunchSplash;
    }

    private void initSQLiteDatabase() {
        // The SQLite logger is installed before SQLiteDatabase.load, so it is already active
        // during loading. After loading, the default cursor window size and a grow listener bound
        // to this Application are set. initProcess calls this only in the main process, before
        // initMainProcess.
        initSQLiteLogger();
        SQLiteDatabase.load(this);
        CursorWindow.setDefaultSize(4096);
        SQLiteCursor.setOnCursorWindowGrowListener(new CursorWindowGrowListener(this));
    }

    private void initSQLiteLogger() {
        SQLiteDebug.Log.setLevel(4);

        SqliteLogger logger = new SqliteLogger(this);
        SQLiteDebug.Log.setLogger(logger);
    }

    private void initProcess() {
        // Example: a process named "a.b:wxa_container" is an app-brand process, so it skips the
        // crash handler, SoLoader and the main path. It is not the push process, so initLifeCycle
        // still runs, and ModuleRouter then decides between attach and setApplication.
        if (!AppContext.isAppBrandProcess) {
            if (BuildConfigHelper.isDebugBuild()) {
                initCrashHandler();
            }
            // SoLoader is set up in every process except app-brand ones, before the main-process
            // branch runs.
            SoLoader.init(this, false /* native exopackage */);
            if (AppContext.isMainProcess) {
                initSQLiteDatabase();
                initMainProcess();
            }
        }

        String processName = AppContext.getProcessName(AppContext.context);
        // The push process is matched by exact name, so a process whose name merely starts with
        // pushProcessName still runs initLifeCycle.
        if (!AppContext.pushProcessName.equals(processName)) {
            initLifeCycle();
        }

        if ((ModuleRouter.INSTANCE).isMainProcessName(processName)) {
            sIsMainProcess = true;
        }
        // Non-main processes attach to ModuleRouter under their own process name; the main process
        // only hands it the Application.
        if (!sIsMainProcess) {
            (ModuleRouter.INSTANCE).attach(this, processName);
            if (AppContext.enableWemeet && BuildConfigHelper.isDebugBuild()) {
                doJsExtSDKInit(GW_WEMEET_CLASS);
            }
        } else {
            (ModuleRouter.INSTANCE).setApplication(this);
        }
    }

    private void initProcessName() {
        // Example for package "a.b": the name "a.b" is main, "a.b:Push" is push,
        // "a.b:wxa_container1" is app-brand through the prefix match, and any name containing
        // "ilink.ServiceProcess" is iLink.
        String processName = AppContext.getProcessName(AppContext.context);
        AppContext.isMainProcess = AppContext.PACKAGE_NAME.equals(processName);
        AppContext.isPushProcess = AppContext.pushProcessName.equals(processName);
        AppContext.isAppBrandProcess = isAppBrandProcess(processName);
        AppContext.isILinkProcess = isILinkProcess(processName);

        // The log prefix is "M" only in the main process; every other process, app-brand and iLink
        // included, gets "Push".
        final String logPrefix = AppContext.isMainProcess ? "M" : "Push";
        LogConfigurator.init(logPrefix);
    }

    private boolean isAppBrandProcess(String processName) {
        // A name that ByteStringUtils.isEmpty reports as empty is never app-brand. Otherwise this
        // is a prefix match, so container names with a suffix also count.
        if (ByteStringUtils.isEmpty(processName)) {
            return false;
        }
        return processName.startsWith(AppContext.appBrandProcessName);
    }

    private boolean isILinkProcess(String processName) {
        if (ByteStringUtils.isEmpty(processName)) {
            return false;
        }
        // This is a substring match, so the iLink marker may appear anywhere in the process name.
        return processName.contains(AppContext.iLinkProcessName);
    }

    public static void initCrashHandler() {
        // Skipped for the processes that isSkipProc matches. ANR monitoring is requested only in
        // the main process. The report init, CrashInitializer and native crash setup then run in
        // that order.
        if (isSkipProc()) {
            Logger2.w(TAG, "initCrashHandler skipProc");
            return;
        }
        initRDMCrashReport(AppContext.isMainProcess);
        CrashInitializer.init();
        NativeCrashInitializer.INSTANCE.setup();
    }

    private static boolean isSkipProc() {
        try {
            // Checks the process name for three fixed substrings. Any Throwable, including a null
            // name, gives false, so crash handling is set up whenever the name cannot be read. The
            // log call in the catch is itself guarded, so it cannot throw out of the method.
            String processName = AppContext.getProcessName(AppContext.context);
            if (processName.contains("appbrand")
                    || processName.contains("com.tencent.ilink")
                    || processName.contains("wxa_container")) {
                Logger2.w(TAG, "skipProc", processName);
                return true;
            }
            Logger2.w(TAG, "skipProc: false");
            return false; // default false
        } catch (Throwable th) {
            // ignore
            try {
                Logger2.w(TAG, "skipProc: fail, default fasle");
            } catch (Throwable th2) {
                // ignore
            }
            return false;
        }
    }

    private void initMainProcess() {
        // The synchronous steps below build the native engines and account state in a fixed order.
        // The MainInitTask objects are handed to ThreadUtil2 instead of running inline; some are
        // delayed by 2000, 3000 or 5000 ms.
        sIsAppStartCheckAvailableStore = true;
        ThreadUtil2.post(new MainInitTaskP(this));

        ThreadUtil2.post(new MainInitTaskQ(this));

        ProcessInitializer.init();

        ThreadUtil2.post(new MainInitTaskR(this));
        // This only schedules a DeleteOldCacheTask through ThreadUtil2.
        deleteAllOldCacheFile();
        // WwActivityManager is the source of getTopActivity for checkRoot and checkSinagure. The
        // two trackers are registered after it.
        registerActivityLifecycleCallbacks(WwActivityManager.getInstance());
        registerActivityLifecycleCallbacks(new ActivityTracker1());
        registerActivityLifecycleCallbacks(new ActivityTracker2());
        ActivityNavigator.attach(ActivityHolder.getMainActivityClass(), AppContext.context);
        ModuleRouter.INSTANCE.initModules();
        WxaApiHolder.INSTANCE.init(this);
        // The local foundation Application gets its context and mode flag first, then ContextUtils
        // and the PathUtils data suffix, then its service engine, and only then Initialize.
        // initSaasApplicaiton repeats this pattern for the SaaS stack afterwards.
        com.tencent.weworklocal.foundation.logic.Application.setApplicationContext(AppContext.context);
        com.tencent.weworklocal.foundation.logic.Application.getInstance().nativeInitSetSupportDepartmentNewMode(AppContext.isDebug);
        ContextUtils.initApplicationContext(AppContext.context);
        PathUtils.setDataDirectorySuffix(FileUtil.getDataSuffix(AppContext.context));
        com.tencent.weworklocal.foundation.logic.Application.initWeworkServiceEngine(WeworkServiceImpl.getInstance());
        com.tencent.weworklocal.foundation.logic.Application.getInstance().Initialize(AppContext.context);

        initSaasApplicaiton();
        // Migration runs only after both foundation engines exist, and only when MigrationHelper
        // reports that it is needed.
        final boolean needMigration = MigrationHelper.needsMigration();
        if (needMigration) {
            MigrationHelper.runMigration(needMigration);
        }
        // When both login checks pass, the account is restored, the domain refreshed, the profile
        // synced and the global settings requested. Otherwise only the vid is cached in
        // AppContext.
        if (AccountUtil.isGrandLogin() && AccountUtil.isCurrentProfileLogin()) {
            AccountUtil.initAppAccount();
            AccountUtil.refreshDomain();
            AccountUtil.syncProfile();
            updateAppGlobalSettingOnCreate();
        } else {
            AppContext.vid = AccountUtil.getVid();
        }

        ToastHelper.show(0, 0, 80, 100, "");

        ServiceInitializer.init();

        ThreadUtil2.post(new MainInitTaskS(this));

        ConnectReceiver.registerReceiver();

        ThreadUtil2.postDelayed(new MainInitTaskT(this), 5000L);
        ThreadUtil2.post(new MainInitTaskU(this));
        ThreadUtil2.post(new MainInitTaskV(this));
        // When gray is enabled, SyncManager is switched off before the delayed tasks run.
        if (BuildConfigHelper.isGrayEnabled()) {
            SyncManager.getInstance().setEnabled(false);
        }
        ThreadUtil2.postDelayed(new MainInitTaskE(this), 5000L);

        ThreadUtil2.runOnMainThread(new MainInitTaskF(this), 3000L);
        ThreadUtil2.postDelayed(new MainInitTaskG(this), 5000L);

        FileUtil.copyAsset(AppContext.context, "cacert.pem", true);
        if (AppContext.isDebug) {
            GLViewHelper.Companion.setDebugFlags(256);
        }

        ThreadUtil2.runOnMainThread(new MainInitTaskH(this), 5000L);
        // These two extra tasks, both at 2000 ms, are scheduled only when enableWemeet is set on a
        // debug build.
        if (AppContext.enableWemeet && BuildConfigHelper.isDebugBuild()) {
            ThreadUtil2.postDelayed(new MainInitTaskJ(this), 2000L);
            ThreadUtil2.runOnMainThread(new MainInitTaskK(this), 2000L);
        }

        Logger2.log(Log.INFO,
                TAG,
                "initMainProcess done, serverVersion: " + AppContext.getServerVersion() + ", logined: " + AppContext.isLogined());
    }

    private void initSaasApplicaiton() {
        // Mirrors the local setup for the SaaS foundation: a data suffix for the second PathUtils
        // class, the service engine, then getInstance. The PerfTracker marks bracket engine
        // creation. After that the encryption manager is initialised and its temporary decrypt
        // directory deleted. The account is initialised through IAccount only when both login
        // checks pass.
        PerfTracker.mark(PerfTracker.perfTag, "needSpeedUP-part1 end");
        // SaaS
        org.wwchromium.base.PathUtils.setDataDirectorySuffix(FileUtil.getSaasDataSuffix(AppContext.context));

        com.tencent.wework.foundation.logic.Application.initWeworkServiceEngine(SaasWeworkServiceImpl.getInstance());
        com.tencent.wework.foundation.logic.Application.getInstance();
        PerfTracker.mark(PerfTracker.perfTag, "needSpeedUP-part2 end");
        com.tencent.wework.foundation.logic.Application.getInstance().GetLocalEncryptGlobalManager().init();
        com.tencent.wework.foundation.logic.Application.getInstance().GetLocalEncryptGlobalManager().deleteTempDecryptDir();

        if (AccountUtil.isGrandLogin() && AccountUtil.isCurrentProfileLogin()) {
            IAccount.get().initAppAccount();
        }
    }

    public static void deleteAllOldCacheFile() {
        // Public and static so other code can schedule the cleanup; the deletion itself happens in
        // DeleteOldCacheTask.
        ThreadUtil2.post(new DeleteOldCacheTask());
    }

    public final void checkRoot() {
        // The warning is shown only when the device is reported as rooted and ConfigFactory has
        // not recorded an earlier check, on the current top activity.
        if (RootChecker.isRooted() && !ConfigFactory.isRootChecked()) {
            RootChecker.showRootWarning(WwActivityManager.getInstance().getTopActivity());
        }
    }

    public final void checkSinagure() {
        // Returns without action for one fixed appType (compared case-insensitively), when
        // SignatureUtil yields an empty signature, or when the signature equals
        // AppContext.signatureHash. Otherwise it logs at priority 6, the value of Log.ERROR, and
        // flushes before building the dialog. The dialog goes on the top activity, cannot be
        // cancelled by an outside touch, and SignatureDialogListener handles its button.
        if ("CCTV".equalsIgnoreCase(AppContext.appType)) {
            return;
        }

        final String signature = SignatureUtil.getSignature(this.getPackageName());
        if (StringUtil.isEmpty(signature)) {
            return;
        }
        if (AppContext.signatureHash.equals(signature)) {
            return;
        }

        Logger2.log(6, TAG, "invalid signature: " + signature);
        Logger2.flush();
        Activity topActivity = WwActivityManager.getInstance().getTopActivity();
        if (topActivity != null) {
            String content = AppContext.getString(com.zwfw.YueZhengYi.R.string.safe_signature_not_valid_tips);
            String ok = AppContext.getString(com.tencent.qmui.R.string.common_ok);
            DialogUtil2.create(topActivity, null, content, ok, null, new SignatureDialogListener(this)).setCanceledOnTouchOutside(false);
        } else {
            Logger2.e(TAG, "checkSinagure show dialog but getTopActivity is null");
        }
    }

    public final void deleteUnencryptFile() {
        // While the share directory exists, nothing is deleted and the cleanup waits for a later
        // call. Otherwise the album and provider cache directories are removed, along with the
        // "decript/" folders under the data, sub, temp, cps_video, kv and voicemsg directories.
        boolean hasExternalFile = (FilePathResolver.getInstance().getShareDir() != null);
        if (hasExternalFile) {
            Logger2.log(Log.INFO, TAG, "deleteUnencryptFile, share is not empty, clear next time.");
        } else {
            FileUtil.delete(AlbumEngine.ALBUM_DIR);
            FileUtil.delete(PathHolder.CACHE_DIR_PROVIDER.getDir().getAbsolutePath());
            FileUtil.delete(FileUtil.getDataDir().getAbsolutePath() + "/decript/");
            FileUtil.delete(FileUtil.getDir(FileUtil.getSubDir()) + "decript/");
            FileUtil.delete(FileUtil.getDir(FileUtil.getTempDir()) + "decript/");
            FileUtil.delete(FileUtil.getDir("cps_video") + "decript/");
            FileUtil.delete(FileUtil.getDir("kv") + "decript/");
            FileUtil.delete(FileUtil.getDir("voicemsg") + "decript/");
        }
    }

    private void updateAppGlobalSettingOnCreate() {
        // Requests system info from the local setting manager. Any Throwable is logged as a
        // warning, so start-up continues.
        try {
            Logger2.w(TAG, "updateAppGlobalSettingOnCreate");
            com.tencent.weworklocal.foundation.logic.Application.getInstance().GetSettingManager().getSystemInfo(null, true);
        } catch (Throwable err) {
            Logger2.w(TAG, "updateAppGlobalSettingOnCreate err: ", err);
        }
    }

    public final void proxyAM() {
        // Picks the activity-manager singleton field by SDK level: IActivityTaskManagerSingleton
        // on 29 and above, gDefault in ActivityManagerNative below 26, and
        // IActivityManagerSingleton in between. Calling get first makes the Singleton create its
        // instance. Its mInstance is then replaced by a ProxyFactory proxy that uses mAMSCallback.
        // Any Exception is logged and leaves the singleton as it was.
        try {
            Field IActivityManagerSingletonField = ReflecterHelper.getDeclaredField(Class.forName("android.app.ActivityManager"), "IActivityManagerSingleton");
            if (Build.VERSION.SDK_INT >= 29) {
                IActivityManagerSingletonField = ReflecterHelper.getDeclaredField(Class.forName("android.app.ActivityTaskManager"), "IActivityTaskManagerSingleton");
            } else if (Build.VERSION.SDK_INT < 26) {
                IActivityManagerSingletonField = ReflecterHelper.getDeclaredField(Class.forName("android.app.ActivityManagerNative"), "gDefault");
            }

            Object o = IActivityManagerSingletonField.get(null);
            Method getMethod = ReflecterHelper.getDeclaredMethod(o, "get");
            getMethod.invoke(o);
            Field mInstanceField = ReflecterHelper.getDeclaredField(Class.forName("android.util.Singleton"), "mInstance");
            Object mInstance = mInstanceField.get(o);
            if (mInstance != null) {
                mInstanceField.set(o, ProxyFactory.create(mInstance, mAMSCallback));
            }
            Logger2.w(TAG, "hook ams success.");
        } catch (Exception e) {
            Logger2.w(TAG, "hook ams error.", e.getMessage());
        }
    }

    /**
     * Instance field initializers run before the constructor body, so this callback exists
     * whenever proxyAM is called, even though it is declared after it.
     */
    private AmsCallback mAMSCallback = new AmsCallbackImpl(this);

    private static Object getReturn(Method method) {
        // Gives 0 for an int return type and true for a boolean one; every other return type,
        // including long and reference types, gives null.
        Class returnType = method.getReturnType();
        if (returnType == Integer.TYPE) {
            return (Object) 0;
        }
        if (returnType == Boolean.TYPE) {
            return (Object) true;
        }
        return null;
    }

    public static void initRDMCrashReport(boolean needANR) {
        // The tombstone directory comes from Context.getDir("tomb"), which the platform creates in
        // private app storage if it is missing. needANR both enables ANR reporting in
        // initCrashReport and starts the ANR monitor. Any Throwable is logged, so a reporting
        // failure never stops start-up.
        try {
            String soDir = AppContext.context.getDir("tomb", Context.MODE_PRIVATE).getAbsolutePath();
            CrashReport.setLogAble(false, false);
            CrashReport.setDeviceId(AppContext.context, AppContext.getImei());
            CrashReport.initCrashReport(AppContext.context, new CrashCallback(), null, needANR, null);
            CrashReport.initNativeCrashReport(AppContext.context, soDir, false);
            if (needANR) ANRReport.startANRMonitor(AppContext.context);
            Logger2.w(TAG, "initRDMCrashReport succ upProcess: ", needANR);
        } catch (Throwable tr) {
            Logger2.w(TAG, "initRDMCrashReport ", tr);
        }
    }

    public static void setRdmReportEnable() {
        // Both crash reporters are enabled only when both gray switch values are true. Otherwise
        // the two values are logged and reporting is turned off.
        boolean reportEnable = false;
        if (GraySwtichKeys.getExternalRequestMobileVal() && GraySwtichKeys.getExceptionReportMobileVal()) {
            reportEnable = true;
        } else {
            Logger2.w(TAG,
                    "setRdmReportEnable can not report, close",
                    GraySwtichKeys.getExternalRequestMobileVal(),
                    GraySwtichKeys.getExceptionReportMobileVal());
        }
        Logger2.w(TAG, "setRdmReportEnable:" + reportEnable);
        CrashReport.setNativeCrashReportAble(reportEnable);
        CrashReport.setCrashReportAble(reportEnable);
    }

    public static void doJsExtSDKInit(String classStr) {
        // Loads the named class, creates it through its no-argument constructor and casts it to
        // IJsExtFuncRegister. It then calls initSDK reflectively with a map holding "userid" and,
        // when AppContext.context is set, "context". The five caught reflection exceptions are
        // printed and swallowed.
        try {
            //第一步：获取Class
            Class clz = Class.forName(classStr);
            IJsExtFuncRegister register = (IJsExtFuncRegister) clz.newInstance();
            //第二步：调用初始化方法
            Method initSDKMethod = register.getClass().getDeclaredMethod("initSDK", Map.class);
            Map paramMap = new HashMap<>();
            paramMap.put("userid", "testuser");
            if (AppContext.context != null) {
                paramMap.put("context", AppContext.context);
            }
            String data = (String) initSDKMethod.invoke(register, paramMap);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }


}
