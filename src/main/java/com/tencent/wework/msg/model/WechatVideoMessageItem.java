package com.tencent.wework.msg.model;

import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

import unnamed.StringUtil;

/**
 * A WeChat user's video: a video message whose VideoMessage names the preview picture on WeChat's
 * CDN (previewImgUrl) with its md5 and AES key, and the key that authorises the download (sessionId).
 */
public class WechatVideoMessageItem extends VideoMessageItem {

    public String getPreviewUrl() {
        return getVideoMessage() == null ? "" : StringUtil.bytesToString(getVideoMessage().previewImgUrl);
    }

    public String getPreviewMd5() {
        return getVideoMessage() == null ? "" : StringUtil.bytesToString(getVideoMessage().md5);
    }

    public byte[] getWechatAuthKey() {
        return getVideoMessage() == null ? null : getVideoMessage().sessionId;
    }

    public byte[] getPreviewImgAesKey() {
        return getVideoMessage() == null ? null : getVideoMessage().aesKey;
    }
}
