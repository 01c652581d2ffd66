// Stand-in for the native core's Application (outside code): the root of the local foundation
// layer — start-up, the profile and setting managers — over the in-memory core in package wwcore.
package com.tencent.weworklocal.foundation.logic;

import android.content.Context;
import android.util.Log;

import com.hihonor.push.sdk.HonorPushChannel;
import com.tencent.weworklocal.foundation.common.NativeHandleHolder;

import wwcore.Chats;
import wwcore.Core;
import wwcore.NativeLoader;

public class Application extends NativeHandleHolder {

    private static final String TAG = "wwcore.Application";

    static {
        NativeLoader.load();
    }

    private static Context sApplicationContext;
    private static IWeworkServiceApi sServiceApi;
    private static Application sInstance;

    private final ProfileManager mProfileManager = new ProfileManager();
    private final SettingManager mSettingManager = new SettingManager();

    private Application() {
        mNativeHandle = Core.get().register(this);
    }

    public static synchronized Application getInstance() {
        if (sInstance == null) {
            sInstance = new Application();
        }
        return sInstance;
    }

    public static void setApplicationContext(Context context) {
        sApplicationContext = context;
    }

    /** The app's answers to the core's questions (device ids, paths, network, alarms, ...). */
    public static void initWeworkServiceEngine(IWeworkServiceApi serviceApi) {
        sServiceApi = serviceApi;
    }

    /** The service API given to initWeworkServiceEngine, or null before. */
    public static IWeworkServiceApi getServiceApi() {
        return sServiceApi;
    }

    /** Whether departments are served in the new (large-organisation) mode. */
    public void nativeInitSetSupportDepartmentNewMode(boolean newMode) {
        Core.get().setDepartmentNewMode(newMode);
    }

    /**
     * Starts the core: reads the data file, restores the signed-in account (if any), then lets
     * the app prepare its side of the engine.
     */
    public void Initialize(Context context) {
        Core.get().initialize(context != null ? context : sApplicationContext);
        // The phone is up: its push channel hands the app the pushes of the texts the server holds for it.
        for (String push : Chats.get().heldPushes()) {
            HonorPushChannel.push(Core.get().context(), push);
        }
        IWeworkServiceApi api = sServiceApi;
        if (api != null) {
            api.initServiceEngine();
        } else {
            Log.w(TAG, "Initialize before initWeworkServiceEngine");
        }
    }

    /** An alarm armed through IWeworkServiceApi.startAlarm went off; the core arms none of its own. */
    public void OnAlarm(int logicCookie) {
        Log.i(TAG, "alarm " + logicCookie + " went off");
    }

    /** The corp of the signed-in account; 0 before sign-in. */
    public long getCorpId() {
        return Core.get().currentProfile().corpId;
    }

    public ProfileManager GetProfileManager() {
        return mProfileManager;
    }

    public SettingManager GetSettingManager() {
        return mSettingManager;
    }

    /** The device facts the core reports to servers: the system, the model and the device id. */
    public static String getOs() {
        return "Android " + android.os.Build.VERSION.RELEASE;
    }

    public static String getDevice() {
        return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
    }

    public static String getDeviceId() {
        return android.provider.Settings.Secure.getString(unnamed.AppContext.context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
    }
}
