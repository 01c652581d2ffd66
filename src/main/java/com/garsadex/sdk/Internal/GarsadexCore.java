/*
 * Holds the application context, package name and a main-thread Handler in one lazily created
 * singleton that init2 fills once. init2 runs the setup steps in a fixed order: sandbox context,
 * logging and bridge handler, activity lifecycle, master-slave mode, SDK config, then foreground
 * tracking. Later calls to init2 return at once because of the initialized flag. The static
 * getters read the singleton's fields, so they return null until init2 has run.
 */
package com.garsadex.sdk.Internal;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garsadex.sdk.lifecyclemonitor.ActivityLifeManager;
import com.garsadex.sdk.sandbox.SandboxManager;
import com.garsadex.sdk.sandbox.bridge.SandboxBridge;
import com.garsadex.sdk.sandbox.masterslave.MasterSlaveModeManager;
import com.garsadex.sdk.sso.ui.ForegroundTracker;
import com.garsadex.sdk.utils.SFLogN;

import java.io.File;

public class GarsadexCore {

    /**
     * Read and written only inside the synchronized static methods, which share the class lock. It
     * is set after every step has run, so an exception from an earlier step leaves it false and
     * lets a later init2 call try again.
     */
    private boolean initialized = false;
    private Context appContext;//全系统生效
    private String packageName;
    private Handler mainHandler;

    private GarsadexCore() {
    }

    public synchronized static void init2(final Context ctx) {
        final GarsadexCore core = getInstance();
        SFLogN.info("GarsadexCore", "GarsadexCore init : " + core.initialized);
        if (core.initialized)
            return;

        // Keeps the application context so the SDK does not hold an Activity. If
        // getApplicationContext returns null, the passed context itself is used.
        core.appContext = ctx.getApplicationContext() == null ? ctx : ctx.getApplicationContext();
        core.packageName = ctx.getPackageName();
        core.mainHandler = new Handler(Looper.getMainLooper());
        SandboxManager.setContext(core.appContext);
        initLogging(core.appContext);
        ActivityLifeManager.Garsadex_Ⅳ();
        MasterSlaveModeManager.getInstance().init(core.appContext);
        GarsadexSdkConfig.getInstance().init(core.appContext);
        try {
            // Foreground tracking is wired only when the caller passes the Application itself. For
            // any other context this step is skipped. An exception here is logged and not
            // rethrown, so initialized still becomes true.
            if (ctx instanceof Application) {
                ForegroundTracker.init((Application) ctx);
                ForegroundTracker.getInstance().addListener(ActivityLifeManager.Garsadex_Ⅱ());
                SFLogN.info("GarsadexCore", "current context is application, add Foreground init");
            }
        } catch (Exception e) {
            SFLogN.warn2("GarsadexCore", "can not registerActivityLifecycleCallbacks for this application", "", e);
        }
        core.initialized = true;
        SFLogN.info("GarsadexCore", "GarsadexCore init call " + ctx);
    }


    private static void initLogging(Context context) {
        SFLogN.init(context);
        // The base path is joined without a separator, so it must already end with one. Only the
        // file's existence matters: if it exists, log mode 2 is set, and its contents are not
        // read.
        File file = new File(SFLogN.getLogBasePath() + "consoleLog.txt");
        if (file.exists()) {
            SFLogN.updateLogMode(context, 2);
            SFLogN.info("GarsadexCore", "consoleLogFile exit, path: " + file.getAbsolutePath());
        }
        // Registering the bridge handler here ties it to logging setup, so it happens once per
        // successful init2.
        SandboxBridge.register(new SandboxBridgeHandler());
    }

    public static Context getContext() {
        return getInstance().appContext;
    }

    public final static GarsadexCore getInstance() {
        return Holder.instance;
    }

    public static Handler getMainHandler() {
        return getInstance().mainHandler;
    }

    public static String getPackageName() {
        return getInstance().packageName;
    }

    public synchronized static boolean isInitialized() {
        return getInstance().initialized;
    }

    // 静态内部类的单例
    static class Holder {
        private static final GarsadexCore instance = new GarsadexCore();
    }
}
