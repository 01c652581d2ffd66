package com.tencent.wework.wedoc.api;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.MK;
import com.tencent.wecomponent.annotation.ImplApi;

import unnamed.UrlReadyCallback;

/**
 * The documents module: links into the corp's documents and cloud disk.
 */
@ImplApi(name = "com.tencent.wework.wedoc.WeDocApiImpl")
public interface IWeDoc extends IApi {

    static IWeDoc get() {
        return MK.service(IWeDoc.class);
    }

    ITnctDocUtil getTnctDocUtil();

    /** Turns a document or disk link into the URL the web screen opens. */
    interface ITnctDocUtil {
        void resolveUrl(String url, UrlReadyCallback callback);
    }
}
