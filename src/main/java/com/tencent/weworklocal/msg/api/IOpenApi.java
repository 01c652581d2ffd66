package com.tencent.weworklocal.msg.api;

import com.tencent.weworklocal.foundation.callback.DownloadMediaCallback;
import com.tencent.weworklocal.foundation.callback.UploadMediaCallback;
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi;

/**
 * The open-API services of the message module: media download and upload for the JS API, and
 * whether an enterprise app may send messages.
 */
public interface IOpenApi {

    void DownloadMedia(WwOpenapi.JsApiDownloadMediaReq req, DownloadMediaCallback callback);

    void UploadMedia(WwOpenapi.JsApiUploadMediaReq req, UploadMediaCallback callback);

    boolean canEnterpriseAppSendMessage(WwOpenapi.WSNewCorpAppDetail wSNewCorpAppDetail);
}
