package com.tencent.wework.common.web.multiWindows;

import android.app.Activity;
import android.net.Uri;

import com.tencent.wework.common.controller.AndroidWebViewActivity;

import unnamed.Logger2;

/**
 * The app's web windows. A zip app is a web app packed for offline use, named by a link
 * zipapp://appid.ID/PATH; its pages are served from the corp's server under /zipapp/ID/PATH.
 */
public class MultiWindows {

    public static final MultiWindows INSTANCE = new MultiWindows();

    /** Opens an app that has an offline package in a window of its own. */
    public static final OpenHelper openHelper = new OpenHelper();

    /** Which app a window is for and where in it. */
    public static class WindowExtra {
        public final String appId;
        public final String path;

        public WindowExtra(String appId, String path) {
            this.appId = appId;
            this.path = path;
        }
    }

    /** Opens apps with offline packages: the package is served as the zip app of its file id. */
    public static class OpenHelper {
        /** Opens the app's offline package at the extra's path on top of the activity. */
        public void open(com.tencent.wework.setting.model.AppItemData app, WindowExtra extra, Activity activity) {
            String path = extra.path == null ? "" : extra.path;
            INSTANCE.openZipApp("zipapp://appid." + app.offlineAppFileid + "/" + path, activity);
        }
    }

    private MultiWindows() {
    }

    /** Opens the zip app's page in a web window on top of the activity. */
    public void openZipApp(String url, Activity activity) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String appId = host != null && host.startsWith("appid.") ? host.substring("appid.".length()) : host;
        String path = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
        String query = uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery();
        String pageUrl = "https://" + unnamed.AppContext.serverHost + "/zipapp/" + appId + path + query;
        Logger2.d("MultiWindows", "openZipApp", url, pageUrl);
        AndroidWebViewActivity.a(activity, "", pageUrl, false, true);
    }
}
