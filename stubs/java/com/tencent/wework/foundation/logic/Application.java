// Stand-in for the native core's SaaS Application (outside code): the SaaS foundation layer, a
// plain stand-in that never reports a SaaS login, so every call stays local. It owns the global
// local-encryption manager, whose natives go through the core's JNI library.
package com.tencent.wework.foundation.logic;

import com.tencent.weworklocal.foundation.logic.IWeworkServiceApi;
import com.tencent.weworklocal.foundation.logic.LocalEncryptGlobalManager;

import wwcore.Core;
import wwcore.NativeLoader;

public class Application {

    static {
        NativeLoader.load();
    }

    private static IWeworkServiceApi sServiceApi;
    private static Application sInstance;

    private final ProfileManager mProfileManager = new ProfileManager();
    private final LocalEncryptGlobalManager mLocalEncryptGlobalManager =
            new CoreLocalEncryptGlobalManager(Core.get().register(Core.get().localEncrypt()));

    private Application() {
    }

    public static synchronized Application getInstance() {
        if (sInstance == null) {
            sInstance = new Application();
        }
        return sInstance;
    }

    /** The app's answers to the SaaS core's questions. */
    public static void initWeworkServiceEngine(IWeworkServiceApi serviceApi) {
        sServiceApi = serviceApi;
    }

    public static IWeworkServiceApi getServiceApi() {
        return sServiceApi;
    }

    /** The SaaS profiles: only the one that is never signed in. */
    public ProfileManager GetProfileManager() {
        return mProfileManager;
    }

    public LocalEncryptGlobalManager GetLocalEncryptGlobalManager() {
        return mLocalEncryptGlobalManager;
    }

    /** The manager's constructor is protected: the core builds it through a subclass. */
    private static final class CoreLocalEncryptGlobalManager extends LocalEncryptGlobalManager {
        CoreLocalEncryptGlobalManager(long nativeHandle) {
            super(nativeHandle);
        }
    }
}
