package com.tencent.wework.qydisk;

import android.net.Uri;
import android.text.TextUtils;

import unnamed.AppContext;

/**
 * The corp cloud disk module.
 */
public class QyDiskApiImpl {

    private static final QyDiskApiImpl sInstance = new QyDiskApiImpl();

    private QyDiskApiImpl() {
    }

    public static QyDiskApiImpl getInstance() {
        return sInstance;
    }

    /**
     * Whether the link opens a file or folder of the corp's cloud disk: a web link to the corp's
     * server whose path is under /qydisk.
     */
    public boolean isQyDiskUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        String path = uri.getPath();
        return AppContext.serverHost != null && AppContext.serverHost.equalsIgnoreCase(uri.getHost())
                && path != null && (path.equals("/qydisk") || path.startsWith("/qydisk/"));
    }
}
