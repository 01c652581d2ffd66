// Stand-in for the mini-program host SDK's launcher (outside code). The mini-program runtime is not
// part of this build: a launch is logged and answers the observer with ERR_NO_RUNTIME.
package com.tencent.mm.api;

import android.app.Activity;
import android.util.Log;

/**
 * Opens a mini program: obtain (or obtainPreInstall) a request, set where it opens, launch.
 */
public final class IAppBrandLauncher {
    public static final int ERR_NO_RUNTIME = -1;

    private static final IAppBrandLauncher sInstance = new IAppBrandLauncher();

    private IAppBrandLauncher() {
    }

    public static IAppBrandLauncher get() {
        return sInstance;
    }

    public Request obtain(String username, String appid) {
        return new Request(username, appid);
    }

    public Request obtainPreInstall(AppBrandPreInstall.AppInfo appInfo) {
        return new Request(appInfo.username, appInfo.appid).version(appInfo.versionType);
    }

    /** One launch: the mini program and where and how it opens. */
    public static final class Request {
        private final String username;
        private final String appid;
        private int versionType;
        private String path;
        private int visitScene;
        private int fromScene;
        private FutureCallback observer;

        Request(String username, String appid) {
            this.username = username;
            this.appid = appid;
        }

        public Request version(int versionType) {
            this.versionType = versionType;
            return this;
        }

        public Request enterPath(String path) {
            this.path = path;
            return this;
        }

        public Request visitScene(int visitScene) {
            this.visitScene = visitScene;
            return this;
        }

        public Request fromScene(int fromScene) {
            this.fromScene = fromScene;
            return this;
        }

        public Request observeOn(FutureCallback observer) {
            this.observer = observer;
            return this;
        }

        public void launch(Activity activity) {
            Log.w("IAppBrandLauncher", "launch " + username + "/" + appid + " v" + versionType + " path " + path
                    + " scene " + visitScene + "/" + fromScene + ": no mini-program runtime");
            if (observer != null) {
                observer.onError(ERR_NO_RUNTIME, "no mini-program runtime");
            }
        }
    }
}
