package com.tencent.wework.wedoc;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.tencent.wework.wedoc.api.IWeDoc;

import unnamed.AccountUtil;
import unnamed.Logger2;
import unnamed.UrlReadyCallback;

public class WeDocApiImpl implements IWeDoc {

    private final ITnctDocUtil mTnctDocUtil = new TnctDocUtil();

    @Override
    public ITnctDocUtil getTnctDocUtil() {
        return mTnctDocUtil;
    }

    /**
     * The document pages ask who is looking: the link is opened with the signed-in user's vid and
     * corp id added as query parameters (those it already has are kept). The callback runs on the
     * main thread.
     */
    static class TnctDocUtil implements ITnctDocUtil {
        private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void resolveUrl(String url, final UrlReadyCallback callback) {
            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            if (uri.isHierarchical() && uri.getQueryParameter("vid") == null) {
                builder.appendQueryParameter("vid", String.valueOf(AccountUtil.getVid()));
            }
            if (uri.isHierarchical() && uri.getQueryParameter("corpid") == null) {
                builder.appendQueryParameter("corpid", String.valueOf(AccountUtil.getCorpId()));
            }
            final String resolved = builder.build().toString();
            Logger2.d("TnctDocUtil", "resolveUrl", url, resolved);
            sMainHandler.post(() -> callback.onReady(resolved));
        }
    }
}
