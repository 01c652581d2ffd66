/*
 * Serves the IOpenApi interface by passing JS API media download and upload requests on to
 * FeatureSwitch. Downloads wrap the caller's callback in a DownloadCallbackWrapper holding this
 * instance, uploads pass the callback unchanged, and canEnterpriseAppSendMessage returns false for
 * every input.
 */
package com.tencent.wework.msg.temp;

import com.tencent.weworklocal.foundation.callback.DownloadMediaCallback;
import com.tencent.weworklocal.foundation.callback.UploadMediaCallback;
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi;
import com.tencent.weworklocal.msg.api.IOpenApi;

import unnamed.DownloadCallbackWrapper;
import unnamed.FeatureSwitch;

public class OpenApiImpl implements IOpenApi {

    @Override
    public void DownloadMedia(WwOpenapi.JsApiDownloadMediaReq req, DownloadMediaCallback callback) {
        FeatureSwitch.DownloadMedia(req, new DownloadCallbackWrapper(this, callback));
    }

    @Override
    public void UploadMedia(WwOpenapi.JsApiUploadMediaReq req, UploadMediaCallback callback) {
        FeatureSwitch.UploadMedia(req, callback);
    }

    @Override
    public boolean canEnterpriseAppSendMessage(WwOpenapi.WSNewCorpAppDetail wSNewCorpAppDetail) {
        return false;
    }
}
